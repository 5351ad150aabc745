/*
 * Gson target for one purchase receipt row in a list, with two constants for the status values 5
 * and 4.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

public class CargoResponse {

    /**
     * 进行中
     * */
    public static final int RECEIPT_STATUS_IN_PROGRESS = 5;

    /**
     * 提交正常
     * */
    public static final int RECEIPT_STATUS_SUBMIT = 4;

    /**
     * Carries the yh_purchase_list_id that CargoDetailResponse.CargoInfo also reads into its id.
     */
    @SerializedName("yh_purchase_list_id")
    public long id;

    @SerializedName("yh_purchase_list_no")
    public String purchaseNumber;

    /**
     * Filled from provider_name and provider_id.
     */
    @SerializedName("provider_name")
    public String supplerName;

    @SerializedName("provider_id")
    public long supplerId;

    @SerializedName("contact")
    public String contact;

    @SerializedName("phone")
    public String phone;

    @SerializedName("status")
    public int status;

    @SerializedName("created_at")
    public long createdAt;

}
