/*
 * Stores the arguments for the native StartNet call at construction and makes the call when run.
 * If the activity's isStopped flag is set at that moment, the call is skipped entirely.
 */
package cn.elreza.ko.tv.emu.bnet;

import cn.elreza.emulator.psp.NativeApp;

final class PspStartNetRunnable implements Runnable {
    final PspBNetActivity activity;
    private String host;
    private int mode;
    private int playerIndex;
    private String roomKey;
    private int port;
    private String userId;

    public PspStartNetRunnable(PspBNetActivity pspBNetActivity, int mode, int playerIndex, String host, String roomKey, int port, String userId) {
        this.activity = pspBNetActivity;
        this.mode = mode;
        this.playerIndex = playerIndex;
        this.host = host;
        this.roomKey = roomKey;
        this.port = port;
        this.userId = userId;
    }

    @Override
    public final void run() {
        // isStopped is read at run time, not at construction, so a runnable created before the
        // activity stopped still does nothing.
        if (!this.activity.isStopped) {
            NativeApp.StartNet(this.mode, this.playerIndex, this.host, this.roomKey, this.port, this.userId);
        }
    }
}
