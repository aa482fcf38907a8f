/*
 * Novice-guide entry for SANGUO with sort order 3 and its sound key.
 */
package cn.elreza.ko.tv.novice;

import cn.elreza.ko.tv.novice.guide.NoviceGameInfo;

public class SanguoGameInfo extends NoviceGameInfo {
    public SanguoGameInfo() {
        super(GameInfo.SANGUO, 3);
    }
}
