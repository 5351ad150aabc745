/*
 * Sign-in reply holding the user name, shop name and an integer role code.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

public class SignInResponse {
    @SerializedName("name") public String name;
    @SerializedName("shop_name") public String shopName;
    @SerializedName("role") public int role;
}
