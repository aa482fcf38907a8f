/*
 * Entry point of a user SDK, reached through getInstance, that logs a user in and queries user and
 * battle details over the network. login configures the file system, network, UserManager and
 * KORequest on its first call, then fetches info for a user ID and token already in
 * CalviLioConfig.argsFromKO or falls back to auto-login, reporting through a StatusJsonCallback.
 * The query methods build a CalvilioRequest from the logged-in user's ID and token, send it with a
 * DefaultRequestWorker and unwrap the typed array into a list. getLoginUser and isLogin read state
 * held by UserManager.
 */
package com.calvilio.user.sdk;

import android.content.Context;
import android.text.TextUtils;

import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.util.AppBasicUtils;
import cn.elreza.ko.util.FileSystemBasicUtils;

import com.google.gson.Gson;
import com.calvilio.callback.DefaultRequestWorker;
import com.calvilio.callback.DelegatingResponseCallback;
import com.calvilio.callback.HostConfig;
import com.calvilio.callback.CalvilioRequest;
import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.user.sdk.bean.CalviLioBattleDetail;
import com.calvilio.user.sdk.bean.CalviLioUser;
import com.calvilio.user.sdk.core.UserManager;
import com.calvilio.user.sdk.core.Account;
import com.calvilio.user.sdk.core.UserManager.OnAccountOperateResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.android.util.common.LOG;

public final class CalviLioUserCenter {
    /**
     * 版本号
     */
    public static final String SDK_VERSION_NAME = "v1.2.2";
    public static final int LOGIN_TYPE_GUEST = 0;
    public static final int LOGIN_TYPE_BAIDU_APPSEARCH = 2;
    /**
     * Guards the one-time SDK setup in login; it stays false until the first login reaches that
     * block.
     */
    private boolean initialized;

    /**
     * Package-private, so instances come from SingletonHolder through getInstance.
     */
    CalviLioUserCenter() {
    }

    /**
     * Only logs a warning and throws nothing here, so login carries on past this check.
     */
    private void verifySign(Context pContext) throws IllegalAccessException {
        LOG.w("Not verify the Sign");
    }

    /**
     * Returns the one instance held by SingletonHolder, created when that class is initialized.
     */
    public static synchronized CalviLioUserCenter getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns null when no one is logged in; otherwise a fresh snapshot of UserManager's current
     * user, without loginType, which only the login callback fills in.
     */
    public final CalviLioUser getLoginUser() {
        CalviLioUser result = null;
        if (isLogin()) {
            result = new CalviLioUser();
            //用户userId
            result.userID = UserManager.getInstance().getLoginUserId();
            //用户昵称
            result.userName = UserManager.getInstance().getLoginUserNickName();
            //用户头像的地址
            result.avatar = UserManager.getInstance().getLoginUserHeardUrl();
            //登录的用户的token
            result.token = UserManager.getInstance().getLoginUserToken();
            //最近登录
            result.lastLoginTime = UserManager.getInstance().getLoginUserLastLoginTime();
        }

        return result;
    }

