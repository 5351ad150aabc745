package com.welralor.welralor.ui.fragment.purchase;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.welralor.ui.fragment.BaseDialogFragment;

// SKELETON: to be completed.
public class PhotoDialogFragment extends BaseDialogFragment {
    public interface OnCaptureCompleteListener {
        void onCaptureComplete(java.io.File file);
    }

    public void show(FragmentManager manager, String tag, OnCaptureCompleteListener listener) {
        super.show(manager, tag);
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void onDialogContentCreated(View content) {
    }
}
