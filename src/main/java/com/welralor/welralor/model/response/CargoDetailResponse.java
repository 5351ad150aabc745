/*
 * Gson target for one purchase receipt's detail: header info, product lines and operation history.
 * Every class here implements Serializable so the parsed tree can go through Java serialization.
 * CargoInfo defines the status and pay type values its fields hold.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CargoDetailResponse implements Serializable {

    @SerializedName("purchase_info")
    public CargoInfo info;

    @SerializedName("product_info")
    public List<ProductInfo> products;

    @SerializedName("operate_history")
    public List<OperationRecord> operationRecords;

    /**
     * Status values 4 and 5 equal CargoResponse's RECEIPT_STATUS_ constants; pay types run from 1
     * to 4.
     */
    public static class CargoInfo implements Serializable {

        /**
         * 进行中
         * */
        public static final int STATUS_IN_PROGRESS = 5;

        /**
         * 正常
         * */
        public static final int STATUS_NORMAL = 4;

        /**
         * 不付款, 其实也就是不付现
         * */
        public static final int PAY_TYPE_NOT_PAY = 1;

        /**
         * 付现
         * */
        public static final int PAY_TYPE_CASH = 2;

        /**
         * 全赊账
         * */
        public static final int PAY_TYPE_ALL_CREDIT = 3;

        /**
         * 混合结算
         * */
        public static final int PAY_TYPE_PART_CREDIT = 4;

        @SerializedName("status")
        public int status;

        /**
         * rkd_no is read as its own string, apart from the purchase list number below.
         */
        @SerializedName("rkd_no")
        public String number;

        /**
         * The same JSON key CargoResponse reads into id.
         */
        @SerializedName("yh_purchase_list_id")
        public long id;

        @SerializedName("yh_purchase_list_no")
        public String stockNumber;

        @SerializedName("mechanic_name")
        public String belongTo;

        /**
         * Paired with belongTo: the name and id come from mechanic_name and mechanic_id.
         */
        @SerializedName("mechanic_id")
        public long belongToId;

        @SerializedName("clerk_name")
        public String worker;

        @SerializedName("provider_name")
        public String providerName;

        @SerializedName("provider_id")
        public long providerId;

        @SerializedName("contact")
        public String contact;

        @SerializedName("phone")
        public String phone;

        /**
         * Read from total_quantity; nothing here sums the products' counts to compare.
         */
        @SerializedName("total_quantity")
        public int count;

        @SerializedName("created_at")
        public long createdAt;

    }

    public static class ProductInfo implements Serializable {

        @SerializedName("product_id")
        public long id;

        @SerializedName("product_name")
        public String name;

        @SerializedName("quantity")
        public int count;

        /**
         * The line total from total_price is stored in purchasePrice, while price holds the JSON
         * price value.
         */
        @SerializedName("total_price")
        public BigDecimal purchasePrice;

        @SerializedName("price")
        public BigDecimal price;

    }

    public static class OperationRecord implements Serializable {

        @SerializedName("operator")
        public String name;

        @SerializedName("action")
        public String action;

        /**
         * The created_at value is named time here, where sibling records call it createdAt.
         */
        @SerializedName("created_at")
        public long time;

    }

}
