/*
 * Gson target for one appointment's detail: an order block, the customer's record and a list of
 * past operations, each filled from its own JSON key. The nested classes only hold parsed fields;
 * nothing here checks or converts them.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppointDetailResponse {

    @SerializedName("order_info")
    public AppointInfo appointInfo;

    @SerializedName("customer_info")
    public CustomerResponse customer;

    @SerializedName("operate_history")
    public List<AppointOperateInfo> operates;

    public static class AppointInfo {

        @SerializedName("order_from")
        public String appointSource;

        @SerializedName("model_name")
        public String carType;

        /**
         * Gson fills this from a JSON array of strings.
         */
        @SerializedName("service")
        public String[] services;

        @SerializedName("status")
        public int status;

        /**
         * Kept as text here, while AppointResponse reads the same appoint_date key as a long.
         */
        @SerializedName("appoint_date")
        public String appointDate;

        @SerializedName("comment")
        public String remark;

    }

    public static class AppointOperateInfo {

        @SerializedName("operator")
        public String operator;

        @SerializedName("action")
        public String action;

        @SerializedName("created_at")
        public long createdAt;

    }

}
