/*
 * Singleton that owns the SDK's login state: it loads stored accounts, sends the login,
 * guest-register, bind and user-info requests, and keeps the resulting user entry. Accounts are
 * saved encrypted both as files under the account directory and in shared preferences keyed by
 * type, channel and pid, and are read back file first. Each request hands its reply to one of the
 * package callbacks, which call back into handleQqLogin, handleWeixinLogin, handleBaiduLogin,
 * requestUserInfo, setUserInfo and notifyOperateFailure; the single operateResultListener receives
 * one outcome and is then cleared. init must run before autoLogin, which isInited gates.
 */
package com.calvilio.user.sdk.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.elreza.ko.resource.Environment;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.util.DeviceBasicUtils;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.ko.util.FileSystemBasicUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;

import com.calvilio.callback.CalvilioRequest;
import com.calvilio.callback.DefaultRequestWorker;
import com.calvilio.user.sdk.CalviLioConfig;
import com.calvilio.user.sdk.bean.GuestRegisterEntry;
import com.calvilio.user.sdk.bean.UserInfoEntry;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.android.util.common.Config;
import org.json.JSONException;
import org.json.JSONObject;

public class UserManager {

    /**
     * 登录失败标志
     */
    public static final int LOGIN_ERROR = 2;

    /**
     * 登录成功标志
     */
    public static final int LOGIN_SUCCESS = 0;

    /**
     * 用户性别：女
     */
    public static final int USER_GENDER_FEMALE = 0;

    /**
     * 用户性别：男
     */
    public static final int USER_GENDER_MALE = 1;

    /**
     * 用户性别：未知
     */
    public static final int USER_GENDER_UNKNOW = -1;
    /**
     * 百度文件名
     */
    public static final String ACCOUNT_FILE_NAME_BAIDU = "baidu_account.a";
    /**
     * 账号文件
     */
    public static final String ACCOUNT_FILE_NAME_GENERAL = "3rd_account.a";
    /**
     * Guest file name, used by both file naming schemes.
     */
    public static final String ACCOUNT_FILE_NAME_GUEST = "guest_account.a";
    /**
     * QQ文件名
     */
    public static final String ACCOUNT_FILE_NAME_QQ = "qq_account.a";
    /**
     * 微信文件名
     */
    public static final String ACCOUNT_FILE_NAME_WEIXIN = "weixin_account.a";

    /**
     * Directory below the SD card root that loadCachedAccount reads; the debug variant appends
     * "debug/".
     */
    public static final String USER_ID_FILE_PATH_OLD = "/KOGameBox/.SystemV2/";
    public static final String USER_ID_FILE_PATH_DEBUG_OLD = USER_ID_FILE_PATH_OLD
            + "debug/";
    /**
     * 用户ＩＤ存储文件路径 默认
     */
    public static final String USER_ID_FILE_PATH_FORMAT = "%s/.Accounts/";
    /**
     * 用户ＩＤ存储文件路径 测试
     */
    public static final String USER_ID_FILE_PATH_TEST_FORMAT = "%s/.Accounts/test_%d/";
    /**
     * Preference key prefixes; getAccountKey picks the _DEBUG form when Config.debug is set and
     * appends channel and pid.
     */
    public static final String KEY_ACCOUNT_BAIDU = "baidu_account";
    public static final String KEY_ACCOUNT_BAIDU_DEBUG = "baidu_account_debug";
    public static final String KEY_ACCOUNT_GUEST = "guest_account";
    public static final String KEY_ACCOUNT_GUEST_DEBUG = "guest_account_debug";
    public static final String KEY_ACCOUNT_QQ = "qq_account";
    public static final String KEY_ACCOUNT_QQ_DEBUG = "qq_account_debug";
    public static final String KEY_ACCOUNT_WEIXIN = "weixin_account";
    public static final String KEY_ACCOUNT_WEIXIN_DEBUG = "weixin_account_debug";

    /**
     * Default loginAccountType; -1 matches no case in getAccountKey and falls to the default file
     * name in both file-name helpers.
     */
    public static final int LOGIN_ACCOUNT_TYPE_ALL = -1;
    /**
     * 登录账号类型-游客
     */
    public static final int LOGIN_ACCOUNT_TYPE_GUEST = 0;
    /**
     * 登录账号类型-微信
     */
    public static final int LOGIN_ACCOUNT_TYPE_WEIXIN = 1;
    /**
     * 登录账号类型-百度
     */
    public static final int LOGIN_ACCOUNT_TYPE_BAIDU = 2;
    /**
     * 登录账号类型-QQ
     */
    public static final int LOGIN_ACCOUNT_TYPE_QQ = 3;
    /**
     * 错误码
     */
    // 服务器执行错误
    public static final int ERROR_CODE_SYSTEM_ERROR = 200;
    // 无网络连接
    public static final int ERROR_NETWORK_DISCONNECT = 201;
    // 请求参数错误
    public static final int ERROR_CODE_REQ_ARGS_ERROR = 12;
    // 用户不存在
    public static final int ERROR_CODE_NOT_EXISTS = 13;
    // 认证失败
    public static final int ERROR_CODE_AUTH_FAILURE = 15;
    // 登录过期
    public static final int ERROR_CODE_TOKEN_EXPIRE = 16;
    // 用户所在地区暂不能使用此服务
    public static final int ERROR_CODE_UNAVAILABLE_IN_THIS_REGION = 110;
    // 微信未绑定账号
    public static final int ERROR_CODE_WEIXIN_NOT_BINDED = 30;
    // 微信已经绑定账号
    public static final int ERROR_CODE_WEIXIN_IS_BINDED = 32;
    // 第三方登录已经绑定账号
    public static final int ERROR_CODE_ALREADY_BINDED = 31;
    static final Logger logger = Logger.getLogger(UserManager.class);
    /**
     * Created on the first getInstance call.
     */
    public static UserManager mInstance = null;
    /**
     * Application context from init; null before init and after uninit, which turns saveAccount,
     * clearStoredAccounts, clearCachedAccount and the preference helpers into no-ops.
     */
    Context context;
    /**
     * The guest account, loaded lazily when null and compared with incoming ids so a guest that
     * has just been bound can be recognised and replaced.
     */
    private Account cachedAccount;
    private AutoLoginNetListener netWorkChangeListener;
    /**
     * Receives the next result only; notifyOperateFailure and noticeOperateReuslt null it after
     * one call. While it is set, AutoLoginNetListener does not start an auto login.
     */
    UserManager.OnAccountOperateResultListener operateResultListener = null;
    /**
     * Account most recently sent to login.do or getuserinfo.do; refreshUserInfo, getLoginAccount
     * and getLoginUserOpenId read it.
     */
    private Account loginAccount;
    private String udid = null;
    private String deviceId = null;
    /**
     * Set when a login or guest-register request goes out and cleared by the two notify methods;
     * autoLogin returns early while it is true.
     */
    private boolean logining = false;
    private String host = "";
    private List<UserManager.OnUserInfoChangeListener> userInfoChangeListeners = null;
    /**
     * Current user entry; a non-empty token in it is what isLogin checks.
     */
    private UserInfoEntry userInfo;
    private String channel = "Default";
    private int pid = 0;
    private OnAccountStatusChangeListener accountStatusListener = null;
    private int loginAccountType = UserManager.LOGIN_ACCOUNT_TYPE_ALL;
    private int gender = USER_GENDER_UNKNOW;

