/*
 * Summary row for one work order in a list, filled by Gson from the JSON keys named in each
 * annotation.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class WorkResponse {

    /**
     * Compared against type, which is 0 when the key is missing and then matches no constant here.
     */
    public static final int TYPE_STANDARD = 1;

    @SerializedName("status")
    public int status;

    @SerializedName("car_number")
    public String carNumber;

    @SerializedName("work_list_id")
    public long id;

    @SerializedName("type")
    public int type;

    @SerializedName("work_list_no")
    public String workNumber;

    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "time")
    public long time;

    @SerializedName(value = "phone")
    public String phone;

    @SerializedName(value = "price")
    public BigDecimal price;
}
