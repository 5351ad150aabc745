/*
 * Gson target for the detail of one card and coupon sale, split into customer, coupon, card, order
 * summary and operation history sections under their own JSON keys. The nested classes only hold
 * parsed fields, with money as BigDecimal and times as longs. CardCouponInfo also defines the
 * pay_type values it can hold.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class CardCouponDetailResponse {

    @SerializedName("customer_info")
    public Customer customer;

    @SerializedName("coupon_info")
    public List<Coupon> coupons;

    @SerializedName("card_info")
    public List<Card> cards;

    @SerializedName("list_info")
    public CardCouponInfo cardCouponInfo;

    @SerializedName("operate_history")
    public List<OperateRecord> operateRecords;

    public static class Customer {

        @SerializedName("name")
        public String name;

        /**
         * Read as text from type_state, unlike CustomerResponse, which keeps its customer type as
         * an int.
         */
        @SerializedName("type_state")
        public String type;

        @SerializedName("phone")
        public String phone;

        @SerializedName("model_name")
        public String carType;

        @SerializedName("car_number")
        public String carNumber;

        /**
         * Filled from mileage; CustomerResponse maps the same key to its own course field.
         */
        @SerializedName("mileage")
        public int course;

    }

    public static class Coupon {

        @SerializedName("coupon_id")
        public long id;

        @SerializedName("coupon_name")
        public String name;

        @SerializedName("quantity")
        public int count;

    }

    public static class Card {

        @SerializedName("card_id")
        public long id;

        @SerializedName("card_name")
        public String name;

        @SerializedName("quantity")
        public int count;

        /**
         * Gson expects a JSON array of strings under mechanic_name.
         */
        @SerializedName("mechanic_name")
        public String[] sellers;

        /**
         * total, originalPrice and price come from total_price, origin_price and actual_price;
         * nothing here checks how they relate.
         */
        @SerializedName("total_price")
        public BigDecimal total;

        @SerializedName("origin_price")
        public BigDecimal originalPrice;

        @SerializedName("actual_price")
        public BigDecimal price;

    }

    /**
     * The pay type constants below skip 2, and no constant for it is defined in this class.
     */
    public static class CardCouponInfo {

        /**
         * 付现结算
         * */
        public static final int PAY_TYPE_CASH = 1;

        /**
         * 全赊账结算
         * */
        public static final int PAY_TYPE_ALL_CREDIT = 3;

        /**
         * 散单混合结算
         * */
        public static final int PAY_TYPE_PART_CREDIT = 4;

        @SerializedName("work_list_id")
        public long workId;

        @SerializedName("work_list_no")
        public String workNumber;

        @SerializedName("status_state")
        public String status;

        @SerializedName("sale_clerk_name")
        public String sallerName;

        @SerializedName("sale_mechanic_name")
        public String workerName;

        /**
         * Filled from total_price, the same key Card reads into total.
         */
        @SerializedName("total_price")
        public BigDecimal credit;

        @SerializedName("origin_price")
        public BigDecimal originalPrice;

        @SerializedName("actual_price")
        public BigDecimal price;

        @SerializedName("created_at")
        public long createdAt;

        @SerializedName("pay_type")
        public int payType;

        @SerializedName("remark")
        public String comment;

        /**
         * The bind_qrcode value is kept as a raw string.
         */
        @SerializedName("bind_qrcode")
        public String qrcode;

    }

    public static class OperateRecord {

        @SerializedName("operator")
        public String name;

        @SerializedName("action")
        public String action;

        @SerializedName("created_at")
        public long createdAt;

    }

}
