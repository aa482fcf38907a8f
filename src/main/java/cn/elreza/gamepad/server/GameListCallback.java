package cn.elreza.gamepad.server;

import java.util.List;

/**
 * 游戏列表更新时回调
 */
public interface GameListCallback {

    /**
     * 获取游戏列表数据
     */
    public List<MGameSummary> getGameList();
    
    /**
     * 通知手柄连接
     */
    public void notifyPadConnected();
    
    /**
     * 通知PlayerId
     */
    public void notifyPlayerId(int playerId);

}
