/*
 * Builds the shared object graph for activities, fragments, dialogs and the sync service, and
 * injects those objects from it. A Builder collects the three modules, and the private constructor
 * then wires every provider once in initialize. Each module-backed dependency is wrapped in a
 * ScopedProvider, so one component hands out a single instance of it. Providers that depend on
 * others receive those wrappers, which is how shared objects such as the HTTP client are reused.
 * The inject methods only pass their target to the matching members injector, which fills its
 * fields from these providers.
 */
package com.welralor.welralor.component;

import android.app.Service;

import com.google.gson.Gson;
import com.welralor.welralor.database.DatabaseAccessor;
import com.welralor.welralor.module.DataModule;
import com.welralor.welralor.module.DataModule_DatabaseAccessorFactory;
import com.welralor.welralor.module.DataModule_GsonFactory;
import com.welralor.welralor.module.NetworkModule;
import com.welralor.welralor.module.NetworkModule_DefaultErrorOccurFilterFactory;
import com.welralor.welralor.module.NetworkModule_DefaultSessionExpireFilterFactory;
import com.welralor.welralor.module.NetworkModule_HttpClientFactory;
import com.welralor.welralor.module.NetworkModule_PersistentCookieFactory;
import com.welralor.welralor.module.NetworkModule_PiFaWebServiceFactory;
import com.welralor.welralor.module.NetworkModule_WebServiceFactory;
import com.welralor.welralor.module.UserInterfaceModule;
import com.welralor.welralor.module.UserInterfaceModule_BaseUserInterfaceFactory;
import com.welralor.welralor.module.UserInterfaceModule_DefaultTaskErrorHandlerFactory;
import com.welralor.welralor.service.SyncService;
import com.welralor.welralor.service.SyncService_MembersInjector;
import com.welralor.welralor.ui.BaseUserInterface;
import com.welralor.welralor.ui.activity.BaseActivity;
import com.welralor.welralor.ui.activity.BaseActivity_MembersInjector;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.ui.fragment.BaseDialogFragment_MembersInjector;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.ui.fragment.BaseFragement_MembersInjector;
import com.welralor.welralor.util.task.DefaultTaskErrorHandler;
import com.welralor.welralor.webservice.WelraLorPersistentCookieJar;
import com.welralor.welralor.webservice.WelraLorWebService;
import com.welralor.welralor.webservice.PiFaWebService;
import com.welralor.welralor.webservice.filter.ErrorOccurFilter;
import com.welralor.welralor.webservice.filter.SessionExpireFilter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerSharedComponents implements SharedComponents {
  private Provider<BaseUserInterface> baseUserInterfaceProvider;

  private Provider<DefaultTaskErrorHandler> defaultTaskErrorHandlerProvider;

  /**
   * Feeds httpClientProvider, so the cookie jar injected into the client is the component's single
   * jar instance.
   */
  private Provider<WelraLorPersistentCookieJar> persistentCookieProvider;

  private Provider<OkHttpClient> httpClientProvider;

  private Provider<WelraLorWebService> webServiceProvider;

  private Provider<SessionExpireFilter> defaultSessionExpireFilterProvider;

  private Provider<ErrorOccurFilter> defaultErrorOccurFilterProvider;

  private Provider<DatabaseAccessor> databaseAccessorProvider;

  private Provider<Gson> gsonProvider;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private Provider<PiFaWebService> piFaWebServiceProvider;

  private MembersInjector<BaseFragement> baseFragementMembersInjector;

  private MembersInjector<BaseDialogFragment> baseDialogFragmentMembersInjector;

  private MembersInjector<SyncService> syncServiceMembersInjector;

  /**
   * Reachable only through Builder.build, which has already rejected missing modules, so
   * initialize reads the builder's modules without its own null checks.
   */
  private DaggerSharedComponents(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must be assigned before any later provider or injector that takes
   * it as an argument, because the field's value is captured at that call. Moving
   * httpClientProvider below webServiceProvider, for example, would hand null to the web service
   * factory.
   */
  private void initialize(final Builder builder) {

    this.baseUserInterfaceProvider =
        ScopedProvider.create(
            UserInterfaceModule_BaseUserInterfaceFactory.create(builder.userInterfaceModule));

    this.defaultTaskErrorHandlerProvider =
        ScopedProvider.create(
            UserInterfaceModule_DefaultTaskErrorHandlerFactory.create(
                builder.userInterfaceModule));

    this.persistentCookieProvider =
        ScopedProvider.create(
            NetworkModule_PersistentCookieFactory.create(builder.networkModule));

    // Takes the scoped cookie provider rather than a new jar, so cookies the client stores land in
    // the same jar every other user of persistentCookieProvider sees.
    this.httpClientProvider =
        ScopedProvider.create(
            NetworkModule_HttpClientFactory.create(
                builder.networkModule, persistentCookieProvider));

    this.webServiceProvider =
        ScopedProvider.create(
            NetworkModule_WebServiceFactory.create(builder.networkModule, httpClientProvider));

    this.defaultSessionExpireFilterProvider =
        ScopedProvider.create(
            NetworkModule_DefaultSessionExpireFilterFactory.create(builder.networkModule));

    this.defaultErrorOccurFilterProvider =
        ScopedProvider.create(
            NetworkModule_DefaultErrorOccurFilterFactory.create(builder.networkModule));

    this.databaseAccessorProvider =
        ScopedProvider.create(DataModule_DatabaseAccessorFactory.create(builder.dataModule));

    this.gsonProvider = ScopedProvider.create(DataModule_GsonFactory.create(builder.dataModule));

    // The no-op supertype injector means only the members listed here are set. The provider
    // arguments must follow the order of the injector's create signature, since several are passed
    // positionally.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(),
            baseUserInterfaceProvider,
            defaultTaskErrorHandlerProvider,
            webServiceProvider,
            defaultSessionExpireFilterProvider,
            defaultErrorOccurFilterProvider,
            databaseAccessorProvider,
            gsonProvider);

    // Built on the same httpClientProvider as webServiceProvider, so both web services share one
    // OkHttpClient and its cookies.
    this.piFaWebServiceProvider =
        ScopedProvider.create(
            NetworkModule_PiFaWebServiceFactory.create(
                builder.networkModule, httpClientProvider));

    // Same providers as the activity and dialog injectors plus piFaWebServiceProvider; among the
    // four injectors, only fragments receive this second web service.
    this.baseFragementMembersInjector =
        BaseFragement_MembersInjector.create(
            MembersInjectors.<BaseFragement>noOp(),
            baseUserInterfaceProvider,
            defaultTaskErrorHandlerProvider,
            webServiceProvider,
            defaultSessionExpireFilterProvider,
            defaultErrorOccurFilterProvider,
            piFaWebServiceProvider,
            databaseAccessorProvider,
            gsonProvider);

    this.baseDialogFragmentMembersInjector =
        BaseDialogFragment_MembersInjector.create(
            MembersInjectors.<BaseDialogFragment>noOp(),
            baseUserInterfaceProvider,
            defaultTaskErrorHandlerProvider,
            webServiceProvider,
            defaultSessionExpireFilterProvider,
            defaultErrorOccurFilterProvider,
            databaseAccessorProvider,
            gsonProvider);

    // The sync service receives only the database, the main web service and the session-expire
    // filter, none of the UI objects.
    this.syncServiceMembersInjector =
        SyncService_MembersInjector.create(
            MembersInjectors.<Service>noOp(),
            databaseAccessorProvider,
            webServiceProvider,
            defaultSessionExpireFilterProvider);
  }

  @Override
  public void inject(BaseActivity activity) {
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseFragement fragment) {
    baseFragementMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BaseDialogFragment dialog) {
    baseDialogFragmentMembersInjector.injectMembers(dialog);
  }

  @Override
  public void inject(SyncService service) {
    syncServiceMembersInjector.injectMembers(service);
  }

  public static final class Builder {
    private UserInterfaceModule userInterfaceModule;
    private NetworkModule networkModule;
    private DataModule dataModule;

    private Builder() {
    }

    /**
     * A module that was never set is reported here, by name, as IllegalStateException. Passing
     * null to a setter fails earlier with NullPointerException, so build never sees a null module
     * it was explicitly given.
     */
    public SharedComponents build() {
      if (userInterfaceModule == null) {
        throw new IllegalStateException("userInterfaceModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      if (dataModule == null) {
        throw new IllegalStateException("dataModule must be set");
      }
      return new DaggerSharedComponents(this);
    }

    /**
     * Calling a setter again replaces the earlier module; the one set last before build is used.
     */
    public Builder userInterfaceModule(UserInterfaceModule userInterfaceModule) {
      if (userInterfaceModule == null) {
        throw new NullPointerException("userInterfaceModule");
      }
      this.userInterfaceModule = userInterfaceModule;
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      if (dataModule == null) {
        throw new NullPointerException("dataModule");
      }
      this.dataModule = dataModule;
      return this;
    }
  }
}
