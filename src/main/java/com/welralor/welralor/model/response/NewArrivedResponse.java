/*
 * Gson model for newly arrived goods under "data", each item read from short keys f1 to f6 into
 * SKU id, product id, name, image and two prices.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class NewArrivedResponse {
    @SerializedName("data") public List<NewArrived> newsArriveds;

    public static class NewArrived {
        @SerializedName("f1") public long skuId;
        @SerializedName("f2") public long productId;
        @SerializedName("f3") public String name;
        @SerializedName("f4") public String image;
        @SerializedName("f5") public BigDecimal price;
        @SerializedName("f6") public BigDecimal originalPrice;
        public String discountAmount;
    }
}
