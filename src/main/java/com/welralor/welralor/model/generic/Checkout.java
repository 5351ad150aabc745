/*
 * Result of a checkout, identified only by a long id.
 */
package com.welralor.welralor.model.generic;

public interface Checkout {
    long getCheckoutId();
}
