package cn.elreza.emulator;

import cn.elreza.ko.gp.input.GamePad2;
import cn.elreza.ko.gp.vo.KOKeyEvent;

/**
 * The key handler the tests' emulator screens give EmuBaseActivity: no key of its own.
 */
public class NoKeyHandler implements GamePad2 {
    @Override
    public boolean handleKOKeyEvent(KOKeyEvent event) {
        return false;
    }

    @Override
    public void reset() {
    }
}
