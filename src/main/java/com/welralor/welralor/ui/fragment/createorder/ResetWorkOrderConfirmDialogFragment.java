package com.welralor.welralor.ui.fragment.createorder;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.ui.fragment.OnOrderOperationListener;

/**
 * Confirmation dialog for resetting an order, shared by the work-order and purchase carts. Only
 * the confirm button calls the listener, and any click dismisses the dialog.
 */
public class ResetWorkOrderConfirmDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private OnOrderOperationListener mListener;

    @Override
    protected void onDialogContentCreated(View content) {
        setNoTitle(true);
        ButterKnife.findById(content, R.id.confirm).setOnClickListener(this);
        ButterKnife.findById(content, R.id.cancel).setOnClickListener(this);
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_reset_order_confirm, root, false);
    }

    /**
     * The listener is kept only in a field and may be null, in which case confirm just dismisses.
     */
    public void show(FragmentManager manager, String tag, OnOrderOperationListener listener) {
        mListener = listener;
        super.show(manager, tag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                if (mListener != null) mListener.onReset();
                break;
        }
        dismiss();
    }
}
