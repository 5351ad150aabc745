/*
 * Serializable snapshot of a stashed work order: customer and car details, order-level prices and
 * discount, the old prepaid card, and lists of services, products, VIP card uses and coupons. Gson
 * fills it from JSON, and the Serializable nested types let the whole graph be written with Java
 * serialization. Money fields and lists start as zero or empty, so a key absent from the JSON
 * leaves a usable default instead of null; a key sent as explicit null still overwrites it.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StashWorkResponse implements Serializable {
    /**
     * Primitive long, so a missing "work_time" reads as 0.
     */
    @SerializedName("work_time")                                                          public long time;
    @SerializedName("name")                                                               public String name;
    @SerializedName("phone")                                                              public String phone;
    @SerializedName("model_name")                                                         public String carType;
    @SerializedName("car_number")                                                         public String carNumber;
    @SerializedName("sex")                                                                public int gender;
    /**
     * Gson expects a JSON boolean here, or a string such as "true"; a number such as 1 fails to
     * parse.
     */
    @SerializedName("is_vip")                                                             public boolean isVIP;
    @SerializedName("mileage")                                                            public int course;
    /**
     * The key naming is crossed: "price" fills originalPrice and "zx_price" fills price; Product
     * and Service follow the same mapping.
     */
    @SerializedName("price")                                                              public BigDecimal originalPrice = BigDecimal.ZERO;
    @SerializedName("zx_price")                                                           public BigDecimal price = BigDecimal.ZERO;
    /**
     * discountType, discount and discountReason belong to the whole order; Product and Service
     * carry their own discount fields.
     */
    @SerializedName("discount_type")                                                      public int discountType;
    @SerializedName("discount")                                                           public BigDecimal discount = BigDecimal.ZERO;
    @SerializedName("discount_reason")                                                    public String discountReason;
    @SerializedName("status")                                                             public int status;
    @SerializedName("card_amount")                                                        public BigDecimal prePaidCardAmount = BigDecimal.ZERO; //老卡的金额
    @SerializedName("charge_amount")                                                      public BigDecimal givingCreditAmount = BigDecimal.ZERO; //老卡的赠送金额
    /**
     * Reads 0 when "card_id" is absent; VIPCard maps the same key name to cardId.
     */
    @SerializedName("card_id")                                                            public long prepaidCardId; //老卡的ID
    /**
     * Lists start empty so callers can iterate without a null check when the key is missing.
     */
    @SerializedName("service")                                                            public List<Service> services = new ArrayList<>();
    @SerializedName("product")   																					 public List<Product> products = new ArrayList<>();
    @SerializedName("card")                                                               public List<VIPCard> vipCards = new ArrayList<>();
    /**
     * Boxed Long, so an absent "car_check_id" stays null instead of becoming 0, keeping "no car
     * check" apart from a real id.
     */
    @SerializedName("car_check_id")                                                       public Long checkCarId;
    @SerializedName("customer_type")                                                      public int customerType;
    /**
     * Read from its own key; nothing here ties it to the coupons list.
     */
    @SerializedName("is_coupon")                                                        	public boolean hasCoupon;

    @SerializedName("coupon")                                                        	public List<Coupon> coupons = new ArrayList<>();

    @SerializedName("id")                                                                 public long id;

    /**
     * One coupon on the order, by id and name.
     */
    public static class Coupon implements Serializable {
        @SerializedName("coupon_id") public long couponId;
        @SerializedName("name") public String name;
    }

    /**
     * One use of a VIP card: the card's detail entry ("card_detail_id", kept as productId), the
     * card id, its benefit detail, quantity and the mechanics' ids.
     */
    public static class VIPCard implements Serializable {
        @SerializedName("card_detail_id")                                                       public long productId;
        @SerializedName("card_id")                                                              public long cardId;
        @SerializedName("name")                                                                 public String name;
        /**
         * Java serialization of a VIPCard also writes this object, so BenefitResponse must be
         * Serializable or writing throws NotSerializableException.
         */
        @SerializedName("detail")                                                               public BenefitResponse detail;
        @SerializedName("quantity") public int count;
        /**
         * Mechanic ids from "mechanical"; the list starts empty.
         */
        @SerializedName("mechanical")                                                           public List<Long> worker = new ArrayList<>();
    }

    /**
     * A product line on the order: id, name, quantity, its own crossed price pair and its own
     * discount.
     */
    public static class Product implements Serializable {

        @SerializedName("product_id")                                                         public long productId;
        @SerializedName("name")                                                               public String name;
        @SerializedName("quantity") public int count;
        @SerializedName("price")                                                              public BigDecimal originalPrice = BigDecimal.ZERO;
        @SerializedName("zx_price")                                                           public BigDecimal price = BigDecimal.ZERO;
        @SerializedName("discount_type")                                                      public int discountType;
        @SerializedName("discount")                                                           public BigDecimal discount = BigDecimal.ZERO;
    }

    /**
     * A service line on the order with the same price pair and discount fields as Product, plus
     * the ids of assigned mechanics.
     */
    public static class Service implements Serializable {
        @SerializedName("price")                                                              public BigDecimal originalPrice = BigDecimal.ZERO;
        @SerializedName("zx_price")                                                           public BigDecimal price = BigDecimal.ZERO;
        @SerializedName("discount_type")                                                      public int discountType;
        @SerializedName("discount")                                                           public BigDecimal discount = BigDecimal.ZERO;
        @SerializedName("service_id")                                                         public long serviceId;
        @SerializedName("name")                                                               public String name;
        @SerializedName("quantity") public int count;
        @SerializedName("mechanical")                                                         public List<Long> worker = new ArrayList<>();
    }
}
