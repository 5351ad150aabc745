/*
 * Stand-in for the PersistentCookieJar library (com.franmontiel.persistentcookiejar), which no
 * registry serves: the in-memory CookieCache the app's NetworkModule creates.
 */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

/** Holds one cookie per name + domain + path; a newer cookie replaces the older one. */
public class SetCookieCache implements CookieCache {

    private final Map<String, Cookie> mCookies = new LinkedHashMap<>();

    public SetCookieCache() {
    }

    static String keyOf(Cookie cookie) {
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path();
    }

    @Override
    public void addAll(Collection<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            String key = keyOf(cookie);
            mCookies.remove(key);
            mCookies.put(key, cookie);
        }
    }

    @Override
    public Iterator<Cookie> iterator() {
        return mCookies.values().iterator();
    }
}
