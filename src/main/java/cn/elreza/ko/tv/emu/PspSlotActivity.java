/*
 * Save-slot screen for the PSP emulator, built on SlotBaseActivity; its one override passes every
 * key event unchanged to the superclass.
 */
package cn.elreza.ko.tv.emu;

import android.view.KeyEvent;

import cn.elreza.ko.log.Logger;

public class PspSlotActivity extends SlotBaseActivity {

    private static final Logger logger = Logger.getLogger(PspSlotActivity.class);


    /**
     * dispatchKeyEvent 做应用KeyEvent通用的分发
     *
     * @param event 输入事件。
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }
}
