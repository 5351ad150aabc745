/*
 * Predicate the response filters implement: true lets a value through, false stops it.
 */
package com.welralor.welralor.webservice.filter;

public interface Filter<T> {
    boolean filter(T t);
}
