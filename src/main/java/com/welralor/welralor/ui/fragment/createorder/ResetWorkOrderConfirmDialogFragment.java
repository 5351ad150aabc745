package com.welralor.welralor.ui.fragment.createorder;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.welralor.ui.fragment.BaseDialogFragment;

// SKELETON: to be completed.
public class ResetWorkOrderConfirmDialogFragment extends BaseDialogFragment {
    public void show(FragmentManager manager, String tag, com.welralor.welralor.ui.fragment.OnOrderOperationListener listener) {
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
