/*
 * Base for the app's activities. It fills its protected fields from the application's shared
 * component and answers showMessage by passing the call to the injected BaseUserInterface, so
 * subclasses can show messages on themselves.
 */
package com.welralor.welralor.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.welralor.welralor.app.WelraLorApplication;
import com.welralor.welralor.database.DatabaseAccessor;
import com.welralor.welralor.ui.BaseUserInterface;
import com.welralor.welralor.util.task.DefaultTaskErrorHandler;
import com.welralor.welralor.webservice.WelraLorWebService;
import com.welralor.welralor.webservice.filter.ErrorOccurFilter;
import com.welralor.welralor.webservice.filter.SessionExpireFilter;

import javax.inject.Inject;

/**
 * Dependencies are injected right after super.onCreate, so subclasses can use them in onCreate.
 */
public class BaseActivity extends FragmentActivity implements BaseUserInterface {

    /**
     * These fields are protected rather than private because BaseActivity_MembersInjector assigns
     * them directly.
     */
    @Inject
    protected BaseUserInterface mBaseUserInterface;
    @Inject
    protected DefaultTaskErrorHandler mDefaultTaskErrorHandler;
    @Inject
    protected WelraLorWebService mWelraLorWebService;
    @Inject
    protected SessionExpireFilter mDefaultSessionExpireFilter;
    @Inject
    protected ErrorOccurFilter mDefaultErrorOccurFilter;
    @Inject
    protected DatabaseAccessor mDatabaseAccessor;
    @Inject
    protected Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WelraLorApplication) getApplication()).getSharedComponents().inject(this);
    }

    @Override
    public void showMessage(CharSequence message) {
        // Calling this before onCreate has injected the field throws a NullPointerException.
        mBaseUserInterface.showMessage(message);
    }

    @Override
    public void showMessage(int resId) {
        mBaseUserInterface.showMessage(resId);
    }
}
