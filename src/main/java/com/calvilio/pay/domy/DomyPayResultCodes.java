/*
 * String result codes for Domy payments: success and user cancellation.
 */
package com.calvilio.pay.domy;

public class DomyPayResultCodes {
    public static final String PAY_SUCCESS = "N000000";
    public static final String PAY_FAIL_USER_CANCEL = "E000014";
}
