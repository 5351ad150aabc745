/*
 * Dagger member injector for SyncService. It first lets the Service supertype injector run, then
 * fills the three injected fields of SyncService from their providers. The constructor and create
 * take the same four arguments, and create is the factory method that returns a new injector built
 * from them.
 */
package com.welralor.welralor.service;

import android.app.Service;

import com.welralor.welralor.database.DatabaseAccessor;
import com.welralor.welralor.webservice.WelraLorWebService;
import com.welralor.welralor.webservice.filter.SessionExpireFilter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<DatabaseAccessor> mDatabaseAccessorProvider;
  private final Provider<WelraLorWebService> mWelraLorWebServiceProvider;
  private final Provider<SessionExpireFilter> mSessionExpireFilterProvider;

  public SyncService_MembersInjector(
      MembersInjector<Service> supertypeInjector,
      Provider<DatabaseAccessor> mDatabaseAccessorProvider,
      Provider<WelraLorWebService> mWelraLorWebServiceProvider,
      Provider<SessionExpireFilter> mSessionExpireFilterProvider) {
    // These asserts check for null only when assertions are enabled in the JVM. Otherwise a null
    // argument is stored as it is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDatabaseAccessorProvider != null;
    this.mDatabaseAccessorProvider = mDatabaseAccessorProvider;
    assert mWelraLorWebServiceProvider != null;
    this.mWelraLorWebServiceProvider = mWelraLorWebServiceProvider;
    assert mSessionExpireFilterProvider != null;
    this.mSessionExpireFilterProvider = mSessionExpireFilterProvider;
  }

  @Override
  public void injectMembers(SyncService instance) {
    // A null instance fails with NullPointerException before any injector or provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members go first. After that, each field gets a fresh get() from its provider on
    // every injectMembers call, and whether that returns a new object depends on the provider.
    supertypeInjector.injectMembers(instance);
    instance.mDatabaseAccessor = mDatabaseAccessorProvider.get();
    instance.mWelraLorWebService = mWelraLorWebServiceProvider.get();
    instance.mSessionExpireFilter = mSessionExpireFilterProvider.get();
  }

  public static MembersInjector<SyncService> create(
      MembersInjector<Service> supertypeInjector,
      Provider<DatabaseAccessor> mDatabaseAccessorProvider,
      Provider<WelraLorWebService> mWelraLorWebServiceProvider,
      Provider<SessionExpireFilter> mSessionExpireFilterProvider) {  return new SyncService_MembersInjector(supertypeInjector, mDatabaseAccessorProvider, mWelraLorWebServiceProvider, mSessionExpireFilterProvider);
  }
}
