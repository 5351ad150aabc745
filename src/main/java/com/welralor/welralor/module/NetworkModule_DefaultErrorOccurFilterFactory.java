/*
 * Dagger factory for the error filter that calls NetworkModule.defaultErrorOccurFilter() on every
 * get(); this class keeps no instance of its own, so any reuse is arranged outside it.
 */
package com.welralor.welralor.module;

import com.welralor.welralor.webservice.filter.ErrorOccurFilter;

import dagger.internal.Factory;

/**
 * Provides ErrorOccurFilter through NetworkModule.defaultErrorOccurFilter(), written by hand in the form Dagger 2.0 generates.
 */
public final class NetworkModule_DefaultErrorOccurFilterFactory implements Factory<ErrorOccurFilter> {
  private final NetworkModule module;

  public NetworkModule_DefaultErrorOccurFilterFactory(NetworkModule module) {
    // This assert runs only when assertions are enabled; otherwise a null module shows up later as
    // a NullPointerException from get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ErrorOccurFilter get() {
    ErrorOccurFilter provided = module.defaultErrorOccurFilter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ErrorOccurFilter> create(NetworkModule module) {
    return new NetworkModule_DefaultErrorOccurFilterFactory(module);
  }
}
