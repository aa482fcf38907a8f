/*
 * Holds one fixed int identifier, 0x7F060000, for an XML resource.
 */
package cn.elreza.ko.core;

public final class R$xml {
    public static final int ko_fba_userpreferences = 2131099648;
}
