package com.calvilio.currency.sdk.bean;

/**
 * The server's state of an order: an empty orderID means not found or not finished; status 1 or 2
 * means paid.
 */
public class OrderResult {
    public String orderID;
    public int status;
}
