/*
 * Novice-guide entry for FLIGHT_BOX with sort order 2 and its sound key.
 */
package cn.elreza.ko.tv.novice;

import cn.elreza.ko.tv.novice.guide.NoviceGameInfo;

public class FlightBoxGuide extends NoviceGameInfo {
    public FlightBoxGuide() {
        super(GameInfo.FLIGHT_BOX, 2);
    }
}
