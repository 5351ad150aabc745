/*
 * Stand-in for the PersistentCookieJar library (com.franmontiel.persistentcookiejar), which no
 * registry serves: the in-memory cookie store a PersistentCookieJar works on.
 */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * The cookies a jar holds in memory. Iterating gives every cookie held; the iterator's remove()
 * drops one.
 */
public interface CookieCache extends Iterable<Cookie> {

    /** Adds the cookies; each replaces a held cookie with the same name, domain and path. */
    void addAll(Collection<Cookie> cookies);
}
