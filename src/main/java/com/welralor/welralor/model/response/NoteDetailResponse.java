/*
 * Gson model for the detail of one account-book note, mapping server keys such as "origin_no",
 * "account_book_no" and "mechanic" onto differently named fields.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class NoteDetailResponse {
    @SerializedName("origin_no")      public String orderNumber;
    @SerializedName("category_name")  public String name;
    @SerializedName("account_book_no")public String noteNumber;
    @SerializedName("comment")        public String remark;
    @SerializedName("amount")         public BigDecimal amount;
    /**
     * createTime and time come from two separate keys, "created_at" and "time"; as primitive
     * longs, either reads as 0 when its key is absent.
     */
    @SerializedName("created_at")     public long createTime;
    @SerializedName("type")           public int type;
    @SerializedName("mechanic")       public String worker;
    @SerializedName("operator")       public String operator;
    @SerializedName("time")           public long time;
}
