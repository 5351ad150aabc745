/*
 * One page of work orders parsed by Gson: the current and total values plus the WorkResponse items
 * of that page.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkListResponse {

    @SerializedName("current")
    public int currentPage;

    @SerializedName("total")
    public int totalPage;

    @SerializedName("data")
    public List<WorkResponse> works;
}
