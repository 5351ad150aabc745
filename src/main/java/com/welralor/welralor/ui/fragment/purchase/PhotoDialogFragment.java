/*
 * Each capture sends the camera a new temp file as EXTRA_OUTPUT. Only when the camera returns
 * RESULT_OK does that file become the current photo, which Glide then loads into the image view.
 * Confirm hands the current photo to the listener only if both exist, and always dismisses.
 */
package com.welralor.welralor.ui.fragment.purchase;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welralor.welralor.R;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;

import java.io.File;

/**
 * Takes a photo of the paper receipt with the camera and shows it. Confirm hands the photo to the
 * listener. The instance keeps the last photo, so showing it again shows that photo.
 */
public class PhotoDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Called at most once per confirm, and only with a photo from a successful capture.
     */
    public interface OnCaptureCompleteListener {
        void onCaptureComplete(File file);
    }

    ImageView mPhoto;
    /**
     * Target of the latest capture request. It is promoted to mPhotoFile only on RESULT_OK, so a
     * cancelled capture leaves the accepted photo as it was.
     */
    private File mTempPhotoFile;
    private File mPhotoFile;
    private OnCaptureCompleteListener mListener;

    public void show(FragmentManager manager, String tag, OnCaptureCompleteListener listener) {
        // The listener is set before super.show and kept in a field.
        mListener = listener;
        super.show(manager, tag);
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_purchase_photo, root, false);
    }

    @Override
    protected void onDialogContentCreated(View content) {
        setTitle(R.string.title_purchase_photo);
        mPhoto = ButterKnife.findById(content, R.id.purchasePhoto);
        ButterKnife.findById(content, R.id.purchaseCapture).setOnClickListener(this);
        ButterKnife.findById(content, R.id.purchasePhotoConfirm).setOnClickListener(this);
        // Loads the kept photo when the content is created again for a later show; it does nothing
        // before the first successful capture.
        displayPhoto();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.purchaseCapture:
                // Started from the fragment, so the camera's result arrives in this fragment's
                // onActivityResult.
                startActivityForResult(buildCaptureIntent(), 0);
                break;
            case R.id.purchasePhotoConfirm:
                // If there is no photo or no listener, confirm just closes the dialog.
                if (mListener != null && mPhotoFile != null) {
                    mListener.onCaptureComplete(mPhotoFile);
                }
                dismiss();
                break;
        }
    }

    private Intent buildCaptureIntent() {
        // The nanosecond timestamp gives each capture its own file name, such as
        // capture_123456789, so a new capture never overwrites the accepted photo.
        mTempPhotoFile = Constants.getExternalTempFile(String.format("capture_%d", System.nanoTime()));
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full image to this file URI, which is why the result intent
        // itself is not read.
        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempPhotoFile));
        return i;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture keeps the previous photo.
        if (Activity.RESULT_OK == resultCode) {
            // For example, if the first capture succeeds and the second is cancelled,
            // mTempPhotoFile points at the second file while mPhotoFile still holds the first.
            mPhotoFile = mTempPhotoFile;
            displayPhoto();
        }
    }

    private void displayPhoto() {
        // Before any successful capture nothing is loaded, and the image view keeps what its
        // layout shows.
        if (mPhotoFile != null) {
            Glide.with(this).load(mPhotoFile).into(mPhoto);
        }
    }
}
