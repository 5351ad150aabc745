/*
 * Customer record read by Gson and Serializable so it can be passed on whole; it joins personal
 * details with the car's plate, frame number, mileage and model.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerResponse implements Serializable {

    public static final int TYPE_PERSONAL = 1;

    public static final int TYPE_COMPANY = 2;

    public static final int GENDER_MALE = 1;

    public static final int GENDER_FEMALE = 2;

    @SerializedName("name")
    public String name;

    @SerializedName("phone")
    public String phone;

    /**
     * Accepts customer_type or type; holds TYPE_PERSONAL or TYPE_COMPANY.
     */
    @SerializedName(alternate = "type", value = "customer_type")
    public int customerType;

    /**
     * Holds GENDER_MALE or GENDER_FEMALE.
     */
    @SerializedName("sex")
    public int gender;

    @SerializedName("car_number")
    public String carNumber;

    @SerializedName("frame_number")
    public String vin;

    @SerializedName("mileage")
    public int course;

    @SerializedName("model_name")
    public String carType;

    @SerializedName("is_vip")
    public boolean isVIP;

    @SerializedName("is_coupon")
    public boolean hasCoupon;

}
