package com.baidu.platformsdk.pay;

/**
 * Stand-in for the Baidu platform SDK's order.
 */
public class PayOrderInfo {
    float amount;
    String productName;
    String extInfo;
    String cooperatorOrderSerial;

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setCooperatorOrderSerial(String serial) {
        this.cooperatorOrderSerial = serial;
    }
}
