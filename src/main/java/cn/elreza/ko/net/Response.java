/*
 * Holds one result: a status, message and data JSON set at construction, plus a code, typed
 * payload, raw JSON and cache flag assigned later, next to integer result and error codes.
 */
package cn.elreza.ko.net;

public class Response<T> {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILED = 1;
    public static final int RESULT_NO_DATA = 105;
    public static final int RESULT_REGION_COUNTRY_UNAVAILABLE = 110;

    public static final int ERROR_CODE_SYSTEM_ERROR = 200;
    public static final int ERROR_CODE_REQ_ARGS_ERROR = 12;
    /**
     * Shares the value 110 with RESULT_REGION_COUNTRY_UNAVAILABLE, so a check against either
     * constant matches the same code.
     */
    public static final int ERROR_CODE_UNAVAILABLE_IN_THIS_REGION = 110;
    public static final int ERROR_CODE_AUTH_FAILURE = 15;
    public static final int ERROR_CODE_TOKEN_EXPIRE = 16;
    public static final int ERROR_CODE_NOT_EXISTS = 13;
    public static final int ERROR_CODE_ALREADY_BINDED = 31;

    // 此账号已在其他设备上登陆
    public static final int RESULT_ACCOUNT_LOGIN_ON_OTHER_DEVICE = 17;

    /**
     * Every instance field is transient, so Java serialization skips it.
     */
    public transient int status;
    public transient String message;

    public transient int code;
    public transient String dataJson;
    public transient boolean fromLocalCache;
    public transient String rawJson;
    public transient T data;

    /**
     * Sets only three fields; code stays 0, data and rawJson null, and fromLocalCache false until
     * assigned.
     */
    public Response(int status, String message, String dataJson) {
        this.status = status;
        this.message = message;
        this.dataJson = dataJson;
    }
    // 未绑定微信
    public static final int ERROR_CODE_WEIXIN_NOT_BINDED = 30;
    // 微信已绑定其他游戏账号
    public static final int ERROR_CODE_WEIXIN_IS_BINDED = 32;
}
