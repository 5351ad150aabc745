package com.welralor.welralor.ui.fragment.card;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.fragment.OnOrderOperationListener;
import com.welralor.welralor.ui.fragment.createorder.ResetWorkOrderConfirmDialogFragment;

/**
 * Click handler of the card cart's order operations. Only reset is handled: it opens the reset
 * confirmation dialog with the listener. Other ids, such as the orderPriceContainer fall-through,
 * are ignored.
 */
public class CardOrderOperationOnClickListener implements View.OnClickListener {

    private FragmentManager mFragmentManager;

    private OnOrderOperationListener mListener;

    public CardOrderOperationOnClickListener(FragmentManager fragmentManager, OnOrderOperationListener listener) {
        mFragmentManager = fragmentManager;
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resetOrder:
                new ResetWorkOrderConfirmDialogFragment().show(mFragmentManager, "Reset", mListener);
                break;
        }
    }
}
