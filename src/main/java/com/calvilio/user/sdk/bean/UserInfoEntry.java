/*
 * Describes one logged-in user, with fields mapped to server JSON keys through Gson annotations,
 * and a login type that defaults to guest. Two entries are equal when their userID values match.
 * toString writes a smaller JSON summary of the entry.
 */
package com.calvilio.user.sdk.bean;

import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoEntry implements Serializable {
    private static final long serialVersionUID = -6209002991432362527L;

    public static final int TYPE_GUEST = 0; // 游客登录
    public static final int TYPE_WEIXIN = 1;
    public static final int TYPE_BAIDU = 2;

    @SerializedName("userid")
    public KOInteger userID; //用户id
    @SerializedName("lastlogintime")
    public String lastLoginTime; //最后登录时间

    @SerializedName("token")
    public String token; //用户token
    @SerializedName("nickname")
    public String nickName;
    @SerializedName("sex")
    public String sex;
    @SerializedName("headimgurl")
    public String headUrl;
    @SerializedName("location")
    public String location;
    @SerializedName("active")
    public int active;
    /**
     * Being transient, isMe is skipped by Java serialization and by Gson's default field handling.
     */
    public transient boolean isMe;

    public int type = TYPE_GUEST; // 登录类型，见上面 TYPE_XXX


    @Override
    public boolean equals(Object o) {

        if (null == o || !(o instanceof UserInfoEntry)) {
            return false;
        }

        UserInfoEntry ui = (UserInfoEntry) o;

        // An entry with a null userID equals nothing, not even itself.
        if (null != userID) {
            return userID.equals(ui.userID);
        }
        return false;

    }


    @Override
    public String toString() {

        JSONObject obj = new JSONObject();

        try {
            // The uid key is left out when there is no id. org.json drops a key that is put with a
            // null value, so null names, sexes or head URLs are left out as well.
            if (null != userID)
                obj.put("uid", userID.getValue());
            obj.put("nickName", nickName);
            obj.put("sex", sex);
            obj.put("headurl", headUrl);
            obj.put("isMe", isMe);
            obj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

}
