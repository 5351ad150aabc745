/*
 * Gives every subclass its shared services and leaves the view to the subclass. The application's
 * component fills the @Inject fields in onAttach, so they are null until the fragment is attached.
 * onCreateView hands view creation to onCreateRootView unchanged. Both showMessage overloads
 * forward to the injected mBaseUserInterface rather than showing anything themselves.
 */
package com.welralor.welralor.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.welralor.welralor.app.WelraLorApplication;
import com.welralor.welralor.database.DatabaseAccessor;
import com.welralor.welralor.ui.BaseUserInterface;
import com.welralor.welralor.util.task.DefaultTaskErrorHandler;
import com.welralor.welralor.webservice.PiFaWebService;
import com.welralor.welralor.webservice.WelraLorWebService;
import com.welralor.welralor.webservice.filter.ErrorOccurFilter;
import com.welralor.welralor.webservice.filter.SessionExpireFilter;

import javax.inject.Inject;

/**
 * Subclasses supply their view through onCreateRootView. Dependencies are injected on attach.
 */
public abstract class BaseFragement extends Fragment implements BaseUserInterface {

    /**
     * Receives every showMessage call of this fragment, although the fragment itself implements
     * BaseUserInterface.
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
    protected PiFaWebService mPiFaWebService;
    @Inject
    protected DatabaseAccessor mDatabaseAccessor;
    @Inject
    protected Gson mGson;

    @Override
    public void onAttach(Context context) {
        // super.onAttach must run first, as Fragment requires. Injection follows, and onAttach
        // precedes onCreateView, so every field is set by the time onCreateRootView runs. The
        // application context must be a WelraLorApplication or the cast throws ClassCastException.
        super.onAttach(context);
        ((WelraLorApplication) context.getApplicationContext()).getSharedComponents().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subclass's result is returned as is, so whatever onCreateRootView returns becomes
        // this fragment's view.
        return onCreateRootView(inflater, container, savedInstanceState);
    }

    protected abstract View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance);

    @Override
    public void showMessage(CharSequence message) {
        // Valid only after onAttach, because the delegate is null before injection.
        mBaseUserInterface.showMessage(message);
    }

    @Override
    public void showMessage(int resId) {
        mBaseUserInterface.showMessage(resId);
    }
}
