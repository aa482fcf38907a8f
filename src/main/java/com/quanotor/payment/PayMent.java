/*
 * Wraps a native payment library: constructing an instance loads it, and the native methods then
 * build request and SMS strings from caller objects. The static validateOrder runs checkField on a
 * channel code and a custom order number, reports the first failure through a PayCallback and
 * returns 0 when neither check reports one.
 */
package com.quanotor.payment;

import com.quanotor.callback.PayCallback;
import java.io.UnsupportedEncodingException;

public class PayMent {

	/**
	 * Each construction loads the library, so build an instance before calling any native method.
	 */
	public PayMent() {
		try {
			System.loadLibrary("tylocalpay");
		} catch (Exception e) {
			throw new IllegalArgumentException("load bfnouipay.so error");
		}
	}

	public native String getPayRequest(Object configuration, Object smsInfo);

	public native String getCodeRequest(Object configuration, Object smsInfo);

	private native String getQuitPayRequest(Object configuration, String buuid, String phone, String countInfo);

	public native String getSmsContent(Object configuration, Object customerInfo);

	public native String getSmsNum();

	public native String getMonthlySmsNum();

	/**
	 * validate field
	 * @param inValue
	 * @return <pre>
	 *         0 - validate pass
	 *         1 - UTF-8 encoding failed
	 *         2 - overlength
	 *         3 - contains a char that is not a hex digit
	 *         4 - is null or empty
	 *         </pre>
	 */
	private static int checkField(String inValue, int maxLen) {
		// Later checks overwrite ret, so the last failing test wins: "12345" with maxLen 4 gives
		// 2, and "123G5" gives 3.
		boolean specialChar = true;
		int ret = 0;

		if (null != inValue && inValue.length() > 0) {
			byte[] tmp = new byte[0];
			try {
				tmp = inValue.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				ret = 1;
			}

			/* validate 2 >= */
			if (tmp.length > maxLen)
				ret = 2;

			// Only 0-9, a-f and A-F pass; "12G" stops at 'G' (0x47).
			for (int i = 0, len = inValue.length(); i < len; i++) {
				if ((inValue.charAt(i) < 0X30 || inValue.charAt(i) > 0X39)
						&& (inValue.charAt(i) < 0X61 || inValue.charAt(i) > 0X66)
						&& (inValue.charAt(i) < 0X41 || inValue.charAt(i) > 0X46)) {
					specialChar = false;
					break;
				}
			}

			/* validate 3 >= */
			if (!specialChar)
				ret = 3;

		} else {
			ret = 4;
		}
		return ret;
	}

	/**
	 * 验证下单字段：渠道代码和自定义订单号
	 * @param callback
	 * @param channelCode     渠道代码
	 * @param customorderCode 自定义订单号
	 * @return 0 表示验证通过，-1 表示验证失败
	 */
	public static int validateOrder(PayCallback callback, String channelCode,
			String customorderCode) {
		// Channel code failures report 1003 and order-number failures report 103. A checkField
		// result of 4 (null or empty) matches no branch, so it counts as passing.
		int ret = -1;
		/* 检验渠道代码 */
		int cRet = checkField(channelCode, 4);
		if (1 == cRet) {
			callback.onPayResult(1003, null, "渠道代码错误");
		} else if (2 == cRet) {
			callback.onPayResult(1003, null, "渠道代码长度超出指定长度4位");
		} else if (3 == cRet) {
			callback.onPayResult(1003, null, "渠道代码只能是0-9数字");
		} else {
			/* 检验自定义订单号 */
			int ctmRet = checkField(customorderCode, 16);
			if (1 == ctmRet) {
				callback.onPayResult(103, null, "自定义订单号错误");
			} else if (2 == ctmRet) {
				callback.onPayResult(103, null, "自定义订单号长度超出指定长度16位");
			} else if (3 == ctmRet) {
				callback.onPayResult(103, null, "自定义订单号只能是0-9数字");
			} else {
				ret = 0;
			}
			
		}
		
		return ret;
	}
}
