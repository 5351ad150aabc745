/*
 * Shows a second confirmation dialog for a stock order and passes a confirm tap on to the listener
 * given to show. The listener is stored before super.show runs, so callers must use this show
 * overload to receive the callback. The base class inflates the content through
 * onCreateDialogContent and then passes it to onDialogContentCreated, which hides the title and
 * wires the confirm button to onClick.
 */
package com.welralor.welralor.ui.fragment.purchase;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;

/**
 * Second confirmation before a stock order is submitted. Only the confirm button calls the
 * listener, and any click dismisses the dialog.
 */
public class StockCheckoutConfirmConfirmDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public interface OnStockCheckoutConfirmConfirmListener {
        void onStockCheckoutConfirmConfirm();
    }

    Button mConfirm;
    private OnStockCheckoutConfirmConfirmListener mListener;

    public void show(FragmentManager manager, String tag, OnStockCheckoutConfirmConfirmListener listener) {
        // mListener lives only in this instance. A fragment the system recreates starts with it
        // null, and the null check in onClick then skips the callback.
        mListener = listener;
        super.show(manager, tag);
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_stock_checkout_confirm_confirm, root, false);
    }

    @Override
    protected void onDialogContentCreated(View content) {
        setNoTitle(true);
        mConfirm = ButterKnife.findById(content, R.id.stockCheckoutConfirmConfirm);
        mConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stockCheckoutConfirmConfirm:
                if (mListener != null) mListener.onStockCheckoutConfirmConfirm();
                break;
        }
        // Runs after the listener, so the callback fires while the dialog is still attached.
        dismiss();
    }
}
