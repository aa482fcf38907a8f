/*
 * Names the integer outcomes of a DangBei payment: 0 means the user cancelled, 1 success, 2
 * failure and 3 an incorrect order.
 */
package com.calvilio.pay.dangbei;

import cn.elreza.ko.log.Logger;

public class DangBeiPayResultCodes {
    private static final Logger LOG = Logger.getLogger(DangBeiPayResultCodes.class);

    public static final int PAY_FAIL_USER_CANCEL = 0;

    public static final int PAY_SUCCESS = 1;

    public static final int PAY_FAIL = 2;

    public static final int PAY_ORDER_INCORRECT = 3;
}
