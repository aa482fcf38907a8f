package cn.elreza.ko.tv.data2;

import com.google.gson.annotations.SerializedName;

/**
 * 游戏图片和{@link cn.elreza.ko.tv.data2.GameInfo2}
 */
public class GameImages extends GameInfo2 {

    @SerializedName("gameBgImg")
    public String gameBgImg;
    @SerializedName("gameIcon")
    public String gameIcon;
    @SerializedName("gameNameImg")
    public String gameNameImg;

    /**
     * 状态是否为1
     */
    public final boolean isOnline() {
        // status is inherited from GameInfo2, and only the value 1 counts as online.
        return 1 == status.getValue();
    }

}