    /**
     * Looks up the stored account of one type, file first and preferences second, and rejects one
     * whose stored type differs. Example: loginType 3 reading an entry stored with type 1 logs the
     * mismatch and returns id 0, which callers treat as nothing stored.
     */
    private Account loadAccount(int loginType) {

        Account account = findSdCardAccount(loginType, channel, pid);
        // Preferences are consulted only when the file read left id 0.
        if (account.id == 0) {
            account = readAccountFromPreferences(loginType, channel, pid);
        }

        if (account.id != 0 && account.type != loginType) {
            String messgae = String.format(
                    "The type of account [%s] retrieved from SDcard/SP is  different from [%s]!",
                    account.type, loginType);
            logger.e(messgae);
            account.id = 0;
        }
        return account;
    }

    /**
     * The flag selects the naming scheme: one file per type, or the guest file plus one shared
     * 3rd_account.a for every other type. The directory comes from getAccountDirectory.
     */
    private Account findSdCardAccount(int loginType, String channel, int pid) {
        Account account = new Account();
        String path = getAccountDirectory();
        String fileName = "";
        if (CalviLioConfig.isLaunchFromOldVersionKO) {
            fileName = getAccountFileName(loginType);
        } else {
            fileName = getGeneralAccountFileName(loginType);
        }
        if (!TextUtils.isEmpty(fileName)) {
            account = readAccountFile(path, fileName);
        }

        return account;
    }

    /**
     * Returns a blank Account (id 0) when there is no SD card, the file is empty, or decrypting or
     * parsing fails; errors are only logged. Missing JSON keys read as 0 or an empty string
     * through optInt and optString.
     */
    private Account readAccountFile(String path, String fileName) {
        Account account = new Account();
        boolean isSdcard = FileSystemBasicUtils.checkSDCard();
        if (isSdcard) {

            String accountText = FileSystemBasicUtils.readFile(path,
                    fileName);
            if (!TextUtils.isEmpty(accountText)) {
                logger.dd("getAccount SD:", accountText);
                JSONObject obj;
                try {
                    accountText = EncryptUtils.decrypt(accountText);
                    obj = new JSONObject(accountText);
                    int userId = obj.optInt("id");
                    int type = obj.optInt("type");
                    String token = obj.optString("token");
                    String openid = obj.optString("openId");
                    account.id = userId;
                    account.token = token;
                    account.type = type;
                    account.openId = openid;
                } catch (JSONException e) {

                    e.printStackTrace();
                    logger.e(e);
                } catch (Exception e) {

                    e.printStackTrace();
                    logger.e(e);
                }

            }
        }
        return account;
    }

    /**
     * Ends the current operation whatever the code, LOGIN_SUCCESS included: clears logining and,
     * if a listener is pending, calls it once and drops it. With no listener, codes 15, 16 and 110
     * tell the account status listener instead that the current user is no longer logged in.
     */
    void notifyOperateFailure(int errCode, String errMsg) {
        logining = false;
        if (operateResultListener != null) {
            operateResultListener.onAccountOperateResult(errCode, errMsg);
            operateResultListener = null;
        } else {
            if (errCode == ERROR_CODE_AUTH_FAILURE
                    || errCode == ERROR_CODE_TOKEN_EXPIRE
                    || errCode == ERROR_CODE_UNAVAILABLE_IN_THIS_REGION) {

                if (accountStatusListener != null) {
                    accountStatusListener.onAccountStatusChange(
                            getLoginUserId(), false);
                }
            }
        }


    }

    /**
     * Prepares a guest login: a logged-in non-guest has the stored type 1, 2 and 3 accounts
     * removed and the user entry cleared; a logged-in guest keeps storage and loses only the
     * entry; with no login only storage is cleared. The guest's own file and key are left alone.
     */
    private void refreshLoginState(Context mContext) {
        if (isLogin()) {
            if (!isGusetAccount()) {
                clearStoredAccounts();
            }
            setUserInfo(null);
        } else {
            clearStoredAccounts();
        }
    }

