/*
 * Shows a home overview: a WebView with a fixed page, the shop name read from settings, and the
 * name of the latest message fetched from the web service. Tapping the erp view opens the ERP
 * activity, and tapping the latest message asks HomeActivity to show messages. mIsLoaded ties the
 * WebView's page to the life of the view: onViewCreated sets it after loading the URL, and
 * onDestroyView clears it.
 */
package com.welralor.welralor.ui.fragment.overview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.welralor.R;
import com.welralor.welralor.model.response.MessageResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.settings.Settings;
import com.welralor.welralor.ui.activity.ERPActivity;
import com.welralor.welralor.ui.activity.HomeActivity;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.task.TaskFragment;

public class OverviewFragment extends BaseFragement implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<MessageResponse>> {

    @Bind(R.id.latestMessage)
    TextView mLatestMessage;

    @Bind(R.id.overview)
    WebView mOverview;

    @Bind(R.id.shopName)
    TextView mShopName;

    /**
     * True once the current WebView has been given its page; set in onViewCreated and cleared in
     * onDestroyView.
     */
    private boolean mIsLoaded;

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_overview, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mOverview.getSettings().setJavaScriptEnabled(true);
        mOverview.setWebViewClient(new WebViewClient());
        mOverview.setBackgroundColor(Color.TRANSPARENT);
        // A fresh load happens only while the flag is clear; otherwise the page's own reload()
        // function runs in the WebView in place of loading the URL again.
        if (!mIsLoaded) {
            mOverview.loadUrl("http://shop-pad.example/maininfo");
            mIsLoaded = true;
        } else {
            mOverview.loadUrl("javascript:reload()");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view brings a new WebView with no page loaded.
        mIsLoaded = false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs each time the activity is created, with no loading indicator; failures go to the
        // shared error handler.
        TaskFragment.startTask(getActivity(), mWelraLorWebService.latestMessage(), this, mDefaultTaskErrorHandler,
                false, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
        // Read from settings again each time, so a changed shop name shows on the next creation.
        mShopName.setText(Settings.SHOP_NAME.getValue(getContext()));
    }

    @Override
    public void onComplete(ResponseWrapper<MessageResponse> result) {
        // Only the message's name is shown here; the full list lives in the message screen.
        mLatestMessage.setText(result.data.name);
    }

    @OnClick({R.id.erp, R.id.latestMessage})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.erp:
                startActivity(ERPActivity.createIntent(getActivity()));
                break;
            case R.id.latestMessage:
                ((HomeActivity) getActivity()).showMessage();
                break;
        }
    }

}
