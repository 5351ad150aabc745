/*
 * Gson target grouping two CardListResponse values, read from the "taocan" and "chuzhi" keys.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

public class AllCardListResponse {

    /**
     * 套餐卡
     * */
    @SerializedName("taocan")
    public CardListResponse bundleCard;

    @SerializedName("chuzhi")
    public CardListResponse prepaidCard;

}
