/*
 * Extends the persistent OkHttp cookie jar so each cookie saved from a response is also copied
 * into the Android WebView CookieManager, and pages loaded in a WebView send the same cookies. The
 * constructor sets up the sync manager and turns on cookie acceptance before any save can run.
 */
package com.welralor.welralor.webservice;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class WelraLorPersistentCookieJar extends PersistentCookieJar {

    private CookieCache mCache;
    private CookieManager mCookieManager;

    public WelraLorPersistentCookieJar(final Context context, final CookieCache cache, final CookiePersistor persistor) {
        super(cache, persistor);
        mCache = cache;
        CookieSyncManager.createInstance(context);
        mCookieManager = CookieManager.getInstance();
        mCookieManager.setAcceptCookie(true);
    }

    @Override
    public synchronized void saveFromResponse(final HttpUrl url, final List<Cookie> cookies) {
        super.saveFromResponse(url, cookies);
        for (Cookie cookie : cookies) {
            // Cookie.toString yields Set-Cookie style text, which is stored under the full request
            // URL.
            mCookieManager.setCookie(url.toString(), cookie.toString());
        }
    }

}
