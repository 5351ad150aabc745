/*
 * Gson model for one row of the account-book list; it shares keys such as "account_book_no",
 * "category_name", "operator" and "time" with NoteDetailResponse and adds the numeric ids.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class NoteResponse {
    @SerializedName("account_book_id")        public long id;
    @SerializedName("account_book_no")        public String noteNumber;
    @SerializedName("category_name")          public String categoryName;
    @SerializedName("category_id")            public long categoryId;
    @SerializedName("operator") public String operator;
    @SerializedName("amount")                 public BigDecimal amount;
    /**
     * The "mechanic" key lands in workerName here but in worker in NoteDetailResponse.
     */
    @SerializedName("mechanic")  public String workerName;
    @SerializedName("type")                   public int type;
    @SerializedName("time")                   public long time;
}
