/*
 * Reads an "id" key from a checkout reply and implements the Checkout interface.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;
import com.welralor.welralor.model.generic.Checkout;

public class OrderCheckoutResponse implements Checkout {
    @SerializedName("id") public long id;

    @Override
    public long getCheckoutId() {
        return 0;
    }
}
