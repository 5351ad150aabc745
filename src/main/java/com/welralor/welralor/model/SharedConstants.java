/*
 * Fixed int codes for order status, user role and note type; code that compares against them
 * depends on these numbers staying as they are.
 */
package com.welralor.welralor.model;

public class SharedConstants {
    public static final int ORDER_STATUS_NORMAL = 1;
    public static final int ORDER_STATUS_RETURN = 2;
    public static final int ORDER_STATUS_STASH = 3;
    public static final int ORDER_STATUS_CREDIT = 4;


    public static final int ROLE_A = 1;
    public static final int ROLE_B = 2;
    public static final int ROLE_C = 3;

    public static final int NOTE_TYPE_INCOME = 1;
    public static final int NOTE_TYPE_DISBURSEMENT = 2;
}
