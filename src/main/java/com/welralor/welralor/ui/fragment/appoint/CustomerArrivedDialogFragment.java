package com.welralor.welralor.ui.fragment.appoint;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.welralor.model.response.AppointDetailResponse;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;

// SKELETON: to be completed.
public class CustomerArrivedDialogFragment extends BaseDialogFragment {
    public void show(FragmentManager manager, String tag, AppointDetailResponse detail) {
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
