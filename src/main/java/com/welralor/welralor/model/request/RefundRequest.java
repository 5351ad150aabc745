package com.welralor.welralor.model.request;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Body of a refund. type takes one of the TYPE_ codes and starts at TYPE_REFUND_ONLY. The two
 * amounts have no default, so with Gson's default settings an unset one is left out.
 */
public class RefundRequest {

    /** 只退款，不退货 */
    public static final int TYPE_REFUND_ONLY = 1;

    /** 退货并入库 */
    public static final int TYPE_RETURN_TO_STOCK = 2;

    /** 退货不入库 */
    public static final int TYPE_RETURN_NOT_TO_STOCK = 3;

    /** 现金退货金额 */
    @SerializedName("price")
    public BigDecimal cashAmount;

    /** 会员卡返回金额 */
    @SerializedName("card_return_price")
    public BigDecimal vipCardAmount;

    /** 操作 1只退款不退货 2退货并入库 3退货不入库 */
    @SerializedName("type")
    public int type = TYPE_REFUND_ONLY;

    /** 要退货的商品列表 */
    @SerializedName("product")
    public List<RefundProduct> products = new ArrayList<>();

    public static class RefundProduct {

        /** 商品退货订单id */
        @SerializedName("id")
        public long id;

        /** 退货数量 */
        @SerializedName("quantity")
        public int count;
    }

}
