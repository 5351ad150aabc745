/*
 * Splits coupons into those under "company" and those under "shop", both parsed as CouponResponse.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponListResponse {

    @SerializedName("company")
    public List<CouponResponse> companyCoupons;

    @SerializedName("shop")
    public List<CouponResponse> shopCoupons;

}
