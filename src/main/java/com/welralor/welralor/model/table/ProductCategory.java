/*
 * ORMLite entity for a top-level product category, exposed through the Category interface and
 * extending TransientCheckable. Its sub-categories come from ProductSubCategory rows that point
 * back to it.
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

@DatabaseTable(tableName = "ProductCategory")
public class ProductCategory extends TransientCheckable implements Category {

    @DatabaseField(columnName = COLUMNS.ID, id = true)
    public long id;

    @DatabaseField(columnName = COLUMNS.NAME)
    public String name;

    @ForeignCollectionField(columnName = COLUMNS.SUB_CATEGORIES)
    public ForeignCollection<ProductSubCategory> subCategories;

    @DatabaseField(columnName = COLUMNS.ACCOUNT)
    public String account;

    @Override
    public CharSequence getCategoryName() {
        return name;
    }

    @Override
    public long getCategoryId() {
        return id;
    }

    /**
     * The ForeignCollection is itself a Collection, so it is returned as is; it stays null until
     * ORMLite fills it, for example on an object built with new.
     */
    @Override
    public Collection<? extends Category> getSubCategories() {
        return subCategories;
    }

    /**
     * Always null, because this category hands out no SKUs directly, so callers must check for
     * null before iterating.
     */
    @Override
    public Collection<? extends SKU> getSKUs() {
        return null;
    }

    public interface COLUMNS {

        String ID = "id";

        String NAME = "name";

        String SUB_CATEGORIES = "subCategories";

        String ACCOUNT = "account";
    }
}
