/*
 * Dagger factory that calls NetworkModule.persistentCookie() for each get(). It stores nothing and
 * the module builds a new jar on each call, so two calls give two jars unless something outside
 * this class keeps the first.
 */
package com.welralor.welralor.module;

import com.welralor.welralor.webservice.WelraLorPersistentCookieJar;

import dagger.internal.Factory;

/**
 * Provides WelraLorPersistentCookieJar through NetworkModule.persistentCookie(), written by hand in the form Dagger 2.0 generates.
 */
public final class NetworkModule_PersistentCookieFactory implements Factory<WelraLorPersistentCookieJar> {
  private final NetworkModule module;

  public NetworkModule_PersistentCookieFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WelraLorPersistentCookieJar get() {
    WelraLorPersistentCookieJar provided = module.persistentCookie();
    // Rejecting null here keeps a missing jar from reaching the HTTP client builder later.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WelraLorPersistentCookieJar> create(NetworkModule module) {
    return new NetworkModule_PersistentCookieFactory(module);
  }
}
