/*
 * Person attached to a cart item, identified by an id and a name.
 */
package com.welralor.welralor.model.generic;

public interface Worker {
    long getId();
    String getName();
}
