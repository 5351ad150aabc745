/*
 * Maps one row of the ProductSubCategory table through ORMLite and presents it as a Category whose
 * SKUs are the Product rows pointing back at it. Each subcategory refers to one ProductCategory,
 * which is loaded along with it, and it has no nested subcategories.
 */
package com.welralor.welralor.model.table;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.welralor.welralor.model.generic.Category;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.util.TransientCheckable;

import java.util.Collection;

@DatabaseTable(tableName = "ProductSubCategory")
public class ProductSubCategory extends TransientCheckable implements Category {
    @DatabaseField(columnName = COLUMNS.ID, id = true)
    public long id;
    @DatabaseField(columnName = COLUMNS.NAME)
    public String name;
    @DatabaseField(columnName = COLUMNS.ACCOUNT)
    public String account;
    /**
     * foreignAutoCreate inserts the referenced ProductCategory if it does not exist when this row
     * is saved, and foreignAutoRefresh fills its columns when this row is read.
     */
    @DatabaseField(columnName = COLUMNS.PRODUCT_CATEGORY, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    public ProductCategory productCategory;
    /**
     * Filled by ORMLite when the row is read through a DAO; on an instance built in code it stays
     * null unless assigned.
     */
    @ForeignCollectionField(columnName = COLUMNS.PRODUCTS)
    public ForeignCollection<Product> products;

    @Override
    public CharSequence getCategoryName() {
        return name;
    }

    @Override
    public long getCategoryId() {
        return id;
    }

    @Override
    public Collection<? extends Category> getSubCategories() {
        // Null rather than an empty list, so callers must check before iterating.
        return null;
    }

    @Override
    public Collection<? extends SKU> getSKUs() {
        return products;
    }

    public interface COLUMNS {
        String ID = "id";
        String NAME = "name";
        String ACCOUNT = "account";
        String PRODUCT_CATEGORY = "productCategory";
        String PRODUCTS = "products";
    }
}
