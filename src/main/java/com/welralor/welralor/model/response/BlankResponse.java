/*
 * Empty Gson target for replies whose body needs no fields.
 */
package com.welralor.welralor.model.response;

public class BlankResponse {
}
