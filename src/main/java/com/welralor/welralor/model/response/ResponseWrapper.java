/*
 * Generic envelope for server replies: a status code, a message, and a payload of type T under
 * "data".
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

public class ResponseWrapper<T> {
    @SerializedName("status") public int status;
    @SerializedName("msg") public String message;
    /**
     * Gson fills T with its concrete type only when given the full parameterized type; parsed with
     * the raw class, data holds generic maps instead.
     */
    @SerializedName("data") public T data;

    /**
     * Plain constants; nothing in this class compares status to them.
     */
    public static final int RESPONSE_CODE_SUCCESS = 200;
    public static final int RESPONSE_CODE_ERROR = 500;
    public static final int RESPONSE_CODE_SESSION_EXPIRE = 300;

    @Override
    public String toString() {
        return "ResponseWrapper{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
