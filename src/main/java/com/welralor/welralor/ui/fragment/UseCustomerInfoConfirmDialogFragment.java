/*
 * Confirms using a customer's details in one of two flows, chosen by the isWork flag passed to
 * show. On confirm it switches the main menu fragment to either the order-creation content or the
 * card content, sends a matching local broadcast carrying the customer, and then dismisses.
 */
package com.welralor.welralor.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.model.response.CustomerResponse;

public class UseCustomerInfoConfirmDialogFragment extends BaseDialogFragment
    implements View.OnClickListener {

  @Bind(R.id.confirm) Button mConfirm;

  private CustomerResponse mCustomer;
  private boolean mIsWork;

  @Override protected void onDialogContentCreated(View container) {
    setNoTitle(true);
    ButterKnife.bind(this, container);

    mConfirm.setOnClickListener(this);
  }

  @Override
  protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_use_customer_info_confirm, container, false);
  }

  public void show(FragmentManager manager, String tag, CustomerResponse response, boolean isWork) {
    mCustomer = response;
    // Both values must be set before the confirm tap, and only this show sets them.
    mIsWork = isWork;
    super.show(manager, tag);
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.confirm:
        // The fragment at R.id.mainMenu must be a MainMenuFragment; if no fragment is there, the
        // call throws NullPointerException.
        if (mIsWork) {
          ((MainMenuFragment) getActivity().getSupportFragmentManager()
              .findFragmentById(R.id.mainMenu)).showContent(R.id.createOrder);
          // LocalBroadcastManager delivers only to receivers registered with it in this process.
          LocalBroadcastManager.getInstance(getContext())
              .sendBroadcast(Broadcasts.makeWorkCustomerUpdatedBroadcast(mCustomer, true));
        } else {
          ((MainMenuFragment) getActivity().getSupportFragmentManager()
              .findFragmentById(R.id.mainMenu)).showContent(R.id.card);
          LocalBroadcastManager.getInstance(getContext())
              .sendBroadcast(Broadcasts.makeCardCustomerUpdatedBroadcast(mCustomer, true));
        }
        break;
    }
    // dismissAllowingStateLoss lets the dialog close even after the host's state has been saved.
    dismissAllowingStateLoss();
  }
}
