/*
 * One entry of a benefit's list: an item id plus a type that BenefitResponse.match compares with
 * "product" or "service".
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

public class BenefitMatchResponse {

    public static final String TYPE_PRODUCT = "product";

    public static final String TYPE_SERVICE = "service";

    @SerializedName("id")
    public long id;

    @SerializedName("type")
    public String type;

}
