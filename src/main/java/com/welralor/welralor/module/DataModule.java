/*
 * Dagger module that supplies a single DatabaseAccessor and a single Gson per component.
 */
package com.welralor.welralor.module;

import android.content.Context;

import com.google.gson.Gson;
import com.welralor.welralor.database.DatabaseAccessor;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DataModule {
    /**
     * Passed to the DatabaseAccessor, which lives as long as the component because it is a
     * singleton.
     */
    private Context mApplicationContext;

    public DataModule(Context context) {
        this.mApplicationContext = context;
    }

    @Provides
    @Singleton
    public DatabaseAccessor databaseAccessor() {
        return new DatabaseAccessor(mApplicationContext);
    }

    @Provides
    @Singleton
    public Gson gson() {
        return new Gson();
    }
}
