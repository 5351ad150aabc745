/*
 * Maps one row of the ServiceCategory table and presents it as a Category whose SKUs are the
 * Service rows that refer to it. Unlike ProductSubCategory, it has no column for a parent
 * category.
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

@DatabaseTable(tableName = "ServiceCategory")
public class ServiceCategory extends TransientCheckable implements Category {
    @DatabaseField(columnName = COLUMNS.ID, id = true)
    public long id;
    @DatabaseField(columnName = COLUMNS.NAME)
    public String name;
    @DatabaseField(columnName = COLUMNS.ACCOUNT)
    public String account;
    /**
     * Filled by ORMLite with the Service rows whose serviceCategory column holds this id, and
     * handed out unchanged by getSKUs.
     */
    @ForeignCollectionField(columnName = COLUMNS.SERVICES)
    public ForeignCollection<Service> services;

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
        return services;
    }

    public interface COLUMNS {
        String ID = "id";
        String NAME = "name";
        String ACCOUNT = "account";
        String SERVICES = "services";
    }
}
