/*
 * ORMLite entity for an order, keyed by a uuid string, holding customer and car details, money
 * amounts as BigDecimal, a link to one CheckCar row and three child collections. Rows in
 * OrderService, OrderProduct and OrderVIPCard point back through their own order foreign field,
 * and ORMLite builds the services, products and vipCards collections from those back references.
 * Column names come from COLUMNS, so queries should use those constants.
 */
package com.welralor.welralor.model.table;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;

@DatabaseTable(tableName = "Order")
public class Order {

    /**
     * id = true makes uuid a primary key supplied by the caller rather than generated, so it must
     * be set before create; creating a second order with the same uuid fails.
     */
    @DatabaseField(columnName = COLUMNS.UUID, id = true)
    public String uuid;

    /**
     * Coupon ids kept as one serialized blob, not as separate rows.
     */
    @DatabaseField(columnName = COLUMNS.COUPONS, dataType = DataType.SERIALIZABLE)
    public Long[] coupons;

    @DatabaseField(columnName = COLUMNS.CAR_TYPE)
    public String carType;

    @DatabaseField(columnName = COLUMNS.CAR_NUMBER)
    public String carNumber;

    @DatabaseField(columnName = COLUMNS.VIN)
    public String vin;

    @DatabaseField(columnName = COLUMNS.NAME)
    public String name;

    @DatabaseField(columnName = COLUMNS.GENDER)
    public int gender;

    @DatabaseField(columnName = COLUMNS.PHONE)
    public String phone;

    @DatabaseField(columnName = COLUMNS.GIVING_CREDIT_AMOUNT)
    public BigDecimal givingCreditAmount;

    /**
     * The mileage, stored in the column named "course"; queries must use COLUMNS.COURSE.
     */
    @DatabaseField(columnName = COLUMNS.COURSE)
    public int course;

    @DatabaseField(columnName = COLUMNS.TIME)
    public long time;

    @DatabaseField(columnName = COLUMNS.PREPAID_CARD_ID)
    public long prepaidCardId;

    @DatabaseField(columnName = COLUMNS.CUSTOMER_TYPE)
    public int customerType;

    @DatabaseField(columnName = COLUMNS.DISCOUNT_REASON)
    public String discountReason;

    /**
     * Only the CheckCar id is stored here; without foreignAutoRefresh a queried Order gets a
     * CheckCar holding just that id until it is refreshed, and the CheckCar must be created first
     * so that its id is set.
     */
    @DatabaseField(columnName = COLUMNS.CHECK_CAR, foreign = true)
    public CheckCar checkCar;

    @DatabaseField(columnName = COLUMNS.ORIGINAL_PRICE)
    public BigDecimal originalPrice;

    @DatabaseField(columnName = COLUMNS.PREPAID_CARD_CARD_AMOUNT)
    public BigDecimal prePaidCardAmount;

    @DatabaseField(columnName = COLUMNS.DISCOUNT)
    public BigDecimal discount;

    @DatabaseField(columnName = COLUMNS.PRICE)
    public BigDecimal price;

    @DatabaseField(columnName = COLUMNS.STATUS)
    public int status;

    @DatabaseField(columnName = COLUMNS.DISCOUNT_TYPE)
    public int discountType;

    /**
     * These collections are null on an Order built with new until ORMLite assigns them; they are
     * lazy by default, so each iteration reads rows from the database.
     */
    @ForeignCollectionField(columnName = COLUMNS.SERVICES)
    public ForeignCollection<OrderService> services;

    @ForeignCollectionField(columnName = COLUMNS.PRODUCTS)
    public ForeignCollection<OrderProduct> products;

    @ForeignCollectionField(columnName = COLUMNS.VIP_CARDS)
    public ForeignCollection<OrderVIPCard> vipCards;

    @DatabaseField(columnName = COLUMNS.ACCOUNT)
    public String account;

    public interface COLUMNS {

        String APPOINT_ID = "appointId";

        String UUID = "uuid";

        String NAME = "name";

        String GENDER = "gender";

        String CAR_TYPE = "carType";

        String GIVING_CREDIT_AMOUNT = "givingCreditAmount";

        String PHONE = "phone";

        String CAR_NUMBER = "carNumber";

        String VIN = "vin";

        String COUPONS = "coupons";

        String COURSE = "course";

        String CHECK_CAR = "checkCar";

        String SERVICES = "services";

        String PRICE = "price";

        String TIME = "time";

        String PRODUCTS = "products";

        String CUSTOMER_TYPE = "customerType";

        String VIP_CARDS = "vipCards";

        String PREPAID_CARD_ID = "prepaidCardId";

        String DISCOUNT_REASON = "discountReason";

        String PREPAID_CARD_CARD_AMOUNT = "prePaidCardAmount";

        String DISCOUNT_TYPE = "discountType";

        String DISCOUNT = "discount";

        String ORIGINAL_PRICE = "originalPrice";

        String STATUS = "status";

        String ACCOUNT = "account";
    }
}
