/*
 * Gson target for a short customer record, reading name, phone, sex, car_number, is_vip, is_coupon
 * and customer_type, but no frame number, mileage or model.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

public class CustomerInfoResponse {

    @SerializedName("name")
    public String name;

    @SerializedName("phone")
    public String phone;

    @SerializedName("sex")
    public int gender;

    @SerializedName("car_number")
    public String carNumber;

    @SerializedName("is_vip")
    public boolean isVIP;

    @SerializedName("is_coupon")
    public boolean hasCoupon;

    @SerializedName("customer_type")
    public int type;

}
