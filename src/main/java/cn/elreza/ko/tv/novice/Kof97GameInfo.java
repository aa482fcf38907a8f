/*
 * Novice-guide entry for KOF97 with sort order 1 and its sound key.
 */
package cn.elreza.ko.tv.novice;

import cn.elreza.ko.tv.novice.guide.NoviceGameInfo;

public class Kof97GameInfo extends NoviceGameInfo {
    public Kof97GameInfo() {
        super(GameInfo.KOF97, 1);
    }
}
