package cn.elreza.ko.tv.novice;

import cn.elreza.ko.tv.novice.guide.NoviceGameInfo;

/**
 * Novice-guide entry for XIYOU with sort order 4 and its sound key.
 */
public class XiyouGameInfo extends NoviceGameInfo {
    public XiyouGameInfo() {
        super(GameInfo.XIYOU, 4);
    }
}
