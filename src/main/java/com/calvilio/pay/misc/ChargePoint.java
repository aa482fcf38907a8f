package com.calvilio.pay.misc;

import java.util.HashSet;
import java.util.Set;

/**
 * The prices (in fen) that Tianyi SMS billing has charge points for; other amounts can't be paid
 * that way. No charge point is registered in this build.
 */
public class ChargePoint {
    private static final Set<Integer> AMOUNTS = new HashSet<Integer>();

    public static boolean isAmountSupported(int amount) {
        return AMOUNTS.contains(amount);
    }
}
