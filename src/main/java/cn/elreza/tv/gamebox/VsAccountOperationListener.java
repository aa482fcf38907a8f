/*
 * Receives the WeChat scan page's script results and turns them into account actions on
 * WeiXinScanActivity. The page calls vbr with a bind result and vlr with a login result, and both
 * pass the JSON to handleResponse as type 0 or 1. A success logs in the returned user id and token
 * through the cached account manager, with a WeiXinScanLoginListener whose mode number drives what
 * follows. Failures and unbound WeChat users drop pending message 1 on the activity's timeout
 * handler and open an operation result page.
 */
package cn.elreza.tv.gamebox;

import android.util.SparseIntArray;
import android.webkit.JavascriptInterface;

import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;

import org.json.JSONException;
import org.json.JSONObject;

public class VsAccountOperationListener {
    final WeiXinScanActivity activity;
    /**
     * Maps the server's numeric account error codes to the matching message string resources.
     */
    SparseIntArray errorMessages;

    public VsAccountOperationListener(WeiXinScanActivity activity) {
        this.activity = activity;
        errorMessages = new SparseIntArray();
        errorMessages.put(12, R.string.ko_account_req_args_error);
        errorMessages.put(13, R.string.ko_account_not_exists);
        errorMessages.put(15, R.string.ko_account_auth_failure);
        errorMessages.put(16, R.string.ko_account_token_expire);
        errorMessages.put(30, R.string.ko_account_weixin_not_binded);
        errorMessages.put(31, R.string.ko_account_already_binded);
        errorMessages.put(32, R.string.ko_account_weixin_is_binded);
        errorMessages.put(110, R.string.ko_account_unavailable_in_this_region);
        errorMessages.put(200, R.string.ko_account_system_error);
    }

    /**
     * Bind result, called by the page's script through the WebView bridge.
     */
    @JavascriptInterface
    public void vbr(String result) {
        handleResponse(result, 0);
    }

    /**
     * Login result, called by the page's script through the WebView bridge.
     */
    @JavascriptInterface
    public void vlr(String result) {
        handleResponse(result, 1);
    }

    /**
     * type 0 handles a bind response and type 1 a login response; any other type does nothing.
     */
    private void handleResponse(String result, final int type) {
        JSONObject resultObj = null;
        // Malformed JSON is only logged. resultObj stays null, so the response is ignored
        // entirely: no result page opens and the timeout message is not queued again.
        try {
            resultObj = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (resultObj != null) {
            // optInt reads a missing status as 0; statuses other than 0 and 1 take neither branch.
            final int status = resultObj.optInt("status");
            if (type == 0) {
                if (status == 0) {
                    JSONObject jsonObject = resultObj.optJSONObject("data");
                    String userId = jsonObject.optString("userid");
                    String token = jsonObject.optString("token");
                    final int uid = Integer.parseInt(userId);
                    // If the WeChat user is the account already logged in, login uses mode 0 and
                    // the bind task opens right after. Any other user gets mode 1 and no bind
                    // task.
                    if (BnetUserManager.loadCachedAccount().getLoginUserId() == uid) {
                        activity.accountCallback = new WeiXinScanLoginListener(0, activity);
                        BnetUserManager.loadCachedAccount().loginWeixinAccount(uid, token, activity
                                .accountCallback);
                        WeiXinScanActivity.openBindWeixinTask(activity);
                    } else {
                        activity.accountCallback = new WeiXinScanLoginListener(1, activity);
                        BnetUserManager.loadCachedAccount().loginWeixinAccount(uid, token, activity.accountCallback);
                    }
                } else if (status == 1) {
                    final int code = resultObj.optInt("code");
                    // Code 32 and every other code take the same path: the pending timeout message
                    // is dropped and result page 2 opens.
                    switch (code) {
                        case 32:
                            WeiXinScanActivity.timeoutHandler.removeMessages(1);
                            activity.openOperateResult(2);
                            break;
                        default:
                            WeiXinScanActivity.timeoutHandler.removeMessages(1);
                            activity.openOperateResult(2);
                            break;
                    }
                }
            } else if (type == 1) {
                // 登陆处理
                if (status == 0) {
                    JSONObject jsonObject = resultObj.optJSONObject("data");
                    String userId = jsonObject.optString("userid");
                    String wxId = jsonObject.optString("wxid");
                    String nickname = jsonObject.optString("nickname");
                    String token = jsonObject.optString("token");
                    String headurl = jsonObject.optString("headurl");
                    String hasBind = jsonObject.optString("hasbind");
                    // Only the exact lowercase string "true" counts as bound. Anything else,
                    // including a missing field (optString gives ""), goes to the unbound branch.
                    if (hasBind.equals("true")) {
                        final int uid = Integer.parseInt(userId);
                        // 登陆账户是微信绑定的账户
                        if (!BnetUserManager.loadCachedAccount().isGusetAccount() &&
                                BnetUserManager.loadCachedAccount().getLoginUserId() == uid) {
                            // Same user as a logged-in non-guest account: the timeout message is
                            // dropped, then scanType 2 picks mode 3 and any other scan type picks
                            // mode 5.
                            WeiXinScanActivity.timeoutHandler.removeMessages(1);
                            if (activity.scanType == 2) {
                                // 保持微信和登陆都是同一个账户
                                activity.accountCallback = new WeiXinScanLoginListener(3, activity);
                                BnetUserManager.loadCachedAccount().loginWeixinAccount(uid, token, activity
                                        .accountCallback);
                            } else {
                                activity.accountCallback = new WeiXinScanLoginListener(5, activity);
                                BnetUserManager.loadCachedAccount().loginWeixinAccount(uid, token, activity
                                        .accountCallback);
                            }
                        } else {
                            // A guest, or a different user, logs in with mode 3 without dropping
                            // the timeout message here.
                            activity.accountCallback = new WeiXinScanLoginListener(3, activity);
                            BnetUserManager.loadCachedAccount().loginWeixinAccount(uid, token, activity
                                    .accountCallback);
                        }
                    } else {
                        // Unbound WeChat user: its id, token, avatar URL and nickname are stored
                        // on the activity before result page 4 opens.
                        activity.weixinId = wxId;
                        activity.weixinToken = token;
                        activity.headUrl = headurl;
                        activity.weixinName = nickname;
                        WeiXinScanActivity.timeoutHandler.removeMessages(1);
                        activity.openOperateResult(4);
                    }
                } else if (status == 1) {
                    final int code = resultObj.optInt("code");
                    // As with binding, every failure code opens the same page, here page 4.
                    switch (code) {
                        case 32:
                            WeiXinScanActivity.timeoutHandler.removeMessages(1);
                            activity.openOperateResult(4);
                            break;
                        default:
                            WeiXinScanActivity.timeoutHandler.removeMessages(1);
                            activity.openOperateResult(4);
                            break;
                    }
                }
                // Runs for every parsed login response, whatever its status, so message 1 is
                // queued again 5000 ms later even after the branches above removed it. Bind
                // responses never queue it again.
                WeiXinScanActivity.timeoutHandler.sendEmptyMessageDelayed(1, 5000);
            }
        }
    }
}
