/*
 * Holds only the "name" key of a PiFa sign-in reply.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

public class PiFaSignInResponse {
    @SerializedName("name") public String name;
}
