/*
 * Holds the arena counters Gson fills from the server reply. Each field starts as a new KOInteger,
 * so it is non-null even when the reply leaves it out.
 */
package cn.elreza.ko.arena2;

import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

/**
 是否有新的擂台赛事件状态，新的领奖信息，下次刷新间隔
 */
public class ArenaStatus {

    @SerializedName("newArenaEventCount")
    public KOInteger newArenaEventCount = new KOInteger(); // 新的擂台赛事件数量
    @SerializedName("newRewardCount")
    public KOInteger newRewardCount = new KOInteger(); // 新的领奖信息数量
    /**
     * RefreshCallback multiplies this value by 60000 to set the delay before the next refresh
     * message.
     */
    @SerializedName("nextRefreshInterval")
    public KOInteger nextRefreshInterval = new KOInteger(); // 当前刷新条目间隔, 单位-分钟
    
    
}
