/*
 * Gson target for one customer row in a list, taking the id from customer_id and the spending
 * total as BigDecimal.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class CustomerSummaryResponse {

    @SerializedName("customer_id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("phone")
    public String phone;

    @SerializedName("car_number")
    public String carNumber;

    /**
     * A string here, unlike CustomerResponse's int customerType.
     */
    @SerializedName("type")
    public String type;

    @SerializedName("total_cost")
    public BigDecimal total;

    @SerializedName("is_vip")
    public boolean isVIP;

}
