package com.quanotor.callback;

import com.quanotor.SmsInfo.SmsData;

/**
 * Receives the outcome of a payment step; validation failures pass a null sms.
 */
public interface PayCallback {
	/**
	 * @param code 结果码
	 * @param sms  结果辅助类，可能为 null
	 * @param msg  提示信息 
	 */
	public void onPayResult(int code, SmsData sms, String msg);
}
