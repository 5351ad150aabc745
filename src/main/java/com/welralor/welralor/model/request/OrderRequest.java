/*
 * Holds a work order as a Gson-mapped body. It carries vehicle and owner details, order-level
 * money, and four lists for the chosen member cards, coupon ids, services and products. Each
 * service and product line carries its own price, discount and quantity, and service and card
 * lines also list worker ids. Every list starts empty, so an untouched list is sent as [] rather
 * than left out.
 */
package com.welralor.welralor.model.request;

import com.google.gson.annotations.SerializedName;
import com.welralor.welralor.util.UUIDUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * checkCarId is a boxed Long, so it is omitted when null under Gson's default settings, while
 * prepaidCardId is a primitive and goes out as 0 when unset. The five order amounts start at zero.
 * Several keys differ from the field names: price is sent as zx_price, originalPrice as price,
 * comment as remark and isSync as is_offline.
 */
public class OrderRequest {

    /** 唯一码 */
    @SerializedName("uuid")
    public String uuid = UUIDUtils.randomUUID();

    /** 车检单id */
    @SerializedName("car_check_id")
    public Long checkCarId;

    /** 车牌 */
    @SerializedName("car_number")
    public String carNumber;

    /** 车型 */
    @SerializedName("model_name")
    public String carType;

    /** vin */
    @SerializedName("frame_number")
    public String vin;

    /** 车主姓名 */
    @SerializedName("name")
    public String name;

    /** 车主电话 */
    @SerializedName("phone")
    public String phone;

    /** 车主性别 */
    @SerializedName("sex")
    public int gender;

    /** 行驶里程 */
    @SerializedName("mileage")
    public int course;

    /** 应付 */
    @SerializedName("zx_price")
    public BigDecimal price = BigDecimal.ZERO;

    /** 原价 */
    @SerializedName("price")
    public BigDecimal originalPrice = BigDecimal.ZERO;

    /** 折扣 */
    @SerializedName("discount")
    public BigDecimal discount = BigDecimal.ZERO;

    /** 使用次卡金额 */
    @SerializedName("card_amount")
    public BigDecimal prePaidCardAmount = BigDecimal.ZERO;

    /** 挂账金额 */
    @SerializedName("charge_amount")
    public BigDecimal givingCreditAmount = BigDecimal.ZERO;

    /** 当前工单使用的次卡id */
    @SerializedName("card_id")
    public long prepaidCardId;

    /** 是否离线提交 */
    @SerializedName("is_offline")
    public int isSync;

    /** 选中的会员卡 */
    @SerializedName("card")
    public List<VIPCard> vipCards = new ArrayList<>();

    /** 选中的卡券 */
    @SerializedName("coupon")
    public List<Long> coupons = new ArrayList<>();

    /** 选中的服务列表 */
    @SerializedName("service")
    public List<Service> services = new ArrayList<>();

    /** 选中的商品列表 */
    @SerializedName("product")
    public List<Product> products = new ArrayList<>();

    /** 车主类型 */
    @SerializedName("customer_type")
    public int customerType;

    /** 是否打折 */
    @SerializedName("discount_type")
    public int discountType;

    /** 打折原因 */
    @SerializedName("discount_reason")
    public String discountReason;

    /** 状态 */
    @SerializedName("status")
    public int status;

    /** 备注 */
    @SerializedName("remark")
    public String comment;

    /** 施工时间 */
    @SerializedName("work_time")
    public long time;

    /**
     * One chosen service with its own amounts and quantity. Its worker ids go under the key
     * mechanical, whereas CardRequest.Card uses mechanic_id.
     */
    public static class Service {

        /** 服务id */
        @SerializedName("service_id")
        public long serviceId;

        /** 原价 */
        @SerializedName("price")
        public BigDecimal originalPrice = BigDecimal.ZERO;

        /** 折扣 */
        @SerializedName("discount")
        public BigDecimal discount = BigDecimal.ZERO;

        /** 应付 */
        @SerializedName("zx_price")
        public BigDecimal price = BigDecimal.ZERO;

        /** 是否打折 */
        @SerializedName("discount_type")
        public int discountType;

        /** 购买数量 */
        @SerializedName("quantity")
        public int count;

        /** 选中工人的id */
        @SerializedName("mechanical")
        public List<Long> worker = new ArrayList<>();
    }

    /**
     * One chosen product, with the same price, discount, discountType and quantity layout as
     * Service but no worker list.
     */
    public static class Product {

        /** 产品id */
        @SerializedName("product_id")
        public long productId;

        /** 原价 */
        @SerializedName("price")
        public BigDecimal originalPrice = BigDecimal.ZERO;

        /** 折扣 */
        @SerializedName("discount")
        public BigDecimal discount = BigDecimal.ZERO;

        /** 应付 */
        @SerializedName("zx_price")
        public BigDecimal price = BigDecimal.ZERO;

        /** 是否打折 */
        @SerializedName("discount_type")
        public int discountType;

        /** 购买数量 */
        @SerializedName("quantity")
        public int count;
    }

    /**
     * One chosen member card line. Per its key card_detail_id, the field named productId holds a
     * card detail id, not the card kind id that CardRequest.Card sends as card_master_id.
     */
    public static class VIPCard {

        /** 此处id为会员卡卡种详情id */
        @SerializedName("card_detail_id")
        public long productId;

        /** 购买数量 */
        @SerializedName("quantity")
        public int count;

        /** 选中工人的id */
        @SerializedName("mechanical")
        public List<Long> worker = new ArrayList<>();
    }
}
