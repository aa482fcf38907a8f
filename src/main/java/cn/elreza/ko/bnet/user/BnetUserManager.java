/*
 * Extends the SDK's UserManager with per-battle-type caches of PlayerStats and fetch flags, a
 * shared list of waiting BattleCallbacks, and a profile-update request. requestBattlePlayers
 * queues a callback and, if no request is running, starts one. That request's
 * BattleDetailsCallback fills the caches and notifies the queue. The requesting flag stops a
 * second request from starting until that callback's afterResponseEnd runs. Singleton access goes
 * through loadCachedAccount, which replaces any non-Bnet instance held in the inherited mInstance,
 * and updateUserInfo keeps the caller's listener in a field that notifyOperateFailure consumes
 * once.
 */
package cn.elreza.ko.bnet.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.UserInfoRequestCallback;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.net.ServerConfigsManager;

import com.calvilio.user.sdk.bean.UserInfoEntry;
import com.calvilio.user.sdk.core.UserManager;

import java.util.Vector;

/**
 * 玩家信息管理类.
 * <ul>
 * <li>
 * 请求战斗数据：
 * {@link #requestBattlePlayers(Context, BattleCallback, int)}请求战斗数据,响应结果分发给所有已添加的
 * {@link BattleCallback}回调
 * </li>
 * <li>
 * 存取战斗数据：{@link #putBattleDetails(int, PlayerStats)}和
 * {@link #getGeneralAccountFileName(int)}
 * </li>
 * <li>
 * 移除回调：{@link #removeCallback}
 * </li>
 * </ul>
 *
 * @see UserManager
 * @see BattleCallback
 */
public class BnetUserManager extends UserManager {

    static final Logger logger = Logger.getLogger(BnetUserManager.class);

    /** 按战斗类型记录的标记，成功获取战斗数据后置为false */
    private SparseBooleanArray visibilityFlags = new SparseBooleanArray();

    /** 按战斗类型缓存战斗数据 */
    private SparseArray<PlayerStats> battleDetailsCache = new SparseArray<>();

    private SparseArray<UserInfoEntry> userInfoCache = new SparseArray<>();

    /** 等待战斗数据的回调 */
    public Vector<BattleCallback> callbacks = new Vector<>();

    private UserManager.OnAccountOperateResultListener accountListener;

    /**
     * Public so BattleDetailsCallback can clear it, and while it is true requestBattlePlayers only
     * queues callbacks.
     */
    public boolean requesting = false;
    public KORequestWorker<?> worker;

    public BnetUserManager() {
        super();
    }

    /**
     * An id of 0 selects ubind.do and any other id selects ulogin.do. The userid parameter comes
     * from the singleton's logged-in user, not from id. For example, buildAccountUrl(0, m, d)
     * targets ubind.do with mac=m and deviceid=d.
     */
    public static String buildAccountUrl(int id, String mac, String deviceid) {
        KORequest req;
        if (id == 0) {
            req = new KORequest(ServerConfigsManager.getServerConfigs().userServer, "wc3", "ubind.do");
        } else {
            req = new KORequest(ServerConfigsManager.getServerConfigs().userServer, "wc3", "ulogin.do");
        }
        req.put("mac", mac);
        req.put("deviceid", deviceid);
        req.put("userid", "" + loadCachedAccount().getLoginUserId());
        return req.getUrlWithQueryString();
    }

    /**
     * 返回单例实例.
     */
    public static synchronized BnetUserManager loadCachedAccount() {
        // A plain UserManager created elsewhere is discarded and replaced, so the cast below
        // succeeds.
        if (mInstance == null || !(mInstance instanceof BnetUserManager)) {
            mInstance = new BnetUserManager();
        }
        return (BnetUserManager) mInstance;
    }

    /**
     * The one BnetUserManager, the same instance loadCachedAccount returns; UserManager's own
     * getInstance would hand out a plain manager that loadCachedAccount later replaces.
     */
    public static synchronized BnetUserManager getInstance() {
        return loadCachedAccount();
    }

    /**
     * 保存战斗数据.
     */
    public final void putBattleDetails(int battleType, PlayerStats details) {
        battleDetailsCache.put(battleType, details);
    }

