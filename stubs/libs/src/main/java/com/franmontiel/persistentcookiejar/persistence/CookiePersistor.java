/*
 * Stand-in for the PersistentCookieJar library (com.franmontiel.persistentcookiejar), which no
 * registry serves: where a PersistentCookieJar keeps cookies across restarts.
 */
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/** Durable cookie storage, keyed by cookie name + domain + path. */
public interface CookiePersistor {

    /** Every stored cookie, expired ones included (the jar drops those). */
    List<Cookie> loadAll();

    /** Stores the cookies, each replacing a stored one with the same name, domain and path. */
    void saveAll(Collection<Cookie> cookies);

    /** Removes the stored cookies with the same name, domain and path as these. */
    void removeAll(Collection<Cookie> cookies);
}
