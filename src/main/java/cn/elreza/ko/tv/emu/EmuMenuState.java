package cn.elreza.ko.tv.emu;

/**
 * The in-game menu's last action handed to the emulator (2 = settings).
 */
final class EmuMenuState {
    static int pendingAction = 0;
}
