/*
 * Keeps an order's fields; getCallbackOrderID reads customData's "orderID", or null without custom
 * data.
 */
package com.xmxgame.pay;

import org.json.JSONObject;

/**
 * Stand-in for the Shafa (xmxgame) TV pay SDK's order.
 */
public class PayInfo {
    JSONObject customData;
    String name;
    int quantity;
    String notifyUrl;
    float price;

    public void setCustomData(JSONObject customData) {
        this.customData = customData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getCallbackOrderID() {
        return customData == null ? null : customData.optString("orderID");
    }
}
