/*
 * Holds only the "id" key of a refund reply.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

public class RefundResponse {
    @SerializedName("id")public long id;
}
