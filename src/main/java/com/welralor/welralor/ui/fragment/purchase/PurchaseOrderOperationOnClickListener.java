/*
 * A click handler for order action buttons. Reset and stash each open a confirmation dialog that
 * receives the same listener, while photo calls the listener directly.
 */
package com.welralor.welralor.ui.fragment.purchase;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.fragment.StashOrderConfirmDialogFragment;
import com.welralor.welralor.ui.fragment.createorder.ResetWorkOrderConfirmDialogFragment;

public class PurchaseOrderOperationOnClickListener implements View.OnClickListener {

  private FragmentManager mFragmentManager;
  /**
   * May be null; only the photo branch checks it, and the dialogs receive it as it is.
   */
  private PurchaseOrderOperationOnClickListener.OnOrderOperationListener mListener;

  public PurchaseOrderOperationOnClickListener(FragmentManager fragmentManager, PurchaseOrderOperationOnClickListener.OnOrderOperationListener listener) {
    mListener = listener;
    mFragmentManager = fragmentManager;
  }

  @Override
  public void onClick(View v) {
    // Ids other than the three handled here are ignored.
    switch (v.getId()) {
      case R.id.resetOrder:
        new ResetWorkOrderConfirmDialogFragment().show(mFragmentManager, "Reset", mListener);
        break;
      case R.id.stash:
        new StashOrderConfirmDialogFragment().show(mFragmentManager, "Stash", mListener);
        break;
      case R.id.photo:
        if (mListener != null) {
          mListener.onPhoto();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Adds a photo callback to the general order operation callbacks that the confirmation dialogs
   * use.
   */
  public interface OnOrderOperationListener extends com.welralor.welralor.ui.fragment.OnOrderOperationListener {
    void onPhoto();
  }

}
