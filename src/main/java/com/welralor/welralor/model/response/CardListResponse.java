/*
 * Splits cards into those under the "company" key and those under "shop", both parsed as
 * CardResponse lists.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardListResponse {

    @SerializedName("company")
    public List<CardResponse> company;

    @SerializedName("shop")
    public List<CardResponse> shop;

}
