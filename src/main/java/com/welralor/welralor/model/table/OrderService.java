/*
 * ORMLite row for one service line of an Order, with the same foreign link, price and discount
 * columns as OrderProduct plus an array of worker ids.
 */
package com.welralor.welralor.model.table;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;

@DatabaseTable(tableName = "OrderService")
public class OrderService {

    @DatabaseField(columnName = COLUMNS.ID, generatedId = true)
    public long id;

    @DatabaseField(columnName = COLUMNS.SERVICE_ID)
    public long serviceId;

    /**
     * Same auto-create and auto-refresh settings as the product line, so saving a service line can
     * also insert its Order.
     */
    @DatabaseField(columnName = COLUMNS.ORDER, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    public Order order;

    @DatabaseField(columnName = COLUMNS.COUNT)
    public int count;

    /**
     * Worker ids are stored as one Java-serialized Long[] blob; a null array stays null, and no
     * single worker can be found by query.
     */
    @DatabaseField(columnName = COLUMNS.WORKER, dataType = DataType.SERIALIZABLE)
    public Long[] worker;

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

        String SERVICE_ID = "serviceId";

        String ORDER = "order";

        String COUNT = "count";

        String WORKER = "worker";

        String ORIGINAL_PRICE = "originalPrice";

        String PRICE = "price";

        String DISCOUNT_TYPE = "discountType";

        String DISCOUNT = "discount";
    }
}
