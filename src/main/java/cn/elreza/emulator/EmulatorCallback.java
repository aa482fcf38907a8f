/*
 * Operations the emulator side implements and EmulatorManager forwards to: pad mode, per-player
 * keys, text and axis values, events, button states, and start, stop, release and readiness.
 */
package cn.elreza.emulator;

import android.util.SparseArray;

import cn.elreza.emulator.download.PackageItem;

public interface EmulatorCallback {

    void setGamePadMode(int mode);

    void sendKey(int player, int keyCode, int action);

    void notifyEvent(PackageItem e);

    boolean[] getButtonStates();

    void release();

    void stop();

    void start();

    void initKeyMap();

    boolean isReady();

    void isLoaded();

    void setTextValue(int playerId, String text);

    void handleEvent(PackageItem e);

    void setAxisValues(int playerId, SparseArray<Float> array);

    void setTitle(String title);

}
