/*
 * Gson target for a game-list reply: download entries under gameRES plus appRES and descript
 * strings defaulting to empty.
 */
package cn.elreza.ko.game.config;

import com.google.gson.annotations.SerializedName;

public class GameListResponse {
    // [游戏列表信息项]
    @SerializedName(value = "gameRES")
    public GameDownloadInfo[] games;

    // [应用资源]
    @SerializedName(value = "appRES")
    public String appRes = "";

    @SerializedName(value = "descript")
    public String descript = "";// 描述
}
