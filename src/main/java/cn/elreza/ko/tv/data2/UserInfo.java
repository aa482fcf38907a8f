/*
 * Gson-mapped player-friend record with id, nickname and avatar URL strings.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 玩友信息
 */
public class UserInfo implements Serializable {
    private static final Logger logger = Logger.getLogger(UserInfo.class);

    /**
     * 玩友id
     */
    @SerializedName("userID")
    public String userId;
    /**
     * 玩友昵称
     */
    @SerializedName("nickname")
    public String nickname;
    /**
     * 玩友头像
     */
    @SerializedName("avatar")
    public String avatar;

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Writes a compact JSON-like form using the labels id, name and head_url, such as
        // {id:7,name:abc,head_url:null}. Values are neither quoted nor escaped.
        sb.append("{id:").append(userId).append(",name:").append(nickname).append(",head_url:")
                .append(avatar).append("}");
        return sb.toString();
    }
}
