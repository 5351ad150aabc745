package com.welralor.welralor.ui;

import com.welralor.welralor.model.response.CustomerResponse;

/**
 * Interface definition for a callback to be invoked when the customer of an order is entered or
 * changed.
 */
public interface OnCustomerInfoUpdatedListener {

    void onCustomerInfoUpdated(CustomerResponse customer);
}
