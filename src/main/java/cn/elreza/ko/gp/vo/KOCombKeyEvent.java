package cn.elreza.ko.gp.vo;

/**
 * A key combination of a gamepad player.
 */
public class KOCombKeyEvent {
}
