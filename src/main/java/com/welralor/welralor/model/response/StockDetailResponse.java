/*
 * Detail of one stock purchase list, split into three JSON sections: the operation history, the
 * product lines, and the purchase header under "purchase_info". Each type is Serializable so the
 * whole detail can be passed with Java serialization.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class StockDetailResponse implements Serializable {

	@SerializedName("operate_history")
	public List<OperationRecord> operationRecords;
	@SerializedName("product_info")
	public List<ProductInfo> products;
	@SerializedName("purchase_info")
	public StockInfo info;

	public static class OperationRecord implements Serializable {
		@SerializedName("action")
		public String action;
		@SerializedName("created_at")
		public long time;
		@SerializedName("operator")
		public String name;
	}

	public static class ProductInfo implements Serializable {
		/**
		 * ProductInfo keeps both a unit "price" and a line "total_price"; the total is read as
		 * sent, not computed here from price times count.
		 */
		@SerializedName("product_id")   public long id;
		@SerializedName("product_name") public String name;
		@SerializedName("price")        public BigDecimal price;
		@SerializedName("quantity")     public int count;
		@SerializedName("total_price")  public BigDecimal purchasePrice;
	}

	public static class StockInfo implements Serializable {
		/**
		 * These constants are plain ints with no link in code to the fields below; nothing here
		 * checks that status, stockStatus or payType holds one of them. StockResponse reads the
		 * same "status" and "rk_status" keys but names its values differently.
		 */
		public static final int STATUS_NORMAL = 1;
		public static final int STATUS_CREDIT = 2;
		public static final int STATUS_IN_PROGRESS = 3;
		public static final int STATUS_ABANDON = 4;

		public static final int STOCK_STATUS_MANUAL_STOCK = 0;
		public static final int STOCK_STATUS_AUTO_STOCK = 1;

		public static final int PAY_TYPE_NOT_PAY = 1;
		public static final int PAY_TYPE_CASH = 2;
		public static final int PAY_TYPE_ALL_CREDIT = 3;
		public static final int PAY_TYPE_PART_CREDIT = 4;



		@SerializedName("contact")
		public String contact;
		@SerializedName("phone")
		public String phone;
		/**
		 * Two totals come from different keys: "total_amount" fills price, while "total_price"
		 * further down fills amount.
		 */
		@SerializedName("total_amount") public BigDecimal price;
		@SerializedName("pay_type") public int payType;
		@SerializedName("provider_name") public String providerName;
		@SerializedName("provider_id") public long providerId;

		@SerializedName("total_quantity")
		public int count;
		/**
		 * belongToId and belongTo come from the "mechanic_*" keys, while worker comes from
		 * "clerk_name".
		 */
		@SerializedName("mechanic_id") public long belongToId;
		@SerializedName("mechanic_name") public String belongTo;
		@SerializedName("comment") public String comment;

		@SerializedName("clerk_name") public String worker;
		@SerializedName("created_at") public long createdAt;
		/**
		 * Same key as StockResponse.stockNumber, so list and detail share the purchase list
		 * number; "rkd_no" below is a separate number.
		 */
		@SerializedName("rk_purchase_list_no")
		public String stockNumber;
		@SerializedName("rk_purchase_list_id")
		public long id;
		@SerializedName("rkd_no")
		public String number;
		@SerializedName("rk_status")
		public int stockStatus;
		@SerializedName("status")
		public int status;
		@SerializedName("total_price")
		public BigDecimal amount;
	}
}