    /**
     * Stores the entry, or null to log out, then calls every registered listener in order. The
     * size is read once before the loop, so a listener added during the loop is not called this
     * time.
     */
    void setUserInfo(UserInfoEntry userInfo) {
        if (userInfo != null) {
            this.userInfo = userInfo;
        } else {
            this.userInfo = null;
        }
        if (userInfoChangeListeners == null || userInfoChangeListeners.isEmpty()) {
            return;
        }
        final int listenerSize = userInfoChangeListeners.size();
        for (int i = 0; i < listenerSize; i++) {
            userInfoChangeListeners.get(i).onUserInfoChanged();
        }
    }

    /**
     * Sends login.do with the device ids and the account's id and token, isParamRequireEncrypt
     * off, records the account as loginAccount, and leaves the rest to LoginCallback. Offline it
     * reports code 201 at once.
     */
    private void requestLogin(final Account account) {
        if (NetWorkManager.getInstance().hasNetwork()) {
            this.logining = true;
            this.loginAccount = account;
            CalvilioRequest paramBuilder = new CalvilioRequest(host, "login.do");
            paramBuilder.isParamRequireEncrypt = false;
            paramBuilder.put("mac", udid);
            paramBuilder.put("deviceid", deviceId);
            paramBuilder.put("userid", String.valueOf(account.id));
            paramBuilder.put("token", account.token);
            DefaultRequestWorker<LoginResponseData> worker = new DefaultRequestWorker<LoginResponseData>();
            worker.doRequest(context, paramBuilder, LoginResponseData.class,
                    1, new LoginCallback(this, account));

        } else {
            notifyOperateFailure(UserManager.ERROR_NETWORK_DISCONNECT,
                    "NetWork disconnected");
        }
    }

