/*
 * Holds the detail of one work order as parsed by Gson from a JSON object: a header record, five
 * lists of line items and a customer block, each nested type mapped field by field through
 * @SerializedName keys. Keys absent from the JSON leave object fields null and numeric fields 0,
 * so any list or BigDecimal here may be null. The outer class and its nested classes implement
 * Serializable so a parsed instance can be passed whole, which needs every field type,
 * CustomerResponse included, to be serializable as well.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class WorkDetailResponse implements Serializable {

    /**
     * Header of the work order. Money fields are BigDecimal, so amounts keep their exact decimal
     * digits instead of picking up binary floating-point rounding.
     */
    public static class WorkInfo implements Serializable {

        @SerializedName("status")
        public int status;

        @SerializedName("work_list_no")
        public String workNumber;

        @SerializedName("clerk_name")
        public String name;

        @SerializedName("total_price")
        public BigDecimal totalPrice;

        @SerializedName("actual_price")
        public BigDecimal price;

        @SerializedName("complement_price")
        public BigDecimal cardExtraPrice;

        @SerializedName("chargeback")
        public BigDecimal refundAmount;

        /**
         * The JSON key here is origin_price, while Service and Product read original_price; keep
         * the two keys apart when editing.
         */
        @SerializedName("origin_price")
        public BigDecimal originalPrice;

        @SerializedName("remark")
        public String comment;

        @SerializedName("pay_type")
        public int payType;

        @SerializedName("card_name")
        public String card;

        @SerializedName("sales_return")
        public int isRetrunProduct;

        @SerializedName("put_in_storage")
        public int isReturnProductStock;

        @SerializedName("bind_qrcode")
        public String qrcode;

        @SerializedName("created_at")
        public long time;

        /**
         * The values payType is compared against; payType is 0 when pay_type is missing, which
         * matches none of these five.
         */
        public static final int PAY_TYPE_CASH = 1;
        public static final int PAY_TYPE_VIP_CARD = 2;
        public static final int PAY_TYPE_ALL_CREDIT = 3;
        public static final int PAY_TYPE_PART_CREDIT = 4;
        public static final int PAY_TYPE_REFUND = 5;
    }

    /**
     * One service line; workers holds the sale_mechanic strings as sent, and count is 0 when
     * quantity is missing.
     */
    public static class Service implements Serializable {

        @SerializedName("service_id")
        public long id;

        @SerializedName("service_name")
        public String name;

        @SerializedName("total_price")
        public BigDecimal totalPrice;

        @SerializedName("actual_price")
        public BigDecimal price;

        @SerializedName("original_price")
        public BigDecimal orginalPrice;

        @SerializedName("quantity")
        public int count;

        @SerializedName("sale_mechanic")
        public String[] workers;
    }

    public static class Product implements Serializable {

        @SerializedName("product_id")
        public long id;

        @SerializedName("product_name")
        public String name;

        @SerializedName("total_price")
        public BigDecimal totalPrice;

        @SerializedName("actual_price")
        public BigDecimal price;

        @SerializedName("original_price")
        public BigDecimal orginalPrice;

        @SerializedName("quantity")
        public int count;
    }

    /**
     * A card line whose type stays a string, unlike the int payType in WorkInfo.
     */
    public static class VIPCard implements Serializable {

        @SerializedName("type")
        public String type;

        @SerializedName("sale_mechanic")
        public String[] workers;

        @SerializedName("item_name")
        public String name;

        @SerializedName("quantity")
        public int count;

        @SerializedName("card_name")
        public String cardName;
    }

    public static class Coupon implements Serializable {

        @SerializedName("name")
        public String name;

        @SerializedName("type")
        public String type;

        @SerializedName("quantity")
        public int count;
    }

    public static class ReturnProduct implements Serializable {

        @SerializedName("product_name")
        public String name;

        @SerializedName("quantity")
        public int count;
    }

    /**
     * Each list below maps onto the JSON array named in its key; an absent array leaves the list
     * null rather than empty.
     */
    @SerializedName("worklist_info")
    public WorkInfo workInfo;

    @SerializedName("service_info")
    public List<Service> services;

    @SerializedName("product_info")
    public List<Product> products;

    @SerializedName("card_item")
    public List<VIPCard> vipCards;

    @SerializedName("coupon_info")
    public List<Coupon> coupons;

    @SerializedName("product_back")
    public List<ReturnProduct> returnProducts;

    @SerializedName("customer_info")
    public CustomerResponse customer;
}
