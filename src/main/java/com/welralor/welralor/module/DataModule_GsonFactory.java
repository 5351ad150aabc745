/*
 * Dagger factory that hands out whatever DataModule.gson() returns, calling the module again on
 * each get().
 */
package com.welralor.welralor.module;

import com.google.gson.Gson;

import dagger.internal.Factory;

/**
 * Provides Gson through DataModule.gson(), written by hand in the form Dagger 2.0 generates.
 */
public final class DataModule_GsonFactory implements Factory<Gson> {
  private final DataModule module;

  public DataModule_GsonFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    Gson provided = module.gson();
    // Null is rejected with a NullPointerException, since the provider method is not marked
    // @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Gson> create(DataModule module) {
    return new DataModule_GsonFactory(module);
  }
}
