/*
 * ORMLite entity for a stocked product that also serves as an SKU, so code working with SKU can
 * handle it alongside other SKU kinds; the getters hand back stored columns, and a few return
 * fixed values.
 */
package com.welralor.welralor.model.table;

import android.graphics.Color;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.welralor.welralor.model.generic.SKU;

import java.math.BigDecimal;

@DatabaseTable(tableName = "Product")
public class Product implements SKU {

    /**
     * The primary key comes from the caller rather than being generated, and it is what getSKUId
     * returns.
     */
    @DatabaseField(columnName = COLUMNS.ID, id = true)
    public long id;

    @DatabaseField(columnName = COLUMNS.NAME)
    public String name;

    @DatabaseField(columnName = COLUMNS.CARGO_PRICE)
    public BigDecimal cargoPrice;

    @DatabaseField(columnName = COLUMNS.STOCK)
    public int stock;

    @DatabaseField(columnName = COLUMNS.PRICE)
    public BigDecimal price;

    @DatabaseField(columnName = COLUMNS.CODE)
    public String code;

    @DatabaseField(columnName = COLUMNS.UNIT)
    public String unit;

    /**
     * Reading a product also loads its sub-category row, and saving one whose sub-category has no
     * id yet creates that row first.
     */
    @DatabaseField(columnName = COLUMNS.PRODUCT_SUB_CATEGORY, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    public ProductSubCategory productSubCategory;

    @DatabaseField(columnName = COLUMNS.ACCOUNT)
    public String account;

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
        return cargoPrice;
    }

    /**
     * Returns -1.0f for every product, a fixed value rather than a column.
     */
    @Override
    public float getTime() {
        return -1.0f;
    }

    /**
     * Parses the hex string on every call; with six hex digits, the alpha byte is set to fully
     * opaque.
     */
    @Override
    public int getTypeColor() {
        return Color.parseColor("#62889d");
    }

    @Override
    public int getSKUType() {
        return SKU_TYPE_PRODUCT;
    }

    @Override
    public int getStock() {
        return stock;
    }

    @Override
    public void setStock(int stock) {
    }

    @Override
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public int getLimit() {
        return LIMIT_INFINITE;
    }

    public interface COLUMNS {

        String ID = "id";

        String NAME = "name";

        String CARGO_PRICE = "cargoPrice";

        String STOCK = "stock";

        String PRICE = "price";

        String CODE = "code";

        String UNIT = "unit";

        String PRODUCT_SUB_CATEGORY = "productSubCategory";

        String ACCOUNT = "account";
    }
}
