/*
 * Base activity for arena screens: it turns off the background image, turns on the focus frame,
 * and sets the activity config value on each start.
 */
package cn.elreza.ko.tv.arena;

import cn.elreza.ko.log.Logger;
import cn.elreza.tv.gamebox.HasQuickDialogActivity;

public class KoArenaBaseActivity extends HasQuickDialogActivity {
    private static final Logger logger = Logger.getLogger(KoArenaBaseActivity.class);

    @Override
    protected final int getDefaultBackgroundRes() {
        // Zero is never a valid Android resource id, so no default background is given.
        return 0;
    }

    @Override
    protected final String getBackgroundImageName() {
        return "";
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The config may be absent, and the guard skips the write in that case.
        if (getActivityConfig() != null) {
            getActivityConfig().value = 20;
        }
    }

    @Override
    protected final boolean supportsFocusFrame() {
        return true;
    }

}
