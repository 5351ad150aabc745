/*
 * One page of card and coupon sale rows, with total and current read into totalPage and
 * currentPage.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardCouponListResponse {

    @SerializedName("total")
    public int totalPage;

    @SerializedName("current")
    public int currentPage;

    @SerializedName("data")
    public List<CardCouponResponse> cardCoupons;

}
