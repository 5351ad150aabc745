/*
 * Routes clicks from the order operation buttons: reset and stash each open a confirmation dialog
 * with the stored fragment manager and listener, while the car check button calls the listener
 * directly.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.fragment.StashOrderConfirmDialogFragment;

public class OrderOperationOnClickListener implements View.OnClickListener {

    private FragmentManager mFragmentManager;

    private OnOrderOperationListener mListener;

    public OrderOperationOnClickListener(FragmentManager fragmentManager, OnOrderOperationListener listener) {
        mFragmentManager = fragmentManager;
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Ids other than these three fall through with no action.
        switch (v.getId()) {
            case R.id.resetOrder:
                new ResetWorkOrderConfirmDialogFragment().show(mFragmentManager, "Reset",
                        mListener);
                break;
            case R.id.checkCar:
                // The listener may be null, which skips this call, while the two dialogs still
                // receive it as given.
                if (mListener != null) {
                    mListener.onCheckCar();
                }
                break;
            case R.id.stash:
                new StashOrderConfirmDialogFragment().show(mFragmentManager, "Stash", mListener);
                break;
        }
    }

    /**
     * Adds the car check callback to the general order operation listener, so one object can serve
     * both dialogs and this button.
     */
    public interface OnOrderOperationListener extends com.welralor.welralor.ui.fragment.OnOrderOperationListener{
        void onCheckCar();
    }
}
