package com.welralor.welralor.ui.fragment;

import android.support.v4.content.LocalBroadcastManager;

import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.model.response.CustomerResponse;

/**
 * The card screen's customer panel. It shows and edits the customer as CustomerInfoFragment does,
 * but an edit is announced to the card cart, never to the work-order screen.
 */
public class CardCustomerInfoFragment extends CustomerInfoFragment {

    @Override
    public void setCustomer(CustomerResponse customer, boolean isBroadcast) {
        super.setCustomer(customer, false);
        // Like the parent, only a customer that was displayed is broadcast.
        if (isBroadcast && null != customer && isAdded()) {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.makeCardCustomerUpdatedBroadcast(customer));
        }
    }
}
