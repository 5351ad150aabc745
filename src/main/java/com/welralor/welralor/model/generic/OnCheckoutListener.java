package com.welralor.welralor.model.generic;

/**
 * Receives the outcome of a checkout attempt. success reports whether it went through.
 */
public interface OnCheckoutListener {
    void onCheckout(boolean success, Checkout checkout);
}
