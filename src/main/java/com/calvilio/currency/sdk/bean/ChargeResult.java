package com.calvilio.currency.sdk.bean;

import com.google.gson.Gson;

/**
 * The result of a paid charge, handed back to the caller of CalviLioCurrency.pay as JSON.
 */
public class ChargeResult {
    public int userID;
    public int gameID;
    public int payType;
    public int amount;
    public String orderID;

    public static ChargeResult fromJson(String json) {
        return new Gson().fromJson(json, ChargeResult.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
