/*
 * Holds a checkout of member cards and coupons as a Gson-mapped body. The outer object carries
 * vehicle, owner and money fields plus two lists, cards and coupons, that start empty rather than
 * null, so callers can add to them directly and an untouched list is sent as []. account is
 * transient, so Gson's default settings skip it both ways and it lives only on the Java side.
 */
package com.welralor.welralor.model.request;

import com.google.gson.annotations.SerializedName;
import com.welralor.welralor.util.UUIDUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The four BigDecimal amounts start at zero rather than null, so unless set to null each is sent,
 * as 0 if never filled. Note that price goes out as zx_price while originalPrice takes the key
 * price.
 */
public class CardRequest {

    /**
     * These are the values for checkoutType, which is sent under the key status. The field itself
     * has no default, so a request whose type was never chosen sends 0, which matches none of the
     * three.
     */
    public static final int CHECKOUT_TYPE_CASH = 1;
    public static final int CHECKOUT_TYPE_ALL_CREDIT = 2;
    public static final int CHECKOUT_TYPE_PART_CREDIT = 3;

    /** 唯一码 */
    @SerializedName("uuid")
    public String uuid = UUIDUtils.randomUUID();

    /** vin */
    @SerializedName("frame_number")
    public String vin;

    /** 折扣 */
    @SerializedName("discount")
    public BigDecimal discount = BigDecimal.ZERO;

    /** 原价 */
    @SerializedName("price")
    public BigDecimal originalPrice = BigDecimal.ZERO;

    /** 应付 */
    @SerializedName("zx_price")
    public BigDecimal price = BigDecimal.ZERO;

    /** 实付 */
    @SerializedName("amount")
    public BigDecimal amount = BigDecimal.ZERO;

    /** 行驶里程 */
    @SerializedName("mileage")
    public int course;

    /** 车主类型 */
    @SerializedName("customer_type")
    public int customerType;

    /** 车牌 */
    @SerializedName("car_number")
    public String carNumber;

    /** 车型 */
    @SerializedName("model_name")
    public String carType;

    /** 车主电话 */
    @SerializedName("phone")
    public String phone;

    /** 车主姓名 */
    @SerializedName("name")
    public String name;

    /** 车主性别 */
    @SerializedName("sex")
    public int gender;

    /** 是否打折 */
    @SerializedName("is_discount")
    public int discountType;

    /** 打折原因 */
    @SerializedName("discount_reason")
    public String discountReason;

    /** 结算类型 1全款 2挂账 3部分挂账 */
    @SerializedName("status")
    public int checkoutType;

    /** 账户 */
    public transient String account;

    /** 选中的会员卡 */
    @SerializedName("card")
    public List<Card> cards = new ArrayList<>();

    /** 选中的卡券 */
    @SerializedName("coupon")
    public List<Coupon> coupons = new ArrayList<>();

    /** 备注 */
    @SerializedName("remark")
    public String remark;

    /**
     * One chosen card line. Per its key, id is the card kind's id, while number holds a card's own
     * code. price has no default and is left out when unset under Gson's default settings, and
     * workers starts empty.
     */
    public static class Card {
        /** 此处id为会员卡卡种id */
        @SerializedName("card_master_id")
        public long id;
        /** 购买数量 */
        @SerializedName("quantity")
        public int count;
        /** 消耗次数 */
        @SerializedName("time")
        public long time;
        /** 价格 */
        @SerializedName("price")
        public BigDecimal price;
        /** 会员卡卡号 */
        @SerializedName("card_code")
        public String number;
        /** 选中工人的id */
        @SerializedName("mechanic_id")
        public List<Long> workers = new ArrayList<>();
    }

    /**
     * One chosen coupon line. All three fields are primitives, so an unset one is sent as 0.
     */
    public static class Coupon {
        /** 卡券id */
        @SerializedName("coupon_master_id")
        public long id;
        /** 卡券数量 */
        @SerializedName("quantity")
        public int count;
        /** 消耗次数 */
        @SerializedName("time")
        public long time;
    }
}
