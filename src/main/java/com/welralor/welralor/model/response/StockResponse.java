/*
 * One row of the stock purchase list, with supplier, contact, creation time and two status codes.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

public class StockResponse {

    @SerializedName("rk_purchase_list_id")
    public long id;
    @SerializedName("contact")
    public String contact;
    @SerializedName("phone")
    public String phone;
    @SerializedName("rk_purchase_list_no")
    public String stockNumber;
    /**
     * Reads "provider_name" and "provider_id", the keys StockDetailResponse.StockInfo maps to
     * providerName and providerId.
     */
    @SerializedName("provider_name")
    public String supplierName;
    @SerializedName("provider_id")
    public long supplierId;
    @SerializedName("created_at")
    public long createdAt;
    @SerializedName("rk_status")
    public int stockStatus;
    @SerializedName("status")
    public int status;

    /**
     * Plain constants; nothing here checks status or stockStatus against them, and StockInfo gives
     * the values 1 and 0 different names.
     */
    public static final int STATUS_COMPLETE = 1;
    public static final int STATUS_CREDIT = 2;
    public static final int STATUS_IN_PROGRESS = 3;

    public static final int STOCK_STATUS_NOT_IN_STOCK = 0;
    public static final int STOCK_STATUS_IN_STOCK = 1;
}
