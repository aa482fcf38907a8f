/*
 * Completes BnetUserManager.updateUserInfo. On success it copies the new nickname, avatar URL and,
 * when present, sex into the singleton account. Every outcome ends in the manager's
 * notifyOperateFailure, which hands a code and message to the waiting listener once.
 */
package cn.elreza.ko.bnet.user;

import android.text.TextUtils;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;

import com.calvilio.user.sdk.bean.UserInfoEntry;

final class NickNameCallback extends SimpleRequestCallback {

  final BnetUserManager owner;
  private UserInfoEntry userInfo;

  public NickNameCallback(BnetUserManager bnetUserManager, UserInfoEntry playerEntity) {
    owner = bnetUserManager;
    userInfo = playerEntity;
  }

  @Override
  public final void onRequestError(int errcode, String errmsg) {
    super.onRequestError(errcode, errmsg);
    BnetUserManager.logger.r("Modify nick name Error code:" + errcode + " msg:" + errmsg);
    owner.notifyOperateFailure(errcode, errmsg);
  }

  @Override
  public final void onResponseFailure(Response resultObj) {
    super.onResponseFailure(resultObj);
    // Failure reports the server's code and message, while a request error passes on the transport
    // errcode and errmsg.
    BnetUserManager.logger.r("Modify nick name Failure status:" + resultObj.status + " code:" + resultObj.code + " msg:" + resultObj.message);
    owner.notifyOperateFailure(resultObj.code, resultObj.message);
  }

  @Override
  public void onResponseSucceed(Object obj) {
    Response response = (Response) obj;
    BnetUserManager.loadCachedAccount().updateNickName(userInfo.nickName);
    BnetUserManager.loadCachedAccount().updateHeadUrl(userInfo.headUrl);
    // Kept as an override so that getLoginUserInfo and getLoginUserSex return the new sex; an
    // update that carries no sex (the request then sends none) leaves the sex as it was.
    if (!TextUtils.isEmpty(userInfo.sex)) {
      BnetUserManager.loadCachedAccount().overrideSex = userInfo.sex;
    }

    // Success also goes through notifyOperateFailure, carrying the response code with a fixed
    // message, so the listener tells outcomes apart only by code and message.
    owner.notifyOperateFailure(response.code, "Modify userinfo success");
  }

}
