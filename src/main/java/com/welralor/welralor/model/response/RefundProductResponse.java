/*
 * One refunded product with its id, name and quantity.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

public class RefundProductResponse {
    @SerializedName("id")                                                        public long id;
    @SerializedName("name")                                                      public String name;
    /**
     * count reads from "quantity" or "total_quantity"; writing uses "quantity".
     */
    @SerializedName(value = "quantity", alternate = "total_quantity")            public int count;
}
