/*
 * Gson target for one appointment service, holding its name and an icon string.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

public class AppointServiceResponse {

    @SerializedName("name")
    public String name;

    @SerializedName("icon")
    public String icon;

}
