package com.calvilio.currency.sdk.bean;

import java.io.Serializable;

/**
 * One product in a bag: id 100 is the K-diamond (diamondCent in hundredths), 133 coins, 134
 * tickets.
 */
public class Product implements Serializable {
    public int productID;
    public int count;
    public int diamondCent;
    public int gameID;
}
