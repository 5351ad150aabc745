/*
 * Holds a booking as a Gson-mapped body, where each field goes out under the JSON key in its
 * @SerializedName rather than its Java name (remark is sent as comment, appointTime as
 * appoint_date). Renaming a field leaves the wire format alone, but changing an annotation does
 * not.
 */
package com.welralor.welralor.model.request;

import com.google.gson.annotations.SerializedName;
import com.welralor.welralor.util.UUIDUtils;

import java.util.List;

/**
 * Each instance takes its uuid from UUIDUtils.randomUUID() when constructed. services and the
 * string fields have no default, so with Gson's default settings an unset one is left out, while
 * gender and appointTime are primitives and go out as 0.
 */
public class AppointRequest {
    /**
     * 约车原因
     */
    @SerializedName("service")
    public List<String> services;

    /**
     * 备注
     */
    @SerializedName("comment")
    public String remark;

    /**
     * 性别
     */
    @SerializedName("sex")
    public int gender;

    /**
     * 唯一码
     */
    @SerializedName("uuid")
    public String uuid = UUIDUtils.randomUUID();

    /**
     * 姓名
     */
    @SerializedName("name")
    public String name;

    /**
     * 车牌
     */
    @SerializedName("car_number")
    public String carNumber;

    /**
     * 手机号
     */
    @SerializedName("phone")
    public String phone;

    /**
     * 约车时间
     */
    @SerializedName("appoint_date")
    public long appointTime;
}
