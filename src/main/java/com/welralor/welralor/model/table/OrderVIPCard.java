/*
 * ORMLite row tying a card line, its count and a serialized worker id array to an Order.
 */
package com.welralor.welralor.model.table;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "OrderVIPCard")
public class OrderVIPCard {

    @DatabaseField(columnName = COLUMNS.ID, generatedId = true)
    public long id;

    /**
     * The card id lives in the column named productId, so queries on it must use
     * COLUMNS.PRODUCT_ID.
     */
    @DatabaseField(columnName = COLUMNS.PRODUCT_ID)
    public long vipCardId;

    @DatabaseField(columnName = COLUMNS.ORDER, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    public Order order;

    @DatabaseField(columnName = COLUMNS.COUNT)
    public int count;

    /**
     * Serialized as one blob, like OrderService.worker.
     */
    @DatabaseField(columnName = COLUMNS.WORKER, dataType = DataType.SERIALIZABLE)
    public Long[] worker;

    public interface COLUMNS {

        String ID = "id";

        String PRODUCT_ID = "productId";

        String ORDER = "order";

        String COUNT = "count";

        String WORKER = "worker";
    }
}
