/*
 * Gson target exposing the id of a card checkout reply through Checkout's getCheckoutId.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;
import com.welralor.welralor.model.generic.Checkout;

public class CardCheckoutResponse implements Checkout {

    @SerializedName("id")
    public long id;

    @Override
    public long getCheckoutId() {
        return id;
    }

}
