/*
 * Shared extra keys, intent actions, channel names and integer codes for the pay module, with no
 * logic.
 */
package com.calvilio.pay.misc;

public class Const {

    /**
     * Extra keys for QR payments; the QR_TYPE entry holds one of the QR_TYPE_* values below.
     */
    public static final String QR_TEXT = "QRtext";
    public static final String QR_TYPE = "QRtype";
    public static final String QR_ID = "QRid";
    public static final String NOT_SUPPORT_QR_TYPE = "不支持的扫码支付方式";

    /**
     * QR kinds run from -1 to 6 without gaps and do not match the PayType numbers for the same
     * channel, e.g. Domy is QR type 3 but pay type 10, and Shafa is 5 against 16.
     */
    public static final int QR_TYPE_CHANNEL = -1;
    public static final int QR_TYPE_WX = 0;
    public static final int QR_TYPE_ALI = 1;
    public static final int QR_TYPE_IPTV = 2;
    public static final int QR_TYPE_DOMY = 3;
    public static final int QR_TYPE_MIDAS = 4;
    public static final int QR_TYPE_SHAFA = 5;
    public static final int QR_TYPE_OBBETIA = 6;

    public static final String ACTION_PAY = "com.calvilio.currency.pay";
    public static final String ACTION_TV_PAY = "com.calvilio.pay.action.tvpay";
    public static final String ACTION_TV_QR_SHOW = "com.calvilio.pay.action.tvqr";

    public static final String PACKNAME_TV_ARENA = "cn.elreza.tv.arena";
    public static final String FEATURE_NAME_TV = "android.hardware.type.television";
    /**
     * Keys for intent extras and bundle entries; DangBeiPay puts the formatted order amount under
     * DATA_PID.
     */
    public static final String DATA_PID = "PID";
    public static final String DATA_CHARGE_ORDER = "ChargeOrder";
    public static final String DATA_CHARGE_RESULT = "ChargeResult";
    public static final String DATA_RESULT_Code = "ChargeOrderResultCode";
    public static final String DATA_RESULT_MSG = "ChargeOrderResult";
    public static final String DATA_ORDER = "Order";
    public static final String DATA_PAY_CHANCEL = "PayChancel";
    public static final String DATA_VERSION_CODE = "VersionCode";
    public static final String DATA_VERSION_NAME = "VersionName";
    public static final String DATA_BUILD_MODE = "BuildMode";
    public static final String DATA_CHANNEL = "Channel";
    public static final String RESULT_CODE = "RESULT_CODE";
    public static final String ACTION_BROADCAST_PAY_RESULT = "com.calvilio.currency.pay.result";
    /**
     * Channel names keep mixed capitalisation, e.g. "Domy" and "Obbetia" beside "dangbei", so they
     * must be written exactly as given.
     */
    public static final String ARENA_CHANNEL_HIVEVIEW = "hiveview";
    public static final String ARENA_CHANNEL_DOMY = "Domy";
    public static final String ARENA_CHANNEL_DANGBEI = "dangbei";
    public static final String ARENA_CHANNEL_OBBETIA = "Obbetia";
    public static final String ARENA_CHANNEL_SHAFA = "shafa";
    public static final int REQUEST_QR = 998;

    /**
     * Result codes are -1 for failure, 0 for success and 1 for server start; REQUEST_QR (998)
     * differs from the other request codes shown, 6, 25 and 10001.
     */
    public static final int RESULT_CODE_FAIL = -1;
    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_SERVER_START = 1;
}
