package com.calvilio.currency.sdk.bean;

/**
 * An exchange of products, sent to exchange.do as JSON by its caller.
 */
public class ExchangeOrder {
}
