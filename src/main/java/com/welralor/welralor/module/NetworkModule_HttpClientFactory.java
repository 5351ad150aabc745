/*
 * Dagger factory that builds the HTTP client by first pulling a cookie jar from its provider and
 * then passing it to NetworkModule.httpClient(). Both steps repeat on every get(), so a single
 * shared client depends on scoping outside this class.
 */
package com.welralor.welralor.module;

import com.welralor.welralor.webservice.WelraLorPersistentCookieJar;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides OkHttpClient through NetworkModule.httpClient(), written by hand in the form Dagger 2.0 generates.
 */
public final class NetworkModule_HttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<WelraLorPersistentCookieJar> cookieJarProvider;

  public NetworkModule_HttpClientFactory(NetworkModule module,
      Provider<WelraLorPersistentCookieJar> cookieJarProvider) {
    assert module != null;
    this.module = module;
    assert cookieJarProvider != null;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public OkHttpClient get() {
    // The cookie jar provider is asked before the module method runs, so a failure there surfaces
    // before any client is built.
    OkHttpClient provided = module.httpClient(cookieJarProvider.get());
    if (provided == null) {
      // Null is refused because httpClient() is not marked @Nullable.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(NetworkModule module,
      Provider<WelraLorPersistentCookieJar> cookieJarProvider) {
    return new NetworkModule_HttpClientFactory(module, cookieJarProvider);
  }
}
