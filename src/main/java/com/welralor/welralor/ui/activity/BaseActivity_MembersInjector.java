/*
 * Dagger members injector that fills BaseActivity's seven injected fields. It keeps one Provider
 * per field plus an injector for the supertype. injectMembers runs the supertype injector first,
 * then assigns each field from a fresh get() on its provider. Whether a field receives a shared or
 * a new object is decided by the provider passed in, not here.
 */
package com.welralor.welralor.ui.activity;

import com.google.gson.Gson;
import com.welralor.welralor.database.DatabaseAccessor;
import com.welralor.welralor.ui.BaseUserInterface;
import com.welralor.welralor.util.task.DefaultTaskErrorHandler;
import com.welralor.welralor.webservice.WelraLorWebService;
import com.welralor.welralor.webservice.filter.ErrorOccurFilter;
import com.welralor.welralor.webservice.filter.SessionExpireFilter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the @Inject fields of BaseActivity, written by hand in the form Dagger 2.0 generates.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Covers injected members declared above BaseActivity; it runs before this class's own
   * assignments.
   */
  private final MembersInjector<? super BaseActivity> supertypeInjector;
  private final Provider<BaseUserInterface> mBaseUserInterfaceProvider;
  private final Provider<DefaultTaskErrorHandler> mDefaultTaskErrorHandlerProvider;
  private final Provider<WelraLorWebService> mWelraLorWebServiceProvider;
  private final Provider<SessionExpireFilter> mDefaultSessionExpireFilterProvider;
  private final Provider<ErrorOccurFilter> mDefaultErrorOccurFilterProvider;
  private final Provider<DatabaseAccessor> mDatabaseAccessorProvider;
  private final Provider<Gson> mGsonProvider;

  public BaseActivity_MembersInjector(
      MembersInjector<? super BaseActivity> supertypeInjector,
      Provider<BaseUserInterface> mBaseUserInterfaceProvider,
      Provider<DefaultTaskErrorHandler> mDefaultTaskErrorHandlerProvider,
      Provider<WelraLorWebService> mWelraLorWebServiceProvider,
      Provider<SessionExpireFilter> mDefaultSessionExpireFilterProvider,
      Provider<ErrorOccurFilter> mDefaultErrorOccurFilterProvider,
      Provider<DatabaseAccessor> mDatabaseAccessorProvider,
      Provider<Gson> mGsonProvider) {
    // These asserts check only when the JVM has assertions enabled; without them a null argument
    // fails later, at the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBaseUserInterfaceProvider != null;
    this.mBaseUserInterfaceProvider = mBaseUserInterfaceProvider;
    assert mDefaultTaskErrorHandlerProvider != null;
    this.mDefaultTaskErrorHandlerProvider = mDefaultTaskErrorHandlerProvider;
    assert mWelraLorWebServiceProvider != null;
    this.mWelraLorWebServiceProvider = mWelraLorWebServiceProvider;
    assert mDefaultSessionExpireFilterProvider != null;
    this.mDefaultSessionExpireFilterProvider = mDefaultSessionExpireFilterProvider;
    assert mDefaultErrorOccurFilterProvider != null;
    this.mDefaultErrorOccurFilterProvider = mDefaultErrorOccurFilterProvider;
    assert mDatabaseAccessorProvider != null;
    this.mDatabaseAccessorProvider = mDatabaseAccessorProvider;
    assert mGsonProvider != null;
    this.mGsonProvider = mGsonProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity is reported with a named NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Direct writes to the protected fields compile because this class shares BaseActivity's
    // package; moving either class would break them.
    instance.mBaseUserInterface = mBaseUserInterfaceProvider.get();
    instance.mDefaultTaskErrorHandler = mDefaultTaskErrorHandlerProvider.get();
    instance.mWelraLorWebService = mWelraLorWebServiceProvider.get();
    instance.mDefaultSessionExpireFilter = mDefaultSessionExpireFilterProvider.get();
    instance.mDefaultErrorOccurFilter = mDefaultErrorOccurFilterProvider.get();
    instance.mDatabaseAccessor = mDatabaseAccessorProvider.get();
    instance.mGson = mGsonProvider.get();
  }

  /**
   * Every parameter has a distinct type, so passing the providers in the wrong order fails to
   * compile rather than mixing up fields.
   */
  public static MembersInjector<BaseActivity> create(
      MembersInjector<? super BaseActivity> supertypeInjector,
      Provider<BaseUserInterface> mBaseUserInterfaceProvider,
      Provider<DefaultTaskErrorHandler> mDefaultTaskErrorHandlerProvider,
      Provider<WelraLorWebService> mWelraLorWebServiceProvider,
      Provider<SessionExpireFilter> mDefaultSessionExpireFilterProvider,
      Provider<ErrorOccurFilter> mDefaultErrorOccurFilterProvider,
      Provider<DatabaseAccessor> mDatabaseAccessorProvider,
      Provider<Gson> mGsonProvider) {
    return new BaseActivity_MembersInjector(supertypeInjector, mBaseUserInterfaceProvider, mDefaultTaskErrorHandlerProvider, mWelraLorWebServiceProvider, mDefaultSessionExpireFilterProvider, mDefaultErrorOccurFilterProvider, mDatabaseAccessorProvider, mGsonProvider);
  }
}
