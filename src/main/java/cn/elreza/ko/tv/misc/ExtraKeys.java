/*
 * Intent extra key strings, each built by appending a suffix to the IntentExtras class name, plus
 * two static fields holding a selected index and value.
 */
package cn.elreza.ko.tv.misc;

import cn.elreza.ko.resource.IntentExtras;

/**
 * Intent extra keys
 * 
 */
public final class ExtraKeys extends IntentExtras{
	/**
	 * The prefix is the name of IntentExtras rather than this class, and suffixes are appended
	 * with no separator, so every key reads as that class name directly followed by the suffix.
	 */
	private static final String classPrefix = IntentExtras.class.getName();
	/**
	 * Re-exports the inherited game key under a new name; the value is whatever IntentExtras
	 * defines.
	 */
	public static final String baseKeyA = gameKey;
	public static final String baseKeyB = kofileKey;
	public static final String webUrlKey = classPrefix + "weburl";
	public static final String spareWebUrlKey = classPrefix + "spareWeburl";
	public static final String categoryIdKey = classPrefix + "CategoryID";
	public static final String clickGameFromKey = classPrefix + "ClickGameFrom";
	public static final String startGameFromKey = classPrefix + "StartGameFrom";
	public static final String startGameFromExternSingleKey = classPrefix + "StartGameFromExternSingle";
	public static final String specialKey = classPrefix + "Special";
    /** 对战类型key */
    public static final String battleTypeKey = classPrefix+"BattleType";

    /**
     * slot mode key
     */
    public static final String slotModeKey = classPrefix+"slotmode";
	public static final String menuConfigKey = classPrefix+"menuconfig";
	/**
	 * Builds the same string as slotModeKey, so reading or writing either name addresses the same
	 * extra.
	 */
	public static final String slotModeAltKey = classPrefix+"slotmode";
	public static final String slotSaveFileKey = classPrefix+"slotsavefile";
	public static final String filePathKey = classPrefix+"filePath";
	public static final String fileNameKey = classPrefix+"fileName";
	public static final String avatarListKey =  classPrefix+"avatarlist";
	public static final String battlefieldIdKey = classPrefix+"battlefieldid";
	public static final String battlefieldNameKey = classPrefix+"battlefieldname";
	public static final String battlefieldCostKey = classPrefix+"battlefieldcost";
	public static final String battlefieldCommissionKey = classPrefix+"battlefieldcommission";
    public static final String battlefieldKey = classPrefix + "battlefield";
    public static final String gamePadKey = classPrefix + "GamePad";

	/**
	 * Mutable process-wide state rather than a key; starts at -1 with an empty value, and any code
	 * may overwrite it.
	 */
	public static int selectedIndex =  -1;
	public static String selectedValue="";

	/** 反馈更新时间key */
	public static final String feedbackUpdateTimeKey = classPrefix + "FeedbackUpdateTime";

	/** 反馈入口key */
	public static final String feedbackEntryKey = classPrefix + "FeedbackEntry";

	/** 设备ID key */
	public static final String deviceIdKey = classPrefix + "DeviceID";

	/** 确认退出key */
	public static final String confirmExitKey = classPrefix + "ConfirmExit";
}