    /**
     * 保存获取数据状态
     */
    public final void putVisibility(int battleType, boolean value) {
        visibilityFlags.put(battleType, value);
    }

    /**
     * 添加调用者的回调，若当前没有进行中的请求则发起<code>battleType</code>的异步请求.
     */
    public final void requestBattlePlayers(Context context, BattleCallback listener, int battleType) {
        // A listener already in the list is not added again, so it is notified once per event
        // however often it asks.
        if (listener != null && !callbacks.contains(listener)) {
            logger.dd("context %s,  callback %s .", context, listener);
            callbacks.add(listener);
        }
        // When a request is already running, this call's battleType is not used, and the listener
        // receives the running request's result for whatever type that was.
        if (!requesting) {
            requesting = true;
            worker = BattleNetManager.requestBattleDetail(context, new BattleDetailsCallback(this, listener, battleType), battleType, getLoginUserId());
        }
    }

    /**
     * 移除传入的回调.
     *
     * @param callback
     */
    public final void removeCallback(UserInfoRequestCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * 返回该类型的标记.
     * <p/>
     * 未设置过时返回true，成功获取战斗数据后为false.
     *
     * @param battle
     * @return
     */
    public final boolean loadAccount(int battle) {
        // For example, a type that was never stored has a negative indexOfKey and returns true.
        // After BattleDetailsCallback calls putVisibility(type, false), it returns false.
        return visibilityFlags.indexOfKey(battle) < 0 ? true : visibilityFlags.get(battle);
    }

    /**
     * 获取本地保存战斗数据接口.
     *
     * @param battle
     * @return
     */
    public final PlayerStats getGeneralAccountFileName(int battle) {
        return battleDetailsCache.get(battle);
    }

    /**
     * Fires the stored listener at most once and then drops it, so a second notification for the
     * same update is ignored. Success is also reported through here.
     */
    void notifyOperateFailure(int code, String error) {
        if (accountListener != null) {
            accountListener.onAccountOperateResult(code, error);
            accountListener = null;
        }
    }

    /**
     * An empty string means no override, and NickNameCallback sets it after a successful update
     * that carried a sex.
     */
    String overrideSex = "";

    @Override
    public UserInfoEntry getLoginUserInfo() {
        UserInfoEntry userInfo = super.getLoginUserInfo();
        // Whenever an override is set, it replaces the sex field of the entry returned from super.
        if (!"".equals(overrideSex) && userInfo != null) {
            userInfo.sex = overrideSex;
        }
        return userInfo;
    }

    @Override
    public String getLoginUserSex() {
        UserInfoEntry userInfo = getLoginUserInfo();
        if (!overrideSex.equals("") && userInfo != null) {
            userInfo.sex = overrideSex;
        }
        // Without info for a logged-in user, "0" is returned.
        return userInfo == null ? "0" : userInfo.sex;
    }

    /**
     * 修改昵称、头像和性别，结果通过<code>callback</code>回调.
     */
    public final void updateUserInfo(Context context, UserInfoEntry userInfo, OnAccountOperateResultListener callback) {
        // Stored before the network check so the offline failure with code 201 still reaches this
        // caller. A later call replaces an earlier listener that has not fired.
        this.accountListener = callback;
        if (NetWorkManager.getInstance().hasNetwork()) {
            KORequest send = new KORequest(ServerConfigsManager.getServerConfigs().userServer, "wc3", "changeuserinfo.do");
            send.isParamRequireEncrypt = false;
            send.put("userid", "" + getLoginUserId());
            send.put("token", getLoginUserToken());
            send.put("nickname", userInfo.nickName);
            send.put("headimg", userInfo.headUrl);

            // An empty sex is left out of the request entirely.
            if (!TextUtils.isEmpty(userInfo.sex)) {
                send.put("sex", userInfo.sex);
            }

            send.buildRequestParams2Json = false;
            KORequestWorker requestWorker = new KORequestWorker();
            requestWorker.isResponseEncrypted = false;
            requestWorker.doRequest(context, send, Void.class, 1, new NickNameCallback(this, userInfo));
        } else notifyOperateFailure(201, "NetWork disconnected");
    }

}