    public final boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }

    @Deprecated
    public final void login(final Context pContext, int pAppType, int accountType, final StatusJsonCallback<CalviLioUser> pCallback) {
        // A null context or callback fails fast with NullPointerException, before any setup.
        if (pContext == null) {
            throw new NullPointerException("pContext is null");
        } else if (pCallback == null) {
            throw new NullPointerException("pCallback is null");
        } else {
            try {
                // A signature failure is reported as code -1 with the exception message and ends
                // the login.
                this.verifySign(pContext);
            } catch (IllegalAccessException e) {
                pCallback.onFail(-1, e.getMessage());
                return;
            }

            // SDK setup must come before any UserManager call below. It reads
            // CalviLioConfig.argsFromKO, so that must be set before the first login.
            if (!this.initialized) {
                FileSystemBasicUtils.config(CalviLioConfig.argsFromKO.pid, CalviLioConfig.argsFromKO.koChannel);
                NetWorkManager.getInstance().init(pContext);
                UserManager.getInstance().init(pContext, HostConfig.getHostUrl(1), CalviLioConfig.argsFromKO.accountType, CalviLioConfig.argsFromKO.koChannel, CalviLioConfig.argsFromKO.pid, -1);
                // Only the first login's pAppType is configured; later calls skip this block, so
                // passing a different pAppType has no effect.
                KORequest.config(pAppType, AppBasicUtils.getVersionCode(pContext), AppBasicUtils.getVersionName(pContext), CalviLioConfig.argsFromKO.koChannel);
                this.initialized = true;
            }

            //设置用户信息回调
            OnAccountOperateResultListener listener = new OnAccountOperateResultListener() {
                @Override
                public void onAccountOperateResult(int pResultCode, String pResultMsg) {
                    // Any nonzero code is a failure and is passed through unchanged; 0 means
                    // success.
                    if (pResultCode != 0) {
                        pCallback.onFail(pResultCode, pResultMsg);
                    } else {
                        // Unlike getLoginUser, this also sets loginType from the logged-in
                        // account.
                        CalviLioUser usernew = new CalviLioUser();
                        //获取用户id
                        usernew.userID = UserManager.getInstance().getLoginUserId();
                        //获取用户昵称
                        usernew.userName = UserManager.getInstance().getLoginUserNickName();
                        //获取用户头像的地址
                        usernew.avatar = UserManager.getInstance().getLoginUserHeardUrl();
                        //获取用户的token
                        usernew.token = UserManager.getInstance().getLoginUserToken();
                        //获取用户最近时间
                        usernew.lastLoginTime = UserManager.getInstance().getLoginUserLastLoginTime();
                        //用户登录方式id
                        usernew.loginType = UserManager.getInstance().getLoginAccount().type;
                        Gson gson = new Gson();
                        // The JSON form of the built user is handed to the callback together with
                        // the object.
                        String json = gson.toJson(usernew);
                        //将新的用户信息返回到开发者的使用的地方
                        pCallback.onSuccess(json, usernew);
                    }

                }

                @Override
                public void onAccountOperateResult(int pResultCode, String pResultMsg, String pJson) {
                    // This three-argument variant only logs; pCallback is not called from it.
                    LOG.d("onAccountOperateResult: resultCode = " + pResultCode + ", " + pResultMsg);
                }
            };
            //已有用户id和token时请求用户信息，否则自动登录
            if (CalviLioConfig.argsFromKO != null && CalviLioConfig.argsFromKO.userID > 0 && !TextUtils.isEmpty(CalviLioConfig.argsFromKO.userToken)) {
                // The listener is registered on UserManager before requestUserInfo so that the
                // result reaches it.
                UserManager.getInstance().setOnAccountOperateResultListener(listener);
                UserManager.getInstance().requestUserInfo(new Account(CalviLioConfig.argsFromKO.userID, CalviLioConfig.argsFromKO.userToken, CalviLioConfig.argsFromKO.accountType));
            } else {
                //自动登录
                UserManager.getInstance().autoLogin(listener);
            }

        }
    }

    public final void login(Context pContext, int pAppType, StatusJsonCallback<CalviLioUser> pCallback) {
        // Fills accountType from CalviLioConfig.getKoCpContract(); the four-argument login reads
        // argsFromKO.accountType for setup and requestUserInfo.
        this.login(pContext, pAppType, CalviLioConfig.getKoCpContract().accountType, pCallback);
    }

    /**
     * Returns the worker that sends the request; results arrive only through pCallback.
     */
    public final DefaultRequestWorker<?> queryUserBattleDetails(Context pContext, int pGameId, Integer[] pUserIds, final StatusJsonCallback<List<CalviLioBattleDetail>> pCallback) {
        if (pCallback == null) {
            throw new NullPointerException("pCallback is null");
        } else {
            CalvilioRequest request = new CalvilioRequest(2, 3, "getbattledetail.do");
            // User ID and token go in the query string via putAsGET, while gameid and userids go
            // through put.
            request.putAsGET("userid", String.valueOf(UserManager.getInstance().getLoginUserId()));
            request.putAsGET("token", UserManager.getInstance().getLoginUserToken());
            request.put("gameid", String.valueOf(pGameId));
            // User IDs are sent comma-joined, e.g. {3, 7, 12} becomes "3,7,12".
            request.put("userids", TextUtils.join(",", pUserIds));
            DefaultRequestWorker<CalviLioBattleDetail[]> worker = new DefaultRequestWorker();
            worker.doGetRequest(pContext, request, CalviLioBattleDetail[].class, new DelegatingResponseCallback() {
                public void handleResponse(Response<CalviLioBattleDetail[]> response) {
                    ArrayList<CalviLioBattleDetail> result = new ArrayList();
                    // Status 0 is success; a null data array still succeeds, with an empty list.
                    if (response.status == 0) {
                        if (response.data != null) {
                            result.addAll(Arrays.asList(response.data));
                        }

                        pCallback.onSuccess(response.rawJson, result);
                    } else {
                        // A nonzero status reports response.code and response.message to the
                        // caller, not the status value.
                        pCallback.onFail(response.code, response.message);
                    }

                }

                @Override
                public void onRequestError(int errorCode, String errorMsg) {
                    // Request errors are passed to the caller with their code and message
                    // unchanged.
                    pCallback.onFail(errorCode, errorMsg);
                }

                @Override
                public void onResponseFailure(Response response) {
                    pCallback.onFail(response.code, response.message);
                }

                @Override
                public void onResponseSucceed(Object response) {
                    // The unchecked cast relies on the worker being built for
                    // CalviLioBattleDetail[].class above.
                    this.handleResponse((Response<CalviLioBattleDetail[]>) response);
                }
            });
            return worker;
        }
    }

    public final DefaultRequestWorker<?> queryUserDetails(Context pContext, int pGameId, Integer[] pUserIds, final StatusJsonCallback<List<CalviLioUser>> pCallback) {
        if (pCallback == null) {
            throw new NullPointerException("pCallback is null");
        } else {
            CalvilioRequest request = new CalvilioRequest(2, 3, "getlobbyuserinfo.do");
            // Unlike the battle query, every parameter goes through put and the request is sent
            // with doPostRequest.
            request.put("userid", String.valueOf(UserManager.getInstance().getLoginUserId()));
            request.put("token", UserManager.getInstance().getLoginUserToken());
            request.put("userids", TextUtils.join(",", pUserIds));
            request.put("gameid", String.valueOf(pGameId));
            DefaultRequestWorker<CalviLioUser[]> worker = new DefaultRequestWorker();
            worker.doPostRequest(pContext, request, CalviLioUser[].class, new DelegatingResponseCallback() {
                public void handleResponse(Response<CalviLioUser[]> response) {
                    ArrayList<CalviLioUser> result = new ArrayList();
                    // Same handling as the battle query: status 0 gives a possibly empty list, and
                    // anything else reports response.code.
                    if (response.status == 0) {
                        if (response.data != null) {
                            result.addAll(Arrays.asList(response.data));
                        }

                        pCallback.onSuccess(response.rawJson, result);
                    } else {
                        pCallback.onFail(response.code, response.message);
                    }

                }

                @Override
                public void onRequestError(int errorCode, String errorMsg) {
                    pCallback.onFail(errorCode, errorMsg);
                }

                @Override
                public void onResponseFailure(Response response) {
                    pCallback.onFail(response.code, response.message);
                }

                @Override
                public void onResponseSucceed(Object response) {
                    // The cast relies on the worker being built for CalviLioUser[].class above.
                    this.handleResponse((Response<CalviLioUser[]>) response);
                }
            });
            return worker;
        }
    }
}
