/*
 * Dagger factory for the PiFa service. Each get() asks the client provider for an OkHttpClient and
 * passes it to NetworkModule.piFaWebService(), which builds a Retrofit proxy over it; nothing is
 * cached here.
 */
package com.welralor.welralor.module;

import com.welralor.welralor.webservice.PiFaWebService;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides PiFaWebService through NetworkModule.piFaWebService(), written by hand in the form Dagger 2.0 generates.
 */
public final class NetworkModule_PiFaWebServiceFactory implements Factory<PiFaWebService> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_PiFaWebServiceFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    assert module != null;
    this.module = module;
    // As with the module check above, this assert is skipped unless assertions are enabled.
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public PiFaWebService get() {
    PiFaWebService provided = module.piFaWebService(clientProvider.get());
    // A null service throws here, because the provider method is not @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PiFaWebService> create(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_PiFaWebServiceFactory(module, clientProvider);
  }
}
