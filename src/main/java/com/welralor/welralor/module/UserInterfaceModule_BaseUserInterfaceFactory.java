/*
 * Dagger factory that returns UserInterfaceModule.baseUserInterface() for each get(). It caches
 * nothing, so repeated calls give whatever the module returns each time.
 */
package com.welralor.welralor.module;

import com.welralor.welralor.ui.BaseUserInterface;

import dagger.internal.Factory;

/**
 * Provides BaseUserInterface through UserInterfaceModule.baseUserInterface(), written by hand in the form Dagger 2.0 generates.
 */
public final class UserInterfaceModule_BaseUserInterfaceFactory implements Factory<BaseUserInterface> {
  private final UserInterfaceModule module;

  public UserInterfaceModule_BaseUserInterfaceFactory(UserInterfaceModule module) {
    // Effective only with assertions enabled; without them a null module fails later inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseUserInterface get() {
    BaseUserInterface provided = module.baseUserInterface();
    // Null is refused, because the provider method carries no @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BaseUserInterface> create(UserInterfaceModule module) {
    return new UserInterfaceModule_BaseUserInterfaceFactory(module);
  }
}
