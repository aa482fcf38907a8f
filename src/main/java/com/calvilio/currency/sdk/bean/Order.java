/*
 * Order bean that Gson reads from JSON through fromJson and writes back through toJson. Each field
 * is mapped to a JSON key with the same name, so a parsed Order serializes to the same keys. The
 * getters and setters only read and write the public fields and do no checks. The two int
 * constants are defined here but Order does not read them itself.
 */
package com.calvilio.currency.sdk.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class Order {
    @SerializedName("result")
    public int result;
    @SerializedName("gameID")
    public int gameID;
    @SerializedName("userID")
    public int userID;

    @SerializedName("orderID")
    public String orderID;

    @SerializedName("callbackInfo")
    public String callbackInfo;


    @SerializedName("extInfo_1")
    public String extInfo_1;

    @SerializedName("extInfo_2")
    public String extInfo_2;
    @SerializedName("extInfo_3")
    public String extInfo_3;
    @SerializedName("extInfo_4")
    public String extInfo_4;

    @SerializedName("payType")
    public int payType;

    @SerializedName("payURL")
    public String payURL;

    @SerializedName("payInfo")
    public String payInfo;
    @SerializedName("realAmount")
    public int realAmount;
    @SerializedName("amount")
    public int amount;

    /**
     * These codes have no link to any field inside Order, so any comparison against them happens
     * in calling code.
     */
    public static final int CHARGE_ORDER_CREATE = 1000;

    public static final int CHARGE_ORDER_FINISH = 1001;

    /**
     * A new Gson is created on every call. Keys absent from the JSON leave ints at 0 and Strings
     * at null, and unknown keys are ignored.
     */
    public static Order fromJson(String json) {
        return new Gson().fromJson(json, Order.class);
    }

    public int getAmount() {
        return amount;
    }

    public String getCallbackInfo() {
        return callbackInfo;
    }

    public String getExtInfo_1() {
        return extInfo_1;
    }

    public String getExtInfo_2() {
        return extInfo_2;
    }

    public int getGameID() {
        return gameID;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayURL() {
        return payURL;
    }

    public int getResult() {
        return result;
    }

    public int getUserID() {
        return userID;
    }

    /**
     * Setters only assign fields; they do no range or null checks, so callers must validate amount
     * and payType themselves.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCallbackInfo(String callbackInfo) {
        this.callbackInfo = callbackInfo;
    }

    public void setExtInfo_1(String extInfo_1) {
        this.extInfo_1 = extInfo_1;
    }

    public void setExtInfo_2(String extInfo_2) {
        this.extInfo_2 = extInfo_2;
    }

    public void setGameID(int gameID) {
        this.gameID = gameID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayURL(String payURL) {
        this.payURL = payURL;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    /**
     * Serializes every public instance field under its SerializedName key. The static constants
     * are left out, so passing this output to fromJson rebuilds an equal set of fields.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
