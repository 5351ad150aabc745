/*
 * Gson target for a customer's full profile: the base customer record, cars, cards, coupons and
 * spending totals, each under its own key. Cards and coupons keep their validity dates as strings,
 * while the last spending time is a long.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class CustomerDetailResponse {

    @SerializedName("customer_info")
    public CustomerResponse info;

    @SerializedName("car_info")
    public List<CarInfo> cars;

    @SerializedName("card_info")
    public List<CardInfo> cards;

    @SerializedName("coupon_info")
    public List<CouponInfo> coupons;

    @SerializedName("cost_info")
    public ExpenseInfo expense;

    /**
     * Inner rather than static classes, so each instance is tied to an enclosing
     * CustomerDetailResponse.
     */
    public class CarInfo {

        @SerializedName("car_number")
        public String carNumber;

        @SerializedName("model_name")
        public String carType;

    }

    public class ExpenseInfo {

        @SerializedName("total_times")
        public int count;

        /**
         * 最近一次消费
         * */
        @SerializedName("last_time")
        public long lastExpenseTime;

        @SerializedName("total_cost")
        public BigDecimal total;

    }

    public class CardInfo {

        @SerializedName("card_id")
        public long id;

        @SerializedName("card_code")
        public String number;

        @SerializedName("card_name")
        public String name;

        /**
         * Card type is text here, while CardResponse reads card_type as an int.
         */
        @SerializedName("card_type")
        public String type;

        /**
         * valid_start and valid_end stay as text; nothing here parses them into dates.
         */
        @SerializedName("valid_start")
        public String validBegin;

        @SerializedName("valid_end")
        public String validEnd;

        @SerializedName("balance")
        public BigDecimal balance;

    }

    public class CouponInfo {

        @SerializedName("coupon_id")
        public long id;

        @SerializedName("coupon_name")
        public String name;

        @SerializedName("valid_end")
        public String validEnd;

    }

}
