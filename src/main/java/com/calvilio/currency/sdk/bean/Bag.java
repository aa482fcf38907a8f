package com.calvilio.currency.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user's products as the currency server reports them ({"products":[...]}).
 */
public class Bag implements Serializable {
    public List<Product> products = new ArrayList<Product>();
}
