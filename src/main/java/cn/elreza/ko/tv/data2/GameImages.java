package cn.elreza.ko.tv.data2;

import cn.elreza.ko.net.type.KOInteger;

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
     * Home-screen tile art: cover, light (shown scaled up on focus), badge and poster.
     */
    @SerializedName("coverUrl")
    public String coverUrl;
    @SerializedName("lightUrl")
    public String lightUrl;
    @SerializedName("badgeUrl")
    public String badgeUrl;
    @SerializedName("posterUrl")
    public String posterUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("playType")
    public KOInteger playType = new KOInteger();
    /**
     * 7: an APK game that may need an update.
     */
    @SerializedName("loaderStatus")
    public KOInteger loaderStatus = new KOInteger();
    /**
     * 1: the tile shows no description panel on focus.
     */
    @SerializedName("descHidden")
    public int descHidden;

    public final boolean isDescHidden() {
        return descHidden == 1;
    }

    /**
     * 状态是否为1
     */
    public final boolean isOnline() {
        // status is inherited from GameInfo2, and only the value 1 counts as online.
        return 1 == status.getValue();
    }

}
