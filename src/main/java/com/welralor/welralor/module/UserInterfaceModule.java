/*
 * Dagger module that supplies a single BaseUserInterfaceImpl and a single DefaultTaskErrorHandler
 * per component, both built from the Context given to the constructor.
 */
package com.welralor.welralor.module;

import android.content.Context;

import com.welralor.welralor.ui.BaseUserInterface;
import com.welralor.welralor.ui.BaseUserInterfaceImpl;
import com.welralor.welralor.util.task.DefaultTaskErrorHandler;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class UserInterfaceModule {
    /**
     * Shared by both providers; it stays referenced for as long as the singletons that hold it
     * exist.
     */
    private Context mContext;

    public UserInterfaceModule(Context context) {
        this.mContext = context;
    }

    @Provides
    @Singleton
    public BaseUserInterface baseUserInterface() {
        return new BaseUserInterfaceImpl(mContext);
    }

    @Provides
    @Singleton
    public DefaultTaskErrorHandler defaultTaskErrorHandler() {
        return new DefaultTaskErrorHandler(mContext);
    }
}
