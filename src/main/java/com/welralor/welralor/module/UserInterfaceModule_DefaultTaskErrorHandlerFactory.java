/*
 * Dagger factory that calls UserInterfaceModule.defaultTaskErrorHandler() for each get() and
 * returns the result unchanged; no handler is stored here, so sharing one depends on the caller's
 * scoping.
 */
package com.welralor.welralor.module;

import com.welralor.welralor.util.task.DefaultTaskErrorHandler;

import dagger.internal.Factory;

/**
 * Provides DefaultTaskErrorHandler through UserInterfaceModule.defaultTaskErrorHandler(), written by hand in the form Dagger 2.0 generates.
 */
public final class UserInterfaceModule_DefaultTaskErrorHandlerFactory implements Factory<DefaultTaskErrorHandler> {
  private final UserInterfaceModule module;

  public UserInterfaceModule_DefaultTaskErrorHandlerFactory(UserInterfaceModule module) {
    // This assert only fires when assertions are enabled; otherwise a null module surfaces at the
    // first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public DefaultTaskErrorHandler get() {
    DefaultTaskErrorHandler provided = module.defaultTaskErrorHandler();
    // A null handler fails here, since the provider method is not declared @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DefaultTaskErrorHandler> create(UserInterfaceModule module) {
    return new UserInterfaceModule_DefaultTaskErrorHandlerFactory(module);
  }
}
