/*
 * Dagger factory that returns NetworkModule.defaultSessionExpireFilter() on each get() and holds
 * no instance itself, so sharing one filter is left to whatever wraps this factory.
 */
package com.welralor.welralor.module;

import com.welralor.welralor.webservice.filter.SessionExpireFilter;

import dagger.internal.Factory;

/**
 * Provides SessionExpireFilter through NetworkModule.defaultSessionExpireFilter(), written by hand in the form Dagger 2.0 generates.
 */
public final class NetworkModule_DefaultSessionExpireFilterFactory implements Factory<SessionExpireFilter> {
  private final NetworkModule module;

  public NetworkModule_DefaultSessionExpireFilterFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SessionExpireFilter get() {
    SessionExpireFilter provided = module.defaultSessionExpireFilter();
    // A null result fails fast with a NullPointerException, because the provider method is not
    // declared @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SessionExpireFilter> create(NetworkModule module) {
    return new NetworkModule_DefaultSessionExpireFilterFactory(module);
  }
}
