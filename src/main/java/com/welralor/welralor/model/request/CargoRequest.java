/*
 * Holds a stock-in slip as a Gson-mapped body, made up of a supplier, a slip number, a worker and
 * a list of Product lines. status picks STATUS_NORMAL to confirm the slip or STATUS_IN_PROGRESS to
 * save it.
 */
package com.welralor.welralor.model.request;

import com.google.gson.annotations.SerializedName;
import com.welralor.welralor.util.UUIDUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * id is a boxed Long, so it is omitted when null under Gson's default settings. photo is transient
 * and skipped. status starts at 0, which is neither code, until it is set.
 */
public class CargoRequest {

    /** 确定入库单 */
    public static final int STATUS_NORMAL = 4;
    /** 保存入库单 */
    public static final int STATUS_IN_PROGRESS = 5;

    /** 单据id */
    @SerializedName("yh_purchase_list_id")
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

    /** 照片 */
    public transient File photo;

    /** 产品列表 */
    @SerializedName("product")
    public List<Product> products = new ArrayList<>();

    /** 状态: 确认保存:4, 保存单据:5 */
    @SerializedName("status")
    public int status;

    /**
     * One line of the slip, and both fields go out as 0 if unset.
     */
    public static class Product {

        /** 商品id */
        @SerializedName("product_id")
        public long id;

        /** 购买数量 */
        @SerializedName("quantity")
        public int count;
    }
}
