/*
 * Dagger factory for the main web service. It takes a client from its provider on every get() and
 * hands it to NetworkModule.webService() to build the Retrofit interface; the factory keeps no
 * instance between calls.
 */
package com.welralor.welralor.module;

import com.welralor.welralor.webservice.WelraLorWebService;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides WelraLorWebService through NetworkModule.webService(), written by hand in the form Dagger 2.0 generates.
 */
public final class NetworkModule_WebServiceFactory implements Factory<WelraLorWebService> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_WebServiceFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    assert module != null;
    this.module = module;
    // Checked only when assertions are enabled; a null provider would otherwise fail on the first
    // get().
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public WelraLorWebService get() {
    WelraLorWebService provided = module.webService(clientProvider.get());
    // A null proxy is turned into a NullPointerException, since webService() is not declared
    // @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WelraLorWebService> create(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_WebServiceFactory(module, clientProvider);
  }
}
