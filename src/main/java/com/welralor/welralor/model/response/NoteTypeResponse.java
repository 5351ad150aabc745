/*
 * Gson model of one category row; the annotations map the JSON keys category_id, category_name and
 * type onto the fields.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * An account-book category. type 1 = income, 2 = disbursement.
 */
public class NoteTypeResponse {
    @SerializedName("category_id")   public long id;
    @SerializedName("category_name") public String name;
    @SerializedName("type")          public int type;
}
