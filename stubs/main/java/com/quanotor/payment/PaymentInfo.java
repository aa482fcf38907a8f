package com.quanotor.payment;

/**
 * Stand-in for the Tianyi zone SMS SDK's payment parameters.
 */
public class PaymentInfo {
    public String apSecret;
    public String appId;
    public String channelId;
    public String imsi;
    public String timestamp;
    public String chargeId;
    public String orderId;

    public static PaymentInfo create() {
        return new PaymentInfo();
    }
}
