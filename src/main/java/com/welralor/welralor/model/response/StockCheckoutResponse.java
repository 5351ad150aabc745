/*
 * Reads the "id" key of a stock checkout reply and returns it as the Checkout id.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;
import com.welralor.welralor.model.generic.Checkout;

public class StockCheckoutResponse implements Checkout {
    @SerializedName("id") public long id;

    @Override
    public long getCheckoutId() {
        return id;
    }
}
