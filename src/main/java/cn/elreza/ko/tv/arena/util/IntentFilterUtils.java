/*
 * Maps intent action strings to fully qualified class names. initFilter fills the table, and
 * matchClass looks up an action, returning null for unknown actions or before initFilter runs.
 */
package cn.elreza.ko.tv.arena.util;

import cn.elreza.ko.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class IntentFilterUtils {

    private static final Logger LOG = Logger.getLogger(IntentFilterUtils.class);

    private Map<String, String> mActionList = new HashMap<String, String>();

    public void initFilter() {
        mActionList.put("VirtualGamdPadService", "cn.elreza.gamepad.virtual.VirtualGamdPadService");
        mActionList.put("ko.intent.action.arena.HOME", "cn.elreza.ko.tv.arena.MainFrameActivity");
    }

    public String matchClass(String action) {
        return mActionList.get(action);
    }
}
