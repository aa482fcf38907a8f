package cn.elreza.ko.gp.input;

import cn.elreza.ko.gp.vo.KOKeyEvent;

/**
 * Receives the key events of a gamepad player.
 */
public interface GamePad2 {

    boolean handleKOKeyEvent(KOKeyEvent event);

    void reset();
}
