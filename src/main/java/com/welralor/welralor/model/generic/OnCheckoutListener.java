package com.welralor.welralor.model.generic;

/**
 * Receives the outcome of a checkout. isOffline tells an order stored for a later upload.
 */
public interface OnCheckoutListener {
    void onCheckout(boolean isOffline, Checkout checkout);
}
