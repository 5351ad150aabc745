package com.welralor.welralor.ui.fragment.luyitong;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.fragment.BaseFragement;

public class LuYiTongFragment extends BaseFragement {

    @Bind(R.id.web)
    WebView mWeb;
    private boolean mIsLoaded;

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_luyitong, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // JavaScript must be on for the javascript:reload() call below to run.
        mWeb.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps page navigation inside this WebView instead of passing it to
        // another app.
        mWeb.setWebViewClient(new WebViewClient());
        mWeb.setBackgroundColor(Color.TRANSPARENT);
        // A WebView that has no page yet loads the portal URL. One that already shows it runs the
        // page's reload() script instead.
        if (!mIsLoaded) {
            mWeb.loadUrl("http://portal.example/");
            mIsLoaded = true;
        } else {
            mWeb.loadUrl("javascript:reload()");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view brings a new WebView with no page loaded.
        mIsLoaded = false;
    }
}
