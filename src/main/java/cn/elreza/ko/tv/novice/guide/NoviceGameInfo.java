package cn.elreza.ko.tv.novice.guide;

import cn.elreza.ko.tv.novice.GameInfo;

/**
 * Novice-guide entry of one battle game: its place in the guide order and its background sound key.
 */
public class NoviceGameInfo {
    public int sortOrder;
    public String bgKey;

    protected NoviceGameInfo(int gameId, int sortOrder) {
        this.sortOrder = sortOrder;
        this.bgKey = GameInfo.getBackgroundKey(gameId);
    }
}
