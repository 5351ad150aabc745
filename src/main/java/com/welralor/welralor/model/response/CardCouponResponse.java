/*
 * Gson target for one row of the card and coupon sale list; workId reads work_list_id, the same
 * key the detail's CardCouponInfo reads.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class CardCouponResponse {

    @SerializedName("work_list_id")
    public long workId;

    @SerializedName("work_list_no")
    public String workNumber;

    @SerializedName("name")
    public String customerName;

    @SerializedName("phone")
    public String phone;

    /**
     * Both type and status come from the *_state keys as text.
     */
    @SerializedName("type_state")
    public String type;

    @SerializedName("status_state")
    public String status;

    @SerializedName("total_price")
    public BigDecimal totalPrice;

    @SerializedName("created_at")
    public long createdTime;

}
