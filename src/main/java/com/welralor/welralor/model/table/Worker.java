/*
 * Maps one row of the Worker table through ORMLite and implements the generic Worker interface by
 * returning its id and name; the account column is stored but neither getter returns it.
 */
package com.welralor.welralor.model.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Worker")
public class Worker implements com.welralor.welralor.model.generic.Worker {
    @DatabaseField(columnName = COLUMNS.ID, id = true)
    public long id;
    @DatabaseField(columnName = COLUMNS.NAME)
    public String name;
    @DatabaseField(columnName = COLUMNS.ACCOUNT)
    public String account;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public interface COLUMNS {
        String ID = "id";
        String NAME = "name";
        String ACCOUNT = "account";
    }
}
