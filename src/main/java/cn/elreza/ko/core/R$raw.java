/*
 * Holds fixed int identifiers, rising by one, for three raw resources.
 */
package cn.elreza.ko.core;

public final class R$raw {
    public static final int aes = 2131165184;
    public static final int comments = 2131165185;
    public static final int mediaplayer_configuration = 2131165186;
}
