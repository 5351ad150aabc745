/*
 * Creates and upgrades the app's SQLite database through ORMLite, with one table per mapped model
 * class. On first open, onCreate makes the eleven tables that do not yet exist. When
 * DATABASE_VERSION is raised, onUpgrade drops all eleven tables and rebuilds them by calling
 * onCreate, so every stored row is lost. SQL errors in either step are only printed and not
 * rethrown, so opening the database still goes ahead with whatever tables were made before the
 * error.
 */
package com.welralor.welralor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.welralor.welralor.model.table.CheckCar;
import com.welralor.welralor.model.table.Order;
import com.welralor.welralor.model.table.OrderProduct;
import com.welralor.welralor.model.table.OrderService;
import com.welralor.welralor.model.table.OrderVIPCard;
import com.welralor.welralor.model.table.Product;
import com.welralor.welralor.model.table.ProductCategory;
import com.welralor.welralor.model.table.ProductSubCategory;
import com.welralor.welralor.model.table.Service;
import com.welralor.welralor.model.table.ServiceCategory;
import com.welralor.welralor.model.table.Worker;

import java.sql.SQLException;

public class DatabaseOpenHelper extends OrmLiteSqliteOpenHelper {
    /**
     * File name the helper opens in the app's private database directory.
     */
    private static final String DATABASE_NAME = "database.sqlite";
    /**
     * Raising this makes the framework call onUpgrade on the next open, which wipes and recreates
     * every table listed there.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context) {
        // Passing null as the cursor factory means the default SQLite cursors are used.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // The IfNotExists form lets this run again from onUpgrade, and it skips any table that
            // is already present instead of throwing.
            TableUtils.createTableIfNotExists(connectionSource, Product.class);
            TableUtils.createTableIfNotExists(connectionSource, Service.class);
            TableUtils.createTableIfNotExists(connectionSource, ProductSubCategory.class);
            TableUtils.createTableIfNotExists(connectionSource, ProductCategory.class);
            TableUtils.createTableIfNotExists(connectionSource, ServiceCategory.class);
            TableUtils.createTableIfNotExists(connectionSource, Order.class);
            TableUtils.createTableIfNotExists(connectionSource, OrderVIPCard.class);
            TableUtils.createTableIfNotExists(connectionSource, OrderProduct.class);
            TableUtils.createTableIfNotExists(connectionSource, OrderService.class);
            TableUtils.createTableIfNotExists(connectionSource, Worker.class);
            TableUtils.createTableIfNotExists(connectionSource, CheckCar.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors, so a table that was never created does not stop the
            // remaining drops.
            TableUtils.dropTable(connectionSource, Product.class, true);
            TableUtils.dropTable(connectionSource, Service.class, true);
            TableUtils.dropTable(connectionSource, ProductSubCategory.class, true);
            TableUtils.dropTable(connectionSource, ProductCategory.class, true);
            TableUtils.dropTable(connectionSource, ServiceCategory.class, true);
            TableUtils.dropTable(connectionSource, Order.class, true);
            TableUtils.dropTable(connectionSource, OrderVIPCard.class, true);
            TableUtils.dropTable(connectionSource, OrderProduct.class, true);
            TableUtils.dropTable(connectionSource, OrderService.class, true);
            TableUtils.dropTable(connectionSource, Worker.class, true);
            TableUtils.dropTable(connectionSource, CheckCar.class, true);
            // The schema is rebuilt from the current model classes after the drops; old rows are
            // not carried over.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
