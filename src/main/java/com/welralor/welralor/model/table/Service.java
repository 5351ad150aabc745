/*
 * Maps one row of the Service table through ORMLite and exposes it as an SKU of the service type.
 * Price is the only SKU value that can be changed. Stock, unit, limit and colour are fixed answers
 * rather than stored columns, and the cargo price is the same value as the plain price.
 */
package com.welralor.welralor.model.table;

import android.graphics.Color;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.welralor.welralor.model.generic.SKU;

import java.math.BigDecimal;

@DatabaseTable(tableName = "Service")
public class Service implements SKU {
    @DatabaseField(columnName = COLUMNS.ID, id = true)
    public long id;
    @DatabaseField(columnName = COLUMNS.CODE)
    public String code;
    @DatabaseField(columnName = COLUMNS.NAME)
    public String name;
    @DatabaseField(columnName = COLUMNS.ACCOUNT)
    public String account;
    @DatabaseField(columnName = COLUMNS.SERVICE_CATEGORY, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    public ServiceCategory serviceCategory;
    @DatabaseField(columnName = COLUMNS.PRICE)
    public BigDecimal price;
    /**
     * Returned unchanged by getTime; no unit is attached to it.
     */
    @DatabaseField(columnName = COLUMNS.TIME)
    public float time;

    @Override
    public long getSKUId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public BigDecimal getPrice() {
        return price;
    }

    @Override
    public BigDecimal getCargoPrice() {
        // No separate cargo price column exists, so the same stored price is returned for both.
        return price;
    }

    @Override
    public float getTime() {
        return time;
    }

    @Override
    public int getTypeColor() {
        // The colour string is parsed again on every call, and the result is the same each time.
        return Color.parseColor("#4a8d84");
    }

    @Override
    public int getSKUType() {
        return SKU_TYPE_SERVICE;
    }

    // Services have no stock limit
    @Override
    public int getStock() {
        return -1;
    }

    /**
     * Deliberately ignored, so getStock keeps returning -1 whatever value is passed.
     */
    @Override
    public void setStock(int stock) {
    }

    @Override
    public void setPrice(BigDecimal price) {
        // Replaces the price that getPrice and getCargoPrice both return.
        this.price = price;
    }

    @Override
    public String getUnit() {
        // There is no unit column, so callers always get null.
        return null;
    }

    @Override
    public int getLimit() {
        // Returns LIMIT_INFINITE, matching the missing stock count.
        return LIMIT_INFINITE;
    }

    public interface COLUMNS {
        String ID = "id";
        String NAME = "name";
        String ACCOUNT = "account";
        String SERVICE_CATEGORY = "serviceCategory";
        String PRICE = "price";
        String TIME = "time";
        String CODE = "code";
    }
}
