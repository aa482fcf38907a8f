/*
 * Adapts SimpleRequestCallback for PlayerStats arrays by sending every successful response to the
 * abstract onResponse, so subclasses implement that method and inherit error and failure handling.
 */
package cn.elreza.ko.bnet;

import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;

public abstract class UserInfoRequestCallback extends SimpleRequestCallback<PlayerStats[]> {

    public UserInfoRequestCallback() {
        super();
    }

    public UserInfoRequestCallback(UserInfoRequestCallback cb) {
        super(cb);
    }

    public abstract void onResponse(Response<PlayerStats[]> response);

    @Override
    public void onResponseSucceed(Response<PlayerStats[]> result) {
        onResponse(result);
    }
}
