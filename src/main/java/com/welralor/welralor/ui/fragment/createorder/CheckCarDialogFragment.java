/*
 * Collects a vehicle check in a dialog: per-tire chip states, single-value chips, a fuel
 * percentage, issue chips, a remark and up to six camera photos, all gathered into one
 * CheckCarRequest. The six tire chips are shared by four tires: the radio group picks which tire a
 * chip click writes to, and switching tires reloads the chips from the request. Each photo button
 * starts a camera capture into a temp file, which is recorded in its slot on success and shown as
 * a thumbnail. Save copies the remark and issues into the request, downscales the photos to JPEG
 * copies in an Observable run through TaskFragment, passes request and files to the listener given
 * to show, and dismisses. The root view, request and photo slots live on the fragment, so they
 * survive the view being destroyed and shown again.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welralor.welralor.R;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.request.CheckCarRequest;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.ui.widget.StateButton;
import com.welralor.welralor.util.LogUtils;
import com.welralor.welralor.util.task.TaskFragment;

import java.io.File;
import java.io.FileOutputStream;

import rx.Observable;

/**
 * 检车对话框
 */
public class CheckCarDialogFragment extends BaseDialogFragment
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Selects which of the four tires the six tire chips below read from and write to.
     */
    @Bind(R.id.tires)
    RadioGroup mTires;
    /**
     * Tire chips: a click stores the chip's state index plus one into the request field of the
     * checked tire.
     */
    @Bind(R.id.qimen)
    StateButton mQimen;
    @Bind(R.id.huawen)
    StateButton mHuawen;
    @Bind(R.id.shangkou)
    StateButton mShangkou;
    @Bind(R.id.moshun)
    StateButton mMoshun;
    @Bind(R.id.zhidongpian)
    StateButton mZhidongpian;
    @Bind(R.id.zhidongpan)
    StateButton mZhidongpan;
    /**
     * These six chips each map to one request field that does not depend on the selected tire.
     */
    @Bind(R.id.jiyou)
    StateButton mJiyou;
    @Bind(R.id.fangxiang)
    StateButton mFangxiang;
    @Bind(R.id.lengqueye)
    StateButton mLengqueye;
    @Bind(R.id.zhidongye)
    StateButton mZhidongye;
    @Bind(R.id.xudianchi)
    StateButton mXudianchi;
    @Bind(R.id.bolishui)
    StateButton mBolishui;
    @Bind(R.id.progressValue)
    TextView mProgressValue;
    /**
     * Its progress is copied as-is into the request's oil percentage and shown with a percent sign
     * in mProgressValue.
     */
    @Bind(R.id.progress)
    SeekBar mProgress;
    /**
     * Photo buttons 1 to 6 match slots 0 to 5 of mOriginalFile and camera request codes 0 to 5.
     */
    @Bind(R.id.addPhoto1)
    ImageButton mAddPhoto1;
    @Bind(R.id.addPhoto2)
    ImageButton mAddPhoto2;
    @Bind(R.id.addPhoto3)
    ImageButton mAddPhoto3;
    @Bind(R.id.addPhoto4)
    ImageButton mAddPhoto4;
    @Bind(R.id.addPhoto5)
    ImageButton mAddPhoto5;
    @Bind(R.id.addPhoto6)
    ImageButton mAddPhoto6;
    /**
     * Holds one issue chip per entry of the car_issues string array; the child position decides
     * the issue number sent.
     */
    @Bind(R.id.issues)
    GridLayout mIssues;
    @Bind(R.id.description)
    EditText mDescription;
    @Bind(R.id.save)
    Button mSave;

    /**
     * Created once per fragment instance and filled by the click, seek bar and save handlers; the
     * listener receives this same object.
     */
    private CheckCarRequest mRequest = new CheckCarRequest();
    /**
     * 原始图片文件
     */
    private File[] mOriginalFile = new File[6];
    /**
     * Points at the file of the most recent capture intent; onActivityResult stores it in
     * whichever slot the result's request code names.
     */
    private File mTempPhotoFile;

    /**
     * Inflated once and returned on every later view creation, so chips, issue grid and text keep
     * their contents between shows.
     */
    private View mRoot;

    /**
     * Runs after the content view exists; binding must come first, because every later step uses
     * the bound fields.
     */
    @Override
    protected void onDialogContentCreated(View dialogContentView) {
        ButterKnife.bind(this, dialogContentView);
        setNoTitle(true);
        mProgress.setOnSeekBarChangeListener(this);
        mTires.setOnCheckedChangeListener(this);
        // Called by hand so the label and oilPercent match the seek bar's starting progress even
        // if the user never moves it.
        onProgressChanged(mProgress, mProgress.getProgress(), false);

        // Because the root is reused, the grid may already hold its chips; adding them again would
        // duplicate them and shift their issue numbers.
        if (mIssues.getChildCount() == 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            String[] issues = getResources().getStringArray(R.array.car_issues);
            for (String issue : issues) {
                // Inflated with attachToRoot false and added explicitly, so chip order equals the
                // array order and child index i becomes issue number i + 1.
                StateButton chip = (StateButton) inflater.inflate(R.layout.layout_car_issue_item, mIssues, false);
                chip.setTemplate(issue);
                mIssues.addView(chip);
            }
        }

        // Reloads thumbnails for photos taken before the view was recreated.
        displayPhotos();
    }

    /**
     * Inflates only the first time; onDestroyView detaches mRoot so this same view can be returned
     * again.
     */
    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.dialog_check_car, container, false);
        }
        return mRoot;
    }

    @OnClick({R.id.qimen, R.id.huawen, R.id.shangkou, R.id.moshun, R.id.zhidongpian, R.id.zhidongpan, R.id.jiyou, R.id.fangxiang,
            R.id.lengqueye, R.id.zhidongye, R.id.xudianchi, R.id.bolishui, R.id.addPhoto1, R.id.addPhoto2, R.id.addPhoto3,
            R.id.addPhoto4, R.id.addPhoto5, R.id.addPhoto6, R.id.save})
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked id; ids not listed in the switch fall through without effect.
        switch (v.getId()) {
            case R.id.qimen: {
                StateButton chip = (StateButton) v;
                // When no tire is checked the radio group returns -1, matching no case, so the
                // chip change is not stored anywhere.
                switch (mTires.getCheckedRadioButtonId()) {
                    case R.id.leftTopTire:
                        // Example: with the left top tire checked and the chip at state index 2,
                        // leftTopQimenzui becomes 3; onCheckedChanged subtracts the 1 again when
                        // the tire is reselected.
                        mRequest.leftTopQimenzui = chip.getStateIndex() + 1;
                        break;
                    case R.id.leftBottomTire:
                        mRequest.leftBottomQimenzui = chip.getStateIndex() + 1;
                        break;
                    case R.id.rightTopTire:
                        mRequest.rightTopQimenzui = chip.getStateIndex() + 1;
                        break;
                    case R.id.rightBottomTire:
                        mRequest.rightBottomQimenzui = chip.getStateIndex() + 1;
                        break;
                }
                break;
            }
            case R.id.huawen: {
                StateButton chip = (StateButton) v;
                switch (mTires.getCheckedRadioButtonId()) {
                    case R.id.leftTopTire:
                        mRequest.leftTopHuawen = chip.getStateIndex() + 1;
                        break;
                    case R.id.leftBottomTire:
                        mRequest.leftBottomHuawen = chip.getStateIndex() + 1;
                        break;
                    case R.id.rightTopTire:
                        mRequest.rightTopHuawen = chip.getStateIndex() + 1;
                        break;
                    case R.id.rightBottomTire:
                        mRequest.rightBottomHuawen = chip.getStateIndex() + 1;
                        break;
                }
                break;
            }
            case R.id.shangkou: {
                StateButton chip = (StateButton) v;
                switch (mTires.getCheckedRadioButtonId()) {
                    case R.id.leftTopTire:
                        mRequest.leftTopShangkou = chip.getStateIndex() + 1;
                        break;
                    case R.id.leftBottomTire:
                        mRequest.leftBottomShangkou = chip.getStateIndex() + 1;
                        break;
                    case R.id.rightTopTire:
                        mRequest.rightTopShangkou = chip.getStateIndex() + 1;
                        break;
                    case R.id.rightBottomTire:
                        mRequest.rightBottomShangkou = chip.getStateIndex() + 1;
                        break;
                }
                break;
            }
            case R.id.moshun: {
                StateButton chip = (StateButton) v;
                switch (mTires.getCheckedRadioButtonId()) {
                    case R.id.leftTopTire:
                        mRequest.leftTopMoshun = chip.getStateIndex() + 1;
                        break;
                    case R.id.leftBottomTire:
                        mRequest.leftBottomMoshun = chip.getStateIndex() + 1;
                        break;
                    case R.id.rightTopTire:
                        mRequest.rightTopMoshun = chip.getStateIndex() + 1;
                        break;
                    case R.id.rightBottomTire:
                        mRequest.rightBottomMoshun = chip.getStateIndex() + 1;
                        break;
                }
                break;
            }
            case R.id.zhidongpian: {
                StateButton chip = (StateButton) v;
                switch (mTires.getCheckedRadioButtonId()) {
                    case R.id.leftTopTire:
                        mRequest.leftTopZhidongpian = chip.getStateIndex() + 1;
                        break;
                    case R.id.leftBottomTire:
                        mRequest.leftBottomZhidongpian = chip.getStateIndex() + 1;
                        break;
                    case R.id.rightTopTire:
                        mRequest.rightTopZhidongpian = chip.getStateIndex() + 1;
                        break;
                    case R.id.rightBottomTire:
                        mRequest.rightBottomZhidongpian = chip.getStateIndex() + 1;
                        break;
                }
                break;
            }
            case R.id.zhidongpan: {
                StateButton chip = (StateButton) v;
                switch (mTires.getCheckedRadioButtonId()) {
                    case R.id.leftTopTire:
                        mRequest.leftTopZhidongpan = chip.getStateIndex() + 1;
                        break;
                    case R.id.leftBottomTire:
                        mRequest.leftBottomZhidongpan = chip.getStateIndex() + 1;
                        break;
                    case R.id.rightTopTire:
                        mRequest.rightTopZhidongpan = chip.getStateIndex() + 1;
                        break;
                    case R.id.rightBottomTire:
                        mRequest.rightBottomZhidongpan = chip.getStateIndex() + 1;
                        break;
                }
                break;
            }
            case R.id.jiyou: {
                mRequest.jiyou = ((StateButton) v).getStateIndex() + 1;
                break;
            }
            case R.id.fangxiang: {
                // The fangxiang chip writes the zhuliyou field, not a field of its own name.
                mRequest.zhuliyou = ((StateButton) v).getStateIndex() + 1;
                break;
            }
            case R.id.lengqueye: {
                mRequest.lengqueye = ((StateButton) v).getStateIndex() + 1;
                break;
            }
            case R.id.zhidongye: {
                mRequest.zhidongye = ((StateButton) v).getStateIndex() + 1;
                break;
            }
            case R.id.xudianchi: {
                mRequest.xudianchi = ((StateButton) v).getStateIndex() + 1;
                break;
            }
            case R.id.bolishui: {
                mRequest.bolishui = ((StateButton) v).getStateIndex() + 1;
                break;
            }
            case R.id.addPhoto1:
                // The request code is the slot index that onActivityResult uses, so it must stay
                // within 0 to 5, the size of mOriginalFile.
                startActivityForResult(buildCaptureIntent(), 0);
                break;
            case R.id.addPhoto2:
                startActivityForResult(buildCaptureIntent(), 1);
                break;
            case R.id.addPhoto3:
                startActivityForResult(buildCaptureIntent(), 2);
                break;
            case R.id.addPhoto4:
                startActivityForResult(buildCaptureIntent(), 3);
                break;
            case R.id.addPhoto5:
                startActivityForResult(buildCaptureIntent(), 4);
                break;
            case R.id.addPhoto6:
                startActivityForResult(buildCaptureIntent(), 5);
                break;
            case R.id.save: {
                // Runs on the calling thread before the Observable is built, so remark and issues
                // are read from the views before any background work begins.
                prepareRequest();

                // Each subscription runs the whole compression loop again and emits one array of
                // copied photos.
                Observable<File[]> photoCompressObservable = Observable.create(subscriber -> {
                    LogUtils.d("WelraLor", "正在准备压缩图片");
                    subscriber.onStart();
                    // Keeps the same indices as mOriginalFile, so photos[i] belongs to button i +
                    // 1 and empty slots stay null.
                    File[] target = new File[mOriginalFile.length];
                    final Context context = getContext();
                    try {
                        for (int i = 0; i < mOriginalFile.length; i++) {
                            File source = mOriginalFile[i];
                            if (source == null) continue;

                            // Blocks until Glide has decoded the photo scaled to fit within 1024
                            // by 1024 pixels.
                            Bitmap bitmap = Glide.with(this).load(source).asBitmap().into(1024, 1024).get();

                            // The copy reuses the source's file name inside the internal temp
                            // location, so each capture gets its own distinct copy.
                            File copy = Constants.getInternalTempFile(context, source.getName());
                            if (bitmap != null) {
                                // JPEG at quality 80, written to an internal temp file named after
                                // the source file, which is closed before it is handed on.
                                try (FileOutputStream out = new FileOutputStream(copy)) {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                                }
                            }
                            target[i] = copy;
                        }
                        LogUtils.d("WelraLor", "图片压缩完毕");
                        // Emits the array once, after every slot has been handled; any exception
                        // skips the emission and reports the error instead.
                        subscriber.onNext(target);
                    } catch (Exception e) {
                        subscriber.onError(e);
                        e.printStackTrace();
                    }
                    subscriber.onCompleted();
                });

                // On success the listener gets the request and the compressed files and the dialog
                // closes; failures go to the default handler from the base dialog.
                TaskFragment.<File[]>startTask(getActivity(), photoCompressObservable,
                        files -> {
                            // The listener is only set through show, so a dialog shown another way
                            // completes without reporting.
                            if (mListener != null) {
                                mListener.onCheckCarComplete(mRequest, files);
                            }
                            dismiss();
                        }, mDefaultTaskErrorHandler, true);

                break;
            }
        }
    }

    /**
     * Copies the remark and the issue chips into mRequest; the per-tire and single-value fields
     * were already written by onClick.
     */
    private void prepareRequest() {
        CheckCarRequest request = mRequest;
        request.remark = mDescription.getText().toString();
        // Clearing first makes repeated saves replace the list instead of appending the same issue
        // numbers again.
        request.issues.clear();
        for (int i = 0, count = mIssues.getChildCount(); i < count; i++) {
            StateButton chip = (StateButton) mIssues.getChildAt(i);
            // A chip whose state index is not 0 counts as selected; for example, selected chips at
            // positions 0 and 3 give issues [1, 4].
            if (chip.getStateIndex() != 0) {
                request.issues.add(i + 1);
            }
        }
    }

    /**
     * Each call makes a new file named from System.nanoTime, so consecutive captures do not
     * overwrite each other.
     */
    private Intent buildCaptureIntent() {
        mTempPhotoFile = Constants.getExternalTempFile(String.format("capture_%d", System.nanoTime()));
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera app writes the image to this file, which is why
        // onActivityResult ignores the returned data Intent.
        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempPhotoFile));
        return i;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed capture leaves the slot unchanged, keeping any earlier photo
        // there.
        if (Activity.RESULT_OK == resultCode) {
            // Example: addPhoto3 used request code 2, so the new file goes into slot 2 and is
            // drawn into mAddPhoto3.
            mOriginalFile[requestCode] = mTempPhotoFile;
            displayPhotos();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.leftTopTire:
                mQimen.setStateIndex(mRequest.leftTopQimenzui - 1);
                mHuawen.setStateIndex(mRequest.leftTopHuawen - 1);
                mShangkou.setStateIndex(mRequest.leftTopShangkou - 1);
                mMoshun.setStateIndex(mRequest.leftTopMoshun - 1);
                mZhidongpian.setStateIndex(mRequest.leftTopZhidongpian - 1);
                mZhidongpan.setStateIndex(mRequest.leftTopZhidongpan - 1);
                break;
            case R.id.leftBottomTire:
                mQimen.setStateIndex(mRequest.leftBottomQimenzui - 1);
                mHuawen.setStateIndex(mRequest.leftBottomHuawen - 1);
                mShangkou.setStateIndex(mRequest.leftBottomShangkou - 1);
                mMoshun.setStateIndex(mRequest.leftBottomMoshun - 1);
                mZhidongpian.setStateIndex(mRequest.leftBottomZhidongpian - 1);
                mZhidongpan.setStateIndex(mRequest.leftBottomZhidongpan - 1);
                break;
            case R.id.rightTopTire:
                mQimen.setStateIndex(mRequest.rightTopQimenzui - 1);
                mHuawen.setStateIndex(mRequest.rightTopHuawen - 1);
                mShangkou.setStateIndex(mRequest.rightTopShangkou - 1);
                mMoshun.setStateIndex(mRequest.rightTopMoshun - 1);
                mZhidongpian.setStateIndex(mRequest.rightTopZhidongpian - 1);
                mZhidongpan.setStateIndex(mRequest.rightTopZhidongpan - 1);
                break;
            case R.id.rightBottomTire:
                mQimen.setStateIndex(mRequest.rightBottomQimenzui - 1);
                mHuawen.setStateIndex(mRequest.rightBottomHuawen - 1);
                mShangkou.setStateIndex(mRequest.rightBottomShangkou - 1);
                mMoshun.setStateIndex(mRequest.rightBottomMoshun - 1);
                mZhidongpian.setStateIndex(mRequest.rightBottomZhidongpian - 1);
                mZhidongpan.setStateIndex(mRequest.rightBottomZhidongpan - 1);
                break;
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mProgressValue.setText(String.format("%d%%", progress));

        mRequest.oilPercent = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Receives the filled request and a six-element photo array whose null entries are empty
     * slots.
     */
    public interface OnCheckCarCompleteListener {
        void onCheckCarComplete(CheckCarRequest request, File[] photos);
    }

    private OnCheckCarCompleteListener mListener;

    /**
     * The listener is set before the dialog is shown, so it is in place before save can run.
     */
    public void show(FragmentManager manager, String tag, OnCheckCarCompleteListener listener) {
        mListener = listener;
        super.show(manager, tag);
    }

    @Override
    public void onDestroyView() {
        // A view can have only one parent, so without detaching, the next onCreateDialogContent
        // would return a view still attached to the old container and adding it would fail.
        super.onDestroyView();
        // 根视图会被复用，销毁时从父布局中移除
        if (mRoot != null) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
    }

    /**
     * Every slot, including empty ones, is handed to Glide, so each button's image always reflects
     * its current slot.
     */
    private void displayPhotos() {
        for (int i = 0; i < mOriginalFile.length; i++) {
            File file = mOriginalFile[i];

            // Slot i draws into button i + 1; the switch and the button order must stay in step
            // with the request codes in onClick.
            switch (i) {
                case 0:
                    Glide.with(this).load(file).into(mAddPhoto1);
                    break;
                case 1:
                    Glide.with(this).load(file).into(mAddPhoto2);
                    break;
                case 2:
                    Glide.with(this).load(file).into(mAddPhoto3);
                    break;
                case 3:
                    Glide.with(this).load(file).into(mAddPhoto4);
                    break;
                case 4:
                    Glide.with(this).load(file).into(mAddPhoto5);
                    break;
                case 5:
                    Glide.with(this).load(file).into(mAddPhoto6);
                    break;
            }
        }
    }

}
