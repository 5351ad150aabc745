/*
 * Gson target for one appointment row in a list, with four STATUS_ constants for status values 1
 * to 4.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

public class AppointResponse {

    /**
     * 待确认
     * */
    public final static int STATUS_APPOINT = 1;

    /**
     * 超时未确认
     * */
    public final static int STATUS_EXPIRED = 2;

    /**
     * 完成
     * */
    public final static int STATUS_COMPLETE = 3;

    /**
     * 取消
     * */
    public final static int STATUS_CANCELED = 4;

    @SerializedName("car_number")
    public String carNumber;

    @SerializedName("customer_id")
    public long customerId;

    @SerializedName("name")
    public String name;

    @SerializedName("phone")
    public String phone;

    /**
     * Filled from order_id, not from a plain id key.
     */
    @SerializedName("order_id")
    public long id;

    /**
     * Read as a number here, whereas AppointDetailResponse reads appoint_date as a String.
     */
    @SerializedName("appoint_date")
    public long date;

    @SerializedName("status")
    public int status;

}
