package com.calvilio.currency.sdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A battle field of a game: its entry cost (an empty list is a free field) and the product
 * thresholds a player must meet.
 */
public class BattleFields implements Serializable {
    public int fieldID;
    /** 0 = locked field (the lobby refuses to enter it). */
    public int status;
    public String fieldName;
    public String fieldCover;
    public List<Cost> cost;
    public List<Threshold> thresholds;

    /**
     * The stake of one product and the commission the field takes from it.
     */
    public static class Cost implements Serializable {
        public int count;
        public int commission;
    }
}
