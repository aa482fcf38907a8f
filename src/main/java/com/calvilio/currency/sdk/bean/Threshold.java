package com.calvilio.currency.sdk.bean;

import java.io.Serializable;

/**
 * The count of a product a player must hold to enter a battle field; maxCount 0 means no upper
 * limit.
 */
public class Threshold implements Serializable {
    public int productID;
    public int minCount;
    public int maxCount;
}
