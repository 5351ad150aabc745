/*
 * One page of purchase receipt rows, with total and current read into totalPage and currentPage.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CargoListResponse {

    @SerializedName("total")
    public int totalPage;

    @SerializedName("current")
    public int currentPage;

    @SerializedName("data")
    public List<CargoResponse> cargoes;

}
