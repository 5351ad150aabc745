/*
 * Stand-in for the PersistentCookieJar library (com.franmontiel.persistentcookiejar), which no
 * registry serves: an OkHttp CookieJar that keeps cookies in a CookieCache and their persistent
 * ones in a CookiePersistor. Written from the app's caller (WelraLorPersistentCookieJar).
 */
package com.franmontiel.persistentcookiejar;

import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Loads the persisted cookies into the cache on construction. Cookies from a response go into
 * the cache; those with an expiry are also persisted (session cookies are not, and a session or
 * expired cookie removes a persisted one of the same name, domain and path). A request gets the
 * unexpired cached cookies that match its url; expired ones are dropped from cache and persistor.
 */
public class PersistentCookieJar implements CookieJar {

    private final CookieCache mCache;
    private final CookiePersistor mPersistor;

    public PersistentCookieJar(CookieCache cache, CookiePersistor persistor) {
        mCache = cache;
        mPersistor = persistor;
        mCache.addAll(persistor.loadAll());
    }

    private static boolean isExpired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        mCache.addAll(cookies);
        List<Cookie> persist = new ArrayList<>();
        List<Cookie> forget = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent() && !isExpired(cookie)) {
                persist.add(cookie);
            } else {
                forget.add(cookie);
            }
        }
        if (!forget.isEmpty()) {
            mPersistor.removeAll(forget);
        }
        if (!persist.isEmpty()) {
            mPersistor.saveAll(persist);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> matching = new ArrayList<>();
        for (Iterator<Cookie> it = mCache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (isExpired(cookie)) {
                expired.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        if (!expired.isEmpty()) {
            mPersistor.removeAll(expired);
        }
        return matching;
    }
}
