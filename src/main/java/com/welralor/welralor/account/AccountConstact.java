/*
 * Keeps the account type and the auth-token type, which share one string value.
 */
package com.welralor.welralor.account;

public class AccountConstact {
    //账户类型
    public static final String ACCOUNT_TYPE = "com.welralor.welralor";
    //获取tooken类型
    public static final String AUTH_TOKEN_TYPE = "com.welralor.welralor";
}
