/*
 * One page of customer summaries, with total and current read into totalPage and currentPage and
 * rows from data.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerSummaryListResponse {

    @SerializedName("total")
    public int totalPage;

    @SerializedName("current")
    public int currentPage;

    @SerializedName("data")
    public List<CustomerSummaryResponse> customers;

}
