/*
 * Concrete slot screen that takes all slot behaviour from SlotBaseActivity and only reports an
 * empty background image name.
 */
package cn.elreza.ko.tv.emu;

import android.view.View;

import cn.elreza.ko.log.Logger;

public class StateSlotsActivity extends SlotBaseActivity implements View.OnClickListener {

    private static final Logger logger = Logger.getLogger(StateSlotsActivity.class);

    @Override
    public final String getBackgroundImageName() {
        return "";
    }
}