    /**
     * Stores the encrypted JSON under the key for the account's own type, channel and pid;
     * exceptions are only printed. A type outside 0 to 3 with an empty channel and pid 0 gives an
     * empty key, and nothing is written.
     */
    private void saveAccountToPreferences(Account account, String channel,
                                          int pid) {

        if (context == null || account == null) {
            return;
        }
        try {
            String content = EncryptUtils.encrypt(account.toString());

            String key = getAccountKey(account.type, channel, pid);

            if (!TextUtils.isEmpty(key)) {
                logger.dd("saveAccountToSD:%s", content);
                SharedPreferenceUtils.setString(context, key, content);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Sends regit.do with the device ids and gender; GuestRegisterCallback stores the new guest
     * and, when needUserInfo is set, continues with getuserinfo.do. Offline it reports code 201.
     */
    private void requestGuestRegister(final boolean needUserInfo, final int gender) {

        if (NetWorkManager.getInstance().hasNetwork()) {
            CalvilioRequest paramBuilder = new CalvilioRequest(host, "regit.do");

            paramBuilder.put("mac", udid);
            paramBuilder.put("deviceid", deviceId);
            paramBuilder.put("gender", gender);
            DefaultRequestWorker<GuestRegisterEntry> worker = new DefaultRequestWorker<GuestRegisterEntry>();
            this.logining = true;
            worker.doRequest(context, paramBuilder, GuestRegisterEntry.class,
                    1, new GuestRegisterCallback(this, needUserInfo));
        } else {
            notifyOperateFailure(UserManager.ERROR_NETWORK_DISCONNECT,
                    "NetWork disconnected");
        }

    }

    /**
     * Returns true only when the file could be created and the encrypted JSON was written; no SD
     * card, a null file or an exception give false.
     */
    private boolean saveAccountToSdCard(Account account, String path,
                                        String fileName) {
        boolean result = false;
        boolean isSdcard = FileSystemBasicUtils.checkSDCard();

        if (!isSdcard) {
            return result;
        }
        File file = FileSystemBasicUtils.createFile(path + fileName);
        if (file == null) {
            return result;
        }
        try {

            String content = EncryptUtils.encrypt(account.toString());
            logger.dd("saveAccountToSD:%s", content);
            result = FileSystemBasicUtils.writeFile(content, path, fileName,
                    false);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return result;
    }

    // Reads the guest account stored under the old KOGameBox path and re-saves it in the current location
    private Account loadCachedAccount() {
        String defaultPath = Config.debug ? USER_ID_FILE_PATH_DEBUG_OLD
                : USER_ID_FILE_PATH_OLD;
        String path = FileSystemBasicUtils.getSDCardPathWithSeparator(context)
                + defaultPath;
        String fileName = getGeneralAccountFileName(LOGIN_ACCOUNT_TYPE_GUEST);
        Account account = readAccountFile(path, fileName);

        // Falls back to the guest preference key without channel or pid, which is just
        // guest_account in a non-debug build.
        if (account.id == 0) {
            account = readAccountFromPreferences(LOGIN_ACCOUNT_TYPE_GUEST, "", 0);
        }
        // Only positive ids are re-saved; saveAccount then writes the keyed preference with
        // channel and pid, unlike the bare key read just above.
        if (account.id > 0) {
            saveAccount(account);

        }
        return account;
    }

    /**
     * Guest gets its own file; every other value, -1 included, maps to the shared 3rd_account.a.
     */
    private String getGeneralAccountFileName(int loginType) {
        String fileName = "";
        switch (loginType) {
            case LOGIN_ACCOUNT_TYPE_GUEST:
                fileName = ACCOUNT_FILE_NAME_GUEST;
                break;
            case LOGIN_ACCOUNT_TYPE_WEIXIN:
            case LOGIN_ACCOUNT_TYPE_BAIDU:
            case LOGIN_ACCOUNT_TYPE_QQ:
            default:
                fileName = ACCOUNT_FILE_NAME_GENERAL;

                break;
        }

        return fileName;
    }

    /**
     * Builds the preference key as type prefix, then channel if non-empty, then pid if positive.
     * Example: type 3, channel "Default", pid 12 in a non-debug build gives "qq_accountDefault12";
     * with pid 0 the number is left off.
     */
    private String getAccountKey(int loginType, String channel, int pid) {

        String keyTemp = "";
        switch (loginType) {
            case LOGIN_ACCOUNT_TYPE_GUEST:
                keyTemp = Config.debug ? KEY_ACCOUNT_GUEST_DEBUG
                        : KEY_ACCOUNT_GUEST;
                break;
            case LOGIN_ACCOUNT_TYPE_WEIXIN:
                keyTemp = Config.debug ? KEY_ACCOUNT_WEIXIN_DEBUG
                        : KEY_ACCOUNT_WEIXIN;
                break;
            case LOGIN_ACCOUNT_TYPE_BAIDU:
                keyTemp = Config.debug ? KEY_ACCOUNT_BAIDU_DEBUG
                        : KEY_ACCOUNT_BAIDU;
                break;
            case LOGIN_ACCOUNT_TYPE_QQ:
                keyTemp = Config.debug ? KEY_ACCOUNT_QQ_DEBUG
                        : KEY_ACCOUNT_QQ;
                break;
            default:
                break;
        }

        StringBuilder builder = new StringBuilder(keyTemp);
        if (!TextUtils.isEmpty(channel)) {
            builder.append(channel);
        }
        if (pid > 0) {
            builder.append(pid);
        }
        return builder.toString();
    }

    /**
     * If the id is the stored guest's, the guest is blanked and a new guest is registered without
     * user info; the account is then typed 1, saved and sent to login.do. Both requests go out
     * back to back, and only the login path notifies the listener.
     */
    void handleWeixinLogin(Account account) {
        if (account == null) {
            return;
        }
        if (isCachedAccount(account.id)) {
            clearCachedAccount();
            requestGuestRegister(false, gender);
        }
        setWeixinAccountType(account);

        this.logining = true;
        requestLogin(account);
    }

    /**
     * Outside a test environment the directory is ".Accounts/" under the app's SD card root; a
     * test environment adds "test_<type>/", so environment type 2 gives ".Accounts/test_2/".
     */
    private String getAccountDirectory() {

        return !Environment.isTestEnvironment() ? String.format(UserManager.USER_ID_FILE_PATH_FORMAT,
                FileSystemBasicUtils.getAppSDCardRootPath(context))
                : String.format(Locale.getDefault(),
                UserManager.USER_ID_FILE_PATH_TEST_FORMAT,
                FileSystemBasicUtils.getAppSDCardRootPath(context),
                Environment.getEnvironmentType()
        );
    }

    /**
     * Per-type file names; any value other than 0, 1 or 2, including -1, maps to the QQ file.
     */
    private String getAccountFileName(int loginType) {
        String fileName = "";
        switch (loginType) {
            case LOGIN_ACCOUNT_TYPE_GUEST:
                fileName = ACCOUNT_FILE_NAME_GUEST;
                break;
            case LOGIN_ACCOUNT_TYPE_WEIXIN:
                fileName = ACCOUNT_FILE_NAME_WEIXIN;
                break;
            case LOGIN_ACCOUNT_TYPE_BAIDU:
                fileName = ACCOUNT_FILE_NAME_BAIDU;
                break;
            default:
                fileName = ACCOUNT_FILE_NAME_QQ;
                break;
        }

        return fileName;
    }

    /**
     * Deletes the keyed entry for the type; skipped without a context or when the key is empty,
     * and exceptions are only printed.
     */
    private void deleteAccountFromPreferences(int loginType, String channel, int pid) {
        if (context != null) {
            try {

                String key = getAccountKey(loginType, channel, pid);

                if (!TextUtils.isEmpty(key)) {
                    SharedPreferenceUtils.delete(context, key);
                    logger.ii("deleteAccountFromSP:%s", loginType);
                }

            } catch (Exception e) {

                e.printStackTrace();
            }
        }

    }

    /**
     * Called by loginQQAccount and by ThirdPartyBindCallback for every bind type; the account
     * keeps the type it arrives with. A matching guest is blanked and a new one registered;
     * otherwise the stored type 1, 2 and 3 accounts are cleared first, which handleWeixinLogin and
     * handleBaiduLogin do not do.
     */
    void handleQqLogin(Account account) {
        if (account == null) {
            return;
        }
        if (isCachedAccount(account.id)) {
            clearCachedAccount();
            requestGuestRegister(false, gender);
        } else {
            clearStoredAccounts();
        }
        // Saved before login.do is sent, so the account stays stored even if that login fails.
        saveAccount(account);
        this.logining = true;
        requestLogin(account);
    }

    /**
     * Same parsing as readAccountFile, but from the keyed preference entry; a missing entry or a
     * decrypt or parse error yields id 0.
     */
    private Account readAccountFromPreferences(int loginType, String channel, int pid) {
        Account account = new Account();
        String key = getAccountKey(loginType, channel, pid);

        if (context != null) {
            String content = SharedPreferenceUtils.getString(context, key, "");

            if (!TextUtils.isEmpty(content)) {
                JSONObject obj;
                try {
                    content = EncryptUtils.decrypt(content);
                    obj = new JSONObject(content);
                    int userId = obj.optInt("id");
                    int type = obj.optInt("type");
                    String token = obj.optString("token");
                    String openid = obj.optString("openId");
                    account.id = userId;
                    account.token = token;
                    account.type = type;
                    account.openId = openid;
                } catch (JSONException e) {

                    e.printStackTrace();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        }
        return account;
    }

    /**
     * Removes the file and preference entry of types 1, 2 and 3; the guest account is kept.
     */
    private void clearStoredAccounts() {
        if (context != null) {

            clearAccountType(LOGIN_ACCOUNT_TYPE_WEIXIN);
            clearAccountType(LOGIN_ACCOUNT_TYPE_BAIDU);
            clearAccountType(LOGIN_ACCOUNT_TYPE_QQ);
        }
    }

    /**
     * Same flow as handleWeixinLogin, except that the account is typed 2 before it is saved and
     * sent to login.do.
     */
    void handleBaiduLogin(Account account) {
        if (account == null) {
            return;
        }
        if (isCachedAccount(account.id)) {
            clearCachedAccount();
            requestGuestRegister(false, gender);
        }
        setBaiduAccountType(account);

        this.logining = true;
        requestLogin(account);
    }

    /**
     * Deletes the file that the lookup reads for the type in the current launch mode. Returns true
     * only when a file was actually deleted.
     */
    private boolean deleteAccountFile(int loginType) {
        // Holds the delete result; false also when there is no SD card or no SD card path.
        boolean isGuest = false;
        if (FileSystemBasicUtils.checkSDCard()
                && !TextUtils.isEmpty(FileSystemBasicUtils
                .getSDCardPath(context))) {
            String path = getAccountDirectory();
            String fileName = CalviLioConfig.isLaunchFromOldVersionKO
                    ? getAccountFileName(loginType)
                    : getGeneralAccountFileName(loginType);
            path += fileName;
            isGuest = FileSystemBasicUtils.deleteFile(path);
            if (isGuest) {
                logger.ii("Account file: %s is deleted", path);
            }
        }

        return isGuest;
    }

    /**
     * Overwrites the stored guest with a blank Account (id 0, empty token) instead of deleting it,
     * then drops the cached copy so the next isCachedAccount reloads the blank from storage. Does
     * nothing without a context.
     */
    private void clearCachedAccount() {

        if (context != null) {
            Account acount = new Account();
            setGuestAccount(acount);
            cachedAccount = null;
        }
    }

    private void clearAccountType(int loginType) {

        deleteAccountFile(loginType);
        deleteAccountFromPreferences(loginType, channel, pid);
    }

    /**
     * Caches the given object itself, forces its type to guest and saves it, so the caller's
     * Account is changed too.
     */
    void setGuestAccount(Account account) {

        this.cachedAccount = account;
        this.cachedAccount.type = LOGIN_ACCOUNT_TYPE_GUEST;

        saveAccount(this.cachedAccount);
    }

    private void setWeixinAccountType(Account account) {
        account.type = LOGIN_ACCOUNT_TYPE_WEIXIN;
        saveAccount(account);
    }

    /**
     * Loads the guest on first use. Id 0 never matches, so a blank or missing guest is never taken
     * for the incoming account.
     */
    private boolean isCachedAccount(int userId) {
        boolean isCached = false;
        if (cachedAccount == null) {
            cachedAccount = loadAccount(LOGIN_ACCOUNT_TYPE_GUEST);
        }
        if (cachedAccount.id != 0 && cachedAccount.id == userId) {
            isCached = true;
        }

        return isCached;
    }

    private void setBaiduAccountType(Account account) {
        account.type = LOGIN_ACCOUNT_TYPE_BAIDU;
        saveAccount(account);
    }

    public static synchronized UserManager getInstance() {
        if (mInstance == null) {
            mInstance = new UserManager();
        }
        return mInstance;
    }

    /**
     * Writes the per-type file and, for non-guests, also the shared 3rd_account.a so either naming
     * scheme can read it back, then the preference entry. Files are skipped when no SD card path
     * is known, but preferences are still written.
     */
    final void saveAccount(Account account) {

        if (context == null || account == null) {
            return;
        }
        String path = FileSystemBasicUtils.getSDCardPath(context);
        if (!TextUtils.isEmpty(path)) {
            path = getAccountDirectory();

            final String fileName = getAccountFileName(account.type);
            saveAccountToSdCard(account, path, fileName);
            if (account.type != LOGIN_ACCOUNT_TYPE_GUEST) {

                saveAccountToSdCard(account, path, ACCOUNT_FILE_NAME_GENERAL);
            }
        }

        saveAccountToPreferences(account, channel, pid);
    }

    /**
     * Records the listener before the early return, so while a login runs or before init has
     * completed the new listener replaces any pending one and waits for that running operation's
     * result.
     */
    public void autoLogin(UserManager.OnAccountOperateResultListener listener) {
        this.operateResultListener = listener;

        if (isLogining() || !isInited()) {
            return;
        }
        FileSystemBasicUtils.config(pid, channel);
        logger.ii("autoLogin...channel:%s, pid:%s.", channel, pid);

        if (NetWorkManager.getInstance().hasNetwork()) {
            Account account = new Account();

            // Lookup order: stored account of loginAccountType, then the cached guest, then
            // loadCachedAccount; when none has an id, a new guest is registered with user info.
            account = loadAccount(loginAccountType);

            if (account == null || account.id == 0) {
                account = cachedAccount;
            }
            if (account == null || account.id == 0) {
                account = loadCachedAccount();
            }
            if (account.id == 0) {
                requestGuestRegister(true, gender);
            } else {
                requestLogin(account);
            }
        } else {
            notifyOperateFailure(UserManager.ERROR_NETWORK_DISCONNECT,
                    "Network disconnected");
        }

    }

    /**
     * Binds against the stored guest: its id is read from storage, sent as userid and given to
     * BaiduBindCallback for comparison. With no stored guest, 0 is sent.
     */
    public void bindBaidu(String baiduId, String baiduTocken,
                          String key, String access, String imgUrl, UserManager.OnAccountOperateResultListener listener) {

        this.operateResultListener = listener;
        if (NetWorkManager.getInstance().hasNetwork()) {
            int userId = loadAccount(LOGIN_ACCOUNT_TYPE_GUEST).id;
            CalvilioRequest paramBuilder = new CalvilioRequest(host, "baidubind.do");
            paramBuilder.isParamRequireEncrypt = false;
            paramBuilder.put("baiduid", baiduId);
            paramBuilder.put("userid", String.valueOf(userId));
            paramBuilder.put("baidutoken", baiduTocken);
            paramBuilder.put("key", key);
            paramBuilder.put("access", access);
            // headimgurl is sent only when non-empty.
            if (!TextUtils.isEmpty(imgUrl)) {
                paramBuilder.put("headimgurl", imgUrl);
            }
            paramBuilder.put("mac", udid);
            paramBuilder.put("deviceid", deviceId);

            DefaultRequestWorker<BindResponseData> worker = new DefaultRequestWorker<BindResponseData>();

            worker.doRequest(context, paramBuilder, BindResponseData.class,
                    1, new BaiduBindCallback(this, userId));
        } else {
            notifyOperateFailure(UserManager.ERROR_NETWORK_DISCONNECT,
                    "NetWork disconnected");
        }
    }

    /**
     * Blanks the guest, saves the given id and token typed 1, and registers a new guest without
     * user info; no login.do request is sent and logining is set by the registration.
     */
    public void bindLoginAccountSuccess(int userId, String token, boolean isBaiduReg) {
        clearCachedAccount();

        Account account = new Account();

        account.id = userId;
        account.token = token;

        setWeixinAccountType(account);
        requestGuestRegister(false, gender);
    }


    /**
     * Nickname and head image URL are URL-encoded as UTF-8 before sending; a null nickName or
     * imgUrl makes URLEncoder throw. ThirdPartyBindCallback gets the guest id sent here for its
     * comparison.
     */
    public void bindThirdParty(int appId, int bindType, String openId, String access,
                               String nickName, String imgUrl, UserManager.OnAccountOperateResultListener listener) throws UnsupportedEncodingException {

        this.operateResultListener = listener;
        if (NetWorkManager.getInstance().hasNetwork()) {
            int userId = loadAccount(LOGIN_ACCOUNT_TYPE_GUEST).id;
            CalvilioRequest paramBuilder = new CalvilioRequest(host, "third_oauth_bind.do");
            paramBuilder.isParamRequireEncrypt = false;
            paramBuilder.put("userid", String.valueOf(userId));
            paramBuilder.put("bindtype", bindType);
            paramBuilder.put("accesstoken", access);
            paramBuilder.put("openid", openId);
            paramBuilder.put("nickname", URLEncoder.encode(nickName, "UTF-8"));
            paramBuilder.put("headimgurl", URLEncoder.encode(imgUrl, "UTF-8"));
            paramBuilder.put("appid", appId);
            paramBuilder.put("mac", udid);
            paramBuilder.put("deviceid", deviceId);

            DefaultRequestWorker<BindResponseData> worker = new DefaultRequestWorker<BindResponseData>();

            worker.doRequest(context, paramBuilder, BindResponseData.class,
                    1, new ThirdPartyBindCallback(this, bindType, userId));
        } else {
            notifyOperateFailure(UserManager.ERROR_NETWORK_DISCONNECT,
                    "NetWork disconnected");
        }
    }

    /**
     * Deletes every file directly inside the account directory, whatever its type; true means the
     * directory existed, not that each delete worked. Preferences are untouched.
     */
    public boolean deleteAllAccountsFromSD() {
        boolean result = false;
        if (FileSystemBasicUtils.checkSDCard()
                && !TextUtils.isEmpty(FileSystemBasicUtils
                .getSDCardPath(context))) {
            String path = getAccountDirectory();
            File directory = new File(path);
            if (directory.exists()) {
                result = true;
                File[] files = directory.listFiles();
                for (File f : files) {
                    f.delete();
                    logger.ii("Account file: %s is deleted", f.getName());
                }
            }
        }

        return result;
    }

    /**
     * Same pattern as bindBaidu, with fastubind.do and FastBindCallback; the stored guest id is
     * sent as userid.
     */
    public void fastBindWeixin(String wxId, String token, UserManager.OnAccountOperateResultListener listener) {
        this.operateResultListener = listener;
        if (NetWorkManager.getInstance().hasNetwork()) {
            int userId = loadAccount(LOGIN_ACCOUNT_TYPE_GUEST).id;
            CalvilioRequest paramBuilder = new CalvilioRequest(host, "fastubind.do");
            paramBuilder.isParamRequireEncrypt = false;
            paramBuilder.put("wxid", wxId);
            paramBuilder.put("userid", String.valueOf(userId));
            paramBuilder.put("token", token);
            paramBuilder.put("mac", udid);
            paramBuilder.put("deviceid", deviceId);

            DefaultRequestWorker<BindResponseData> worker = new DefaultRequestWorker<BindResponseData>();

            worker.doRequest(context, paramBuilder, BindResponseData.class,
                    1, new FastBindCallback(this, userId));
        } else {
            notifyOperateFailure(UserManager.ERROR_NETWORK_DISCONNECT,
                    "NetWork disconnected");
        }
    }

    /**
     * -1 when no user entry is held.
     */
    public int getAccountType() {
        int type = -1;

        if (userInfo != null) {
            type = userInfo.type;
        }
        return type;
    }

    /**
     * Returns a new Account holding loginAccount's four fields, so changing it leaves the
     * manager's account as it is.
     */
    public Account getLoginAccount() {

        Account account = new Account();

        account.id = loginAccount.id;
        account.token = loginAccount.token;
        account.type = loginAccount.type;
        account.openId = loginAccount.openId;

        return account;
    }

    public int getLoginUserActive() {
        int active = 0;

        if (userInfo != null) {
            active = userInfo.active;
        }

        return active;
    }

    public String getLoginUserHeardUrl() {
        String headUrl = "";
        if (userInfo != null) {
            headUrl = userInfo.headUrl;
        }
        return headUrl;
    }

    /**
     * 0 when no entry or no id is held.
     */
    public int getLoginUserId() {
        int userId = 0;
        if (userInfo != null && userInfo.userID != null) {
            userId = userInfo.userID.getValue();
        }
        return userId;
    }

    /**
     * Whether a user id as text, such as a ranking entry's, is the logged-in user's; false when it is no int.
     */
    public boolean isLoginUserId(String userId) {
        try {
            return Integer.parseInt(userId) == getLoginUserId();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Copies the entry field by field; userID refers to the same object as in the stored entry.
     */
    public UserInfoEntry getLoginUserInfo() {
        UserInfoEntry user = null;

        if (userInfo != null) {

            user = new UserInfoEntry();

            user.userID = userInfo.userID;
            user.isMe = userInfo.isMe;
            user.lastLoginTime = userInfo.lastLoginTime;
            user.headUrl = userInfo.headUrl;
            user.sex = userInfo.sex;
            user.type = userInfo.type;
            user.nickName = userInfo.nickName;
            user.token = userInfo.token;
            user.location = userInfo.location;
            user.active = userInfo.active;
        }
        return user;
    }

    public String getLoginUserLastLoginTime() {
        String loginTime = "";

        if (userInfo != null) {
            loginTime = userInfo.lastLoginTime;
        }
        return loginTime;
    }

    public String getLoginUserLocation() {
        String location = "";

        if (userInfo != null) {
            location = userInfo.location;
        }
        return location;
    }

    public String getLoginUserNickName() {
        String nickName = "";

        if (userInfo != null) {
            nickName = userInfo.nickName;
        }
        return nickName;
    }

    /**
     * Read from loginAccount rather than the user entry, so it follows the last login or user-info
     * request.
     */
    public String getLoginUserOpenId() {
        String openID = "";
        if (loginAccount != null) {
            openID = loginAccount.openId;
        }
        return openID;
    }

    /**
     * "1" when no entry is held.
     */
    public String getLoginUserSex() {
        String sex = "1";

        if (userInfo != null) {
            sex = userInfo.sex;
        }
        return sex;
    }

    public String getLoginUserToken() {
        String token = "";

        if (userInfo != null) {
            token = userInfo.token;
        }
        return token;
    }

    /**
     * Stores the configuration, swaps in a fresh AutoLoginNetListener, reads the device ids, loads
     * the stored guest and resets loginAccount and the user entry. It does not log in; autoLogin
     * does that.
     */
    public void init(Context context, String host, int loginAccountType, String channel, int pid, int gender) {
        logger.dd("init: %s", loginAccountType);
        if (Environment.isTestEnvironment()) {
            Toast.makeText(context, "Test Environment:" + Environment.getEnvironmentType(), Toast.LENGTH_LONG).show();
        }

        this.gender = gender;
        this.loginAccountType = loginAccountType;
        // The application context is kept, so an Activity passed in is not retained.
        this.context = context.getApplicationContext();
        this.host = host;
        this.channel = channel;
        this.pid = pid;

        // Unregistering the previous listener first means repeated init calls leave only one
        // listener registered.
        if (this.netWorkChangeListener != null) {
            NetWorkManager.getInstance().unregisterNetWorkChangeListener(
                    this.netWorkChangeListener);
        }
        this.netWorkChangeListener = new AutoLoginNetListener(this);
        NetWorkManager.getInstance().registerNetWorkChangeListener(
                this.netWorkChangeListener);
        udid = DeviceBasicUtils.getUDID(this.context);
        deviceId = DeviceBasicUtils.getDeviceId(this.context);
        cachedAccount = loadAccount(LOGIN_ACCOUNT_TYPE_GUEST);
        loginAccount = new Account();
        setUserInfo(null);
    }

    /**
     * Passes the current gender field, USER_GENDER_UNKNOW unless an earlier init set another
     * value.
     */
    public void init(Context context, String host, String channel, int pid) {
        init(context, host, UserManager.LOGIN_ACCOUNT_TYPE_ALL, channel, pid, gender);
    }

    public void init(Context context, String host, String channel, int pid, int gender) {
        init(context, host, UserManager.LOGIN_ACCOUNT_TYPE_ALL, channel, pid, gender);
    }

    /**
     * Also true when no user entry is held.
     */
    public boolean isGusetAccount() {
        return userInfo == null || userInfo.type == LOGIN_ACCOUNT_TYPE_GUEST;
    }

    /**
     * All four must be set; init fills them, and uninit clears context, udid and deviceId but
     * keeps host.
     */
    public boolean isInited() {
        return !(context == null || TextUtils.isEmpty(host)
                || TextUtils.isEmpty(udid) || TextUtils.isEmpty(deviceId));
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getLoginUserToken());
    }

    public boolean isLogining() {
        return logining;
    }

    public void loginBaiduAccount(int userId, String token, String openId,
                                  UserManager.OnAccountOperateResultListener listener) {
        this.operateResultListener = listener;

        Account account = new Account();

        account.id = userId;
        account.token = token;
        account.openId = openId;
        handleBaiduLogin(account);
    }

    /**
     * Clears third-party state through refreshLoginState, then logs in the cached guest or
     * registers one when its id is 0. Unlike autoLogin it checks neither logining nor isInited.
     */
    public void loginGuestAccount(UserManager.OnAccountOperateResultListener listener) {
        this.operateResultListener = listener;
        refreshLoginState(context);
        if (cachedAccount == null) {
            cachedAccount = loadAccount(LOGIN_ACCOUNT_TYPE_GUEST);
        }
        if (cachedAccount.id == 0) {
            requestGuestRegister(true, gender);
        } else {
            requestLogin(cachedAccount);
        }

    }

    public void loginQQAccount(int userId, String token, String openId, UserManager.OnAccountOperateResultListener listener) {
        this.operateResultListener = listener;
        Account account = new Account();

        account.id = userId;
        account.token = token;
        account.openId = openId;
        account.type = LOGIN_ACCOUNT_TYPE_QQ;
        handleQqLogin(account);

    }

    /**
     * The type is set later by handleWeixinLogin.
     */
    public void loginWeixinAccount(int userId, String token, UserManager.OnAccountOperateResultListener listener) {
        this.operateResultListener = listener;
        Account account = new Account();

        account.id = userId;
        account.token = token;
        handleWeixinLogin(account);

    }

    public void loginWeixinAccount(int userId, String token, String openId, UserManager.OnAccountOperateResultListener listener) {
        this.operateResultListener = listener;
        Account account = new Account();

        account.id = userId;
        account.token = token;
        account.openId = openId;
        handleWeixinLogin(account);

    }

    /**
     * Same rules as notifyOperateFailure, but passes the reply's data text to the three-argument
     * listener method.
     */
    public void noticeOperateReuslt(int resultCode, String msg, String data) {
        logining = false;
        if (operateResultListener != null) {
            operateResultListener.onAccountOperateResult(resultCode, msg, data);
            operateResultListener = null;
        } else {
            if (resultCode == ERROR_CODE_AUTH_FAILURE
                    || resultCode == ERROR_CODE_TOKEN_EXPIRE
                    || resultCode == ERROR_CODE_UNAVAILABLE_IN_THIS_REGION) {

                if (accountStatusListener != null) {
                    accountStatusListener.onAccountStatusChange(
                            getLoginUserId(), false);
                }
            }
        }

    }

    /**
     * Sets the entry directly from the "Logined_UserInfo" key without notifying the user-info
     * listeners.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            userInfo = (UserInfoEntry) savedInstanceState
                    .getSerializable("Logined_UserInfo");

        }

    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {

            outState.putSerializable("Logined_UserInfo", userInfo);
        }

    }

    /**
     * Does nothing when loginAccount is null, as after uninit.
     */
    public void refreshUserInfo() {
        if (loginAccount != null) {
            requestUserInfo(loginAccount);
        }

    }

    /**
     * A listener already in the list is not added twice.
     */
    public void registerOnUserInfoChangeListener(
            UserManager.OnUserInfoChangeListener listener) {

        if (userInfoChangeListeners == null) {
            userInfoChangeListeners = new ArrayList<UserManager.OnUserInfoChangeListener>();
        }
        if (!userInfoChangeListeners.contains(listener)) {
            userInfoChangeListeners.add(listener);
        }

    }

    /**
     * Records the account as loginAccount before sending, so refreshUserInfo and
     * getLoginUserOpenId follow the latest request even when it fails. Offline it reports code
     * 201.
     */
    public void requestUserInfo(final Account account) {
        if (NetWorkManager.getInstance().hasNetwork()) {
            loginAccount = account;
            CalvilioRequest paramBuilder = new CalvilioRequest(host, "getuserinfo.do");

            paramBuilder.put("token", account.token);
            paramBuilder.put("userid", String.valueOf(account.id));
            DefaultRequestWorker<UserInfoEntry> worker = new DefaultRequestWorker<UserInfoEntry>();
            worker.doRequest(context, paramBuilder, UserInfoEntry.class,
                    1, new RequestUserInfoCallback(this, account));
        } else {
            notifyOperateFailure(UserManager.ERROR_NETWORK_DISCONNECT,
                    "NetWork disconnected");
        }

    }

    /**
     * Takes effect on the next autoLogin lookup.
     */
    public void setLoginAccountType(int loginAccountType) {
        this.loginAccountType = loginAccountType;
    }

    public void setOnAccountOperateResultListener(
            UserManager.OnAccountOperateResultListener listener) {
        this.operateResultListener = listener;

    }

    /**
     * host, channel, pid, cachedAccount and the user-info listeners are kept; isInited stays false
     * until init runs again.
     */
    public void uninit() {
        this.context = null;
        setUserInfo(null);
        NetWorkManager.getInstance().unregisterNetWorkChangeListener(
                this.netWorkChangeListener);
        this.netWorkChangeListener = null;
        this.operateResultListener = null;
        this.loginAccount = null;
        udid = null;
        deviceId = null;
    }

    public void unregisterOnUserInfoChangeListener(
            UserManager.OnUserInfoChangeListener listener) {

        if (userInfoChangeListeners != null
                && !userInfoChangeListeners.isEmpty()
                && userInfoChangeListeners.contains(listener)) {
            userInfoChangeListeners.remove(listener);
        }

    }

    /**
     * Changes the held entry in place without notifying listeners; a user entry must be held.
     */
    public void updateHeadUrl(String url) {
        this.userInfo.headUrl = url;
    }

    public void updateNickName(String nickName) {
        this.userInfo.nickName = nickName;
    }

    /**
     * The three-argument form is used only by noticeOperateReuslt, for example for code 32
     * together with the reply's JSON.
     */
    public interface OnAccountOperateResultListener {
        void onAccountOperateResult(int resultCode, String msg);

        void onAccountOperateResult(int resultCode, String msg, String data);
    }

    /**
     * Called with isLogined false when a failure with code 15, 16 or 110 arrives while no result
     * listener is pending.
     */
    public interface OnAccountStatusChangeListener {
        void onAccountStatusChange(int userid, boolean isLogined);
    }

    public interface OnUserInfoChangeListener {
        void onUserInfoChanged();
    }

}
