/*
 * Shows a titleless confirmation dialog whose confirm button calls an OnAbandonListener before
 * closing. The caller opens it through the three-argument show, so the listener is stored before
 * the dialog appears. Any click handled here dismisses the dialog, and only the confirm button
 * triggers the callback.
 */
package com.welralor.welralor.ui.fragment.queryorder;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;

public class AbandonConfirmDialogFragment extends BaseDialogFragment implements View.OnClickListener {


    @Bind(R.id.confirm) Button mConfirm;
    private OnAbandonListener mListener;

    @Override
    protected void onDialogContentCreated(View content) {
        setNoTitle(true);
        ButterKnife.bind(this, content);
        mConfirm.setOnClickListener(this);
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.dialog_abandon_confirm, container, false);
    }

    public void show(FragmentManager fm, String tag, OnAbandonListener listener) {
        mListener = listener;
        super.show(fm, tag);
    }

    public interface OnAbandonListener {
        void onAbandon();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // With no listener, as when show(fm, tag) is used instead, confirming just closes
                // the dialog.
                if (mListener != null) mListener.onAbandon();
                break;
        }
        dismiss();
    }
}
