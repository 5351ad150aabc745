/*
 * One page of stock purchase lists: "total" and "current" fill totalPage and currentPage, and
 * "data" holds the StockResponse rows, the same paging shape as NoteListResponse.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StockListResponse {
    @SerializedName("total")                                                            public int totalPage;
    @SerializedName("current")                                                          public int currentPage;
    @SerializedName("data")                                                             public List<StockResponse> stocks;
}
