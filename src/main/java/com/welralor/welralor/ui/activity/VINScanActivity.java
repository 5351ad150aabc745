/*
 * The camera is opened with the activity, and its preview frames are handed to this class. When
 * the surface is created, the surface is resized to the rotated preview's aspect ratio, a focus
 * mode is chosen, and the preview starts. Where focus allows it, run repeats autofocus every five
 * seconds. onPreviewFrame decodes at most one frame every three seconds and returns the first
 * decoded text. Destroying the surface stops and releases the camera, and onStart opens it again.
 */
package com.welralor.welralor.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.welralor.welralor.R;

import java.io.IOException;
import java.util.List;

/**
 * Scans a VIN code from the camera preview, sets it as the result in {@link #EXTRA_VIN} and
 * closes.
 */
public class VINScanActivity extends BaseActivity implements SurfaceHolder.Callback,
        Camera.PreviewCallback, Runnable {
    public static final String EXTRA_VIN = "VIN";
    /**
     * Delay in milliseconds between the autofocus cycles started by run.
     */
    private static final long FOCUS_INTERVAL = 5 * 1000;

    @Bind(R.id.container)
    ViewGroup mContainer;
    @Bind(R.id.surface)
    SurfaceView mSurface;
    @Bind(R.id.scan)
    View mScan;

    /**
     * Opened when the activity is constructed; onStart reopens it only after surfaceDestroyed has
     * set this to null.
     */
    private Camera mCamera = Camera.open();
    private MultiFormatReader mReader = new MultiFormatReader();
    private float mScale;
    /**
     * Shares its object with the size changed in surfaceCreated, so it holds the portrait-swapped
     * width and height; onPreviewFrame swaps them back to get the frame's own layout.
     */
    private Camera.Size mPreviewSize;
    /**
     * Time in milliseconds of the last decode attempt; 0 means no frame has been tried yet.
     */
    private long mLastFrameSnapTime;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, VINScanActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vin_scan);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        ButterKnife.bind(this);
        mSurface.getHolder().addCallback(this);
        mSurface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Rotates the landscape sensor image by 90 degrees for a portrait display, matching the
        // width and height swap in surfaceCreated.
        mCamera.setDisplayOrientation(90);
        mCamera.setPreviewCallback(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Leaving the screen destroys the surface, which releases the camera; coming back opens it
        // again before the surface is created.
        if (null == mCamera) {
            mCamera = Camera.open();
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewCallback(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size previewSize = parameters.getPreviewSize();
        mPreviewSize = previewSize;
        // This swap changes the size object itself; for example, 1280x720 becomes 720x1280.
        int temp = previewSize.width;
        previewSize.width = previewSize.height;
        previewSize.height = temp;
        boolean shouldAutoFocus = false;
        int surfaceWidth = mSurface.getWidth();
        int surfaceHeight = mSurface.getHeight();

        // Size the preview surface to the preview's aspect ratio so the image is not deformed.
        float scale;
        // The side whose ratio is smaller sets the scale, so the preview covers the surface and
        // overflows the other axis. Example: preview 720x1280 on a 1080x1600 surface gives
        // 1,152,000 against 1,382,400, so the else branch runs, scale is 1.5, and the result is
        // 1080x1920, centered.
        if (previewSize.width * surfaceHeight > previewSize.height * surfaceWidth) {
            scale = (float)surfaceHeight / previewSize.height;
            float dx = .5f * (surfaceWidth - previewSize.width * scale);
        } else {
            scale = (float)surfaceWidth / previewSize.width;
            float dy = .5f * (surfaceHeight - previewSize.height * scale);
        }
        mScale = scale;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSurface
                .getLayoutParams();
        layoutParams.width = Math.round(previewSize.width * scale);
        layoutParams.height = Math.round(previewSize.height * scale);
        layoutParams.gravity = Gravity.CENTER;
        mSurface.setLayoutParams(layoutParams);

        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // NV21 puts the luminance plane first, which is what PlanarYUVLuminanceSource reads in
        // onPreviewFrame.
        parameters.setPreviewFormat(ImageFormat.NV21);
        List<String> focusModes = parameters.getSupportedFocusModes();
        // The first of these five modes found in the camera's own list order is chosen. Auto and
        // macro enable periodic refocus, continuous video enables it from Ice Cream Sandwich on,
        // and EDOF and infinity never do. If none is found, the default mode stays and no refocus
        // runs.
        for (String focusMode : focusModes) {
            if (Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode)) {
                shouldAutoFocus = true;
                parameters.setFocusMode(focusMode);
                break;
            } else if (Camera.Parameters.FOCUS_MODE_MACRO.equals(focusMode)) {
                parameters.setFocusMode(focusMode);
                shouldAutoFocus = true;
                break;
            } else if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO.equals(focusMode)) {
                parameters.setFocusMode(focusMode);
                if (Build.VERSION_CODES.ICE_CREAM_SANDWICH <= Build.VERSION.SDK_INT) {
                    shouldAutoFocus = true;
                }
                break;
            } else if (Camera.Parameters.FOCUS_MODE_EDOF.equals(focusMode)) {
                parameters.setFocusMode(focusMode);
                break;
            } else if (Camera.Parameters.FOCUS_MODE_INFINITY.equals(focusMode)) {
                parameters.setFocusMode(focusMode);
                break;
            }
        }
        mCamera.setParameters(parameters);
        mCamera.startPreview();

        // Starts the run loop, which reposts itself.
        if (shouldAutoFocus) {
            mSurface.postDelayed(this, FOCUS_INTERVAL);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The null check makes a repeated call return without touching a released camera.
        if (null != mCamera) {
            mCamera.stopPreview();
        } else {
            return;
        }
        mCamera.setPreviewCallback(null);
        mCamera.release();
        mCamera = null;
        // Stops the refocus loop so run is not called after mCamera becomes null.
        mSurface.removeCallbacks(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        long nowTime = System.currentTimeMillis();
        // Throttle example: the first frame (time 0) is decoded, frames 1 s and 2 s later are
        // skipped, and one at 3.001 s is decoded. The comparison is strictly greater than 3000.
        if ((0 == mLastFrameSnapTime) || (nowTime - mLastFrameSnapTime) > 3000) {
            // Height and width are passed swapped to undo the portrait swap, because frame data
            // keeps the sensor's landscape layout.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data,
                    mPreviewSize.height, mPreviewSize.width,
                    0, 0, mPreviewSize.height, mPreviewSize.width, false);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                // A successful decode returns the text in EXTRA_VIN and finishes. The timestamp
                // below is still updated, so later frames are skipped for three seconds.
                Result result = mReader.decode(bitmap);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_VIN, result.getText());
                setResult(Activity.RESULT_OK, intent);
                finish();
            } catch (NotFoundException e) {
                e.printStackTrace();
            }
            mLastFrameSnapTime = nowTime;
        }
    }

    @Override
    public void run() {
        // Cancelling first resets any focus in progress before a new cycle starts with no
        // callback, and the cycle is then scheduled again.
        mCamera.cancelAutoFocus();
        mCamera.autoFocus(null);
        mSurface.postDelayed(this, FOCUS_INTERVAL);
    }
}
