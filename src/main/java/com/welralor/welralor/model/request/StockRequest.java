/*
 * Holds a priced stock-in slip as a Gson-mapped body. It carries a supplier, a slip number, a
 * worker, total and credit amounts, Product lines with prices, a status from the STATUS_ codes and
 * a stockStatus that marks manual or automatic stock-in.
 */
package com.welralor.welralor.model.request;

import com.google.gson.annotations.SerializedName;
import com.welralor.welralor.util.UUIDUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * id is boxed and omitted when null under Gson's default settings, and photo is transient and
 * skipped. status and stockStatus both start at 0, which for stockStatus means
 * STOCK_STATUS_MANUAL_STOCK but matches none of the STATUS_ codes.
 */
public class StockRequest {

    /** 单据状态 1: 正式库存, 2: 欠款, 3: 在途, 4: 正式作废 */
    public static final int STATUS_NORMAL = 1;
    /**
     * The credit amount and remark (sent as charge_comment) go with this status.
     */
    public static final int STATUS_CREDIT = 2;
    public static final int STATUS_IN_PROGRESS = 3;
    public static final int STATUS_ABANDON = 4;

    /** 手动入库单据 */
    public static final int STOCK_STATUS_MANUAL_STOCK = 0;
    /** 自动入库单据 */
    public static final int STOCK_STATUS_AUTO_STOCK = 1;

    /** 单据id */
    @SerializedName("rk_purchase_list_id")
    public Long id;

    /** 唯一码 */
    @SerializedName("uuid")
    public String uuid = UUIDUtils.randomUUID();

    /** 供应商id */
    @SerializedName("provider_id")
    public long providerId;

    /** 单号 */
    @SerializedName("rkd_no")
    public String number;

    /** 工人id */
    @SerializedName("mechanic_id")
    public long workerId;

    /** 总金额 */
    @SerializedName("total_amount")
    public BigDecimal price = BigDecimal.ZERO;

    /** 欠款金额 */
    @SerializedName("charge_amount")
    public BigDecimal credit = BigDecimal.ZERO;

    /** 照片 */
    public transient File photo;

    /** 产品列表 */
    @SerializedName("product")
    public List<Product> products = new ArrayList<>();

    /** 状态: 确认保存:1, 欠款单: 2, 在途单: 3, 作废单: 4 */
    @SerializedName("status")
    public int status;

    /** 入库方式 0: 手动入库 1: 自动入库 */
    @SerializedName("rk_status")
    public int stockStatus;

    /** 欠款备注 */
    @SerializedName("charge_comment")
    public String remark;

    /**
     * price has no default, so a line without a price has that key left out under Gson's default
     * settings, unlike the outer amounts, which start at zero.
     */
    public static class Product {

        /** 商品id */
        @SerializedName("product_id")
        public long id;

        /** 购买数量 */
        @SerializedName("quantity")
        public int count;

        /** 价格 */
        @SerializedName("price")
        public BigDecimal price;
    }
}
