/*
 * ORMLite row for one product line of an Order, with a generated id and the order's uuid as its
 * foreign key.
 */
package com.welralor.welralor.model.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;

@DatabaseTable(tableName = "OrderProduct")
public class OrderProduct {

    @DatabaseField(columnName = COLUMNS.ID, generatedId = true)
    public long id;

    /**
     * productId is a plain long, not a foreign field, so nothing ties it to a Product row in the
     * database.
     */
    @DatabaseField(columnName = COLUMNS.PRODUCT_ID)
    public long productId;

    /**
     * foreignAutoCreate inserts the Order when it has no id yet, and foreignAutoRefresh loads the
     * whole Order each time this row is read, so a queried line comes with its Order filled in.
     */
    @DatabaseField(columnName = COLUMNS.ORDER, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    public Order order;

    @DatabaseField(columnName = COLUMNS.COUNT)
    public int count;

    @DatabaseField(columnName = COLUMNS.PIN)
    public String pin;

    @DatabaseField(columnName = COLUMNS.ORIGINAL_PRICE)
    public BigDecimal originalPrice;

    @DatabaseField(columnName = COLUMNS.PRICE)
    public BigDecimal price;

    @DatabaseField(columnName = COLUMNS.DISCOUNT)
    public BigDecimal discount;

    @DatabaseField(columnName = COLUMNS.DISCOUNT_TYPE)
    public int discountType;

    public interface COLUMNS {

        String ID = "id";

        String PRODUCT_ID = "productId";

        String ORDER = "order";

        String COUNT = "count";

        String WORKER = "worker";

        String PIN = "pin";

        String ORIGINAL_PRICE = "originalPrice";

        String PRICE = "price";

        String DISCOUNT = "discount";

        String DISCOUNT_TYPE = "discountType";
    }
}
