/*
 * Base for the app's dialogs: it builds a Dialog from a shared frame layout with an optional
 * title, a row of radio-button tabs and a content area, and asks the subclass for the content
 * view. Subclasses implement onCreateDialogContent and onDialogContentCreated, add tabs with
 * newTab, and react to tab changes in onTabChecked. Title text and the no-title and no-tabs flags
 * are kept in fields, so they can be set before the frame views exist and are applied in
 * onCreateDialog. Dependencies are injected in onAttach, and showMessage is forwarded to an
 * injected BaseUserInterface.
 */
package com.welralor.welralor.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welralor.welralor.R;
import com.welralor.welralor.app.WelraLorApplication;
import com.welralor.welralor.database.DatabaseAccessor;
import com.welralor.welralor.ui.BaseUserInterface;
import com.welralor.welralor.util.task.DefaultTaskErrorHandler;
import com.welralor.welralor.webservice.WelraLorWebService;
import com.welralor.welralor.webservice.filter.ErrorOccurFilter;
import com.welralor.welralor.webservice.filter.SessionExpireFilter;

import javax.inject.Inject;

public abstract class BaseDialogFragment extends DialogFragment implements BaseUserInterface {

    @Inject
    protected WelraLorWebService mWelraLorWebService;
    @Inject
    protected Gson mGson;
    @Inject
    protected SessionExpireFilter mDefaultSessionExpireFilter;
    @Inject
    protected ErrorOccurFilter mDefaultErrorOccurFilter;
    @Inject
    protected DefaultTaskErrorHandler mDefaultTaskErrorHandler;
    @Inject
    protected DatabaseAccessor mDatabaseAccessor;
    @Inject
    protected BaseUserInterface mBaseUserInterface;
    private TextView mTitle;
    private ViewGroup mRoot;
    private ViewGroup mContent;
    private View mHeader;
    private RadioGroup mTabs;
    /**
     * Tabs start hidden and the title starts shown. Only when both flags are set is the whole
     * header hidden.
     */
    private boolean mIsNoTabs = true;
    private boolean mIsNoTitle;
    private CharSequence mTitleText;
    /**
     * Routes every tab change, including the automatic check of the first tab in newTab, to
     * onTabChecked.
     */
    private RadioGroup.OnCheckedChangeListener mOnTabCheckedChangeListener =
            (group, checkedId) -> onTabChecked(checkedId);

    @Override
    public void onAttach(Context context) {
        // Injection happens on attach, before onCreate and onCreateDialog, so subclasses can use
        // the injected services during dialog setup.
        super.onAttach(context);
        ((WelraLorApplication) context.getApplicationContext()).getSharedComponents().inject(this);
    }

    /**
     * What show() hands a dialog lives only in its fields, so a dialog that the system rebuilds
     * from saved state closes instead of showing without it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The listener is installed before the subclass hooks run, because tabs added in
        // onDialogContentCreated must reach onTabChecked. The content joins mContent only after
        // its setup and the header refresh.
        final Dialog dialog = new Dialog(getContext(), R.style.WelraLorDialog);
        dialog.setContentView(R.layout.dialog_base_dialog);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        mRoot = (ViewGroup) dialog.findViewById(R.id.dialogRoot);
        mTitle = (TextView) ButterKnife.findById(mRoot, R.id.title);
        mContent = (ViewGroup) ButterKnife.findById(mRoot, R.id.content);
        mHeader = ButterKnife.findById(mRoot, R.id.header);
        mTabs = (RadioGroup) ButterKnife.findById(mRoot, R.id.tabs);
        mTabs.setOnCheckedChangeListener(mOnTabCheckedChangeListener);
        // mRoot is passed only as the parent for layout parameters; the content is placed into
        // mContent further down.
        final View content = onCreateDialogContent(inflater, mRoot, savedInstanceState);
        onDialogContentCreated(content);
        // Applies a title and header flags that were set before the dialog views existed.
        setTitle(mTitleText);
        invalidateHeader();
        mContent.addView(content);
        return dialog;
    }

    /**
     * Can be called before the dialog exists; the text is kept and applied when onCreateDialog
     * runs.
     */
    public void setTitle(CharSequence title) {
        this.mTitleText = title;
        if (null != mTitle) {
            mTitle.setText(title);
        }
    }

    /**
     * Resolves the string now, so the stored text can be reapplied later through the CharSequence
     * overload.
     */
    public void setTitle(int resId) {
        this.mTitleText = getString(resId);
        if (null != mTitle) {
            mTitle.setText(resId);
        }
    }

    public void setNoTitle(boolean noTitle) {
        this.mIsNoTitle = noTitle;
        invalidateHeader();
    }

    public void setNoTabs(boolean noTabs) {
        this.mIsNoTabs = noTabs;
        invalidateHeader();
    }

    /**
     * Inflates a tab into the tab group with the given id. The first tab added becomes checked,
     * which fires onTabChecked. mTabs must already exist, so this works only from
     * onDialogContentCreated onward.
     */
    public void newTab(int id, int title) {
        final RadioButton tab = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_tab, mTabs, false);
        tab.setText(title);
        tab.setId(id);
        mTabs.addView(tab);
        if (1 == mTabs.getChildCount()) {
            mTabs.check(id);
        }
    }

    public void newTab(int id, CharSequence title) {
        final RadioButton tab = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_tab, mTabs, false);
        tab.setText(title);
        tab.setId(id);
        mTabs.addView(tab);
        if (1 == mTabs.getChildCount()) {
            mTabs.check(id);
        }
    }

    protected abstract View onCreateDialogContent(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState);

    protected abstract void onDialogContentCreated(View content);

    protected void onTabChecked(int checkedTabId) {
    }

    /**
     * Returns -1 when no tab is checked, as RadioGroup does.
     */
    public int getCheckedTabId() {
        return mTabs.getCheckedRadioButtonId();
    }

    /**
     * Each view is null-checked because the setters may run before onCreateDialog has found them.
     */
    private void invalidateHeader() {
        if (null != mTitle) {
            mTitle.setVisibility(mIsNoTitle ? View.GONE : View.VISIBLE);
        }
        if (null != mTabs) {
            mTabs.setVisibility(mIsNoTabs ? View.GONE : View.VISIBLE);
        }
        if (null != mHeader) {
            mHeader.setVisibility((mIsNoTabs && mIsNoTitle) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showMessage(CharSequence message) {
        mBaseUserInterface.showMessage(message);
    }

    @Override
    public void showMessage(int resId) {
        mBaseUserInterface.showMessage(resId);
    }
}
