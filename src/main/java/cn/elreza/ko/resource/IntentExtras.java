/*
 * Names for Intent extras, each the fully qualified class name plus a suffix, such as
 * "cn.elreza.ko.resource.IntentExtrasGame".
 */
package cn.elreza.ko.resource;

/**
 * Intent所使用的参数名称的定义.
 */
public class IntentExtras {
    private static final String packageName = IntentExtras.class.getName();

    public static final String gameKey = packageName + "Game";
    public static final String kofileKey = packageName + "KOFile";
    public static final String gameSupportPathKey = packageName + "GameSupportPath";
    /**
     * Same string as gameKey, so both name one extra.
     */
    public static final String gameAliasKey = packageName + "Game";
    public static final String gameRunTypeKey = packageName + "GameRunType";
    public static String lastGamePathKey = "LAST_GAME_PATH";
}
