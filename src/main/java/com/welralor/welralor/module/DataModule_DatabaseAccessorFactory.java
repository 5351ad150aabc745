/*
 * Dagger factory that calls DataModule.databaseAccessor() on every get() and keeps nothing itself,
 * so whether callers share one accessor is decided by the module, not here.
 */
package com.welralor.welralor.module;

import com.welralor.welralor.database.DatabaseAccessor;

import dagger.internal.Factory;

/**
 * Provides DatabaseAccessor through DataModule.databaseAccessor(), written by hand in the form Dagger 2.0 generates.
 */
public final class DataModule_DatabaseAccessorFactory implements Factory<DatabaseAccessor> {
  private final DataModule module;

  public DataModule_DatabaseAccessorFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DatabaseAccessor get() {
    DatabaseAccessor provided = module.databaseAccessor();
    // A null from the module fails here at once, because the provider method is not declared
    // @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DatabaseAccessor> create(DataModule module) {
    return new DataModule_DatabaseAccessorFactory(module);
  }
}
