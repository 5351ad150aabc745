/*
 * Gson target that keeps only the id from a car check reply.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

public class CheckCarResponse {

    @SerializedName("id")
    public long id;

}
