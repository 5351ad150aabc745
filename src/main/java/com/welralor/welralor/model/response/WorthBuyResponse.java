/*
 * A list of entries parsed by Gson from the data array; each entry's type string is compared with
 * TYPE_SKU or TYPE_EVENT_PAGE.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorthBuyResponse {

    public static final String TYPE_SKU = "sku";

    public static final String TYPE_EVENT_PAGE = "event_page";

    @SerializedName("data")
    public List<WorthBuy> worthBuies;

    public static class WorthBuy {

        @SerializedName("f1")
        public String type;

        /**
         * Long ids default to 0 when their key is absent from an entry.
         */
        @SerializedName("f2")
        public long skuId;

        @SerializedName("f3")
        public long productId;

        @SerializedName("f4")
        public String link;

        @SerializedName("f8")
        public String image;
    }
}
