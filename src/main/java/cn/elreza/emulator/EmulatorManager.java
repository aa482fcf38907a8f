/*
 * Process-wide holder of one EmulatorCallback. Each forwarding method calls the callback only when
 * one is set, so calls made while no emulator is attached are dropped. The callback is a public
 * field set by its owner and cleared by EmuBaseActivity.onDestroy.
 */
package cn.elreza.emulator;

import cn.elreza.emulator.download.PackageItem;
import cn.elreza.ko.log.Logger;

public class EmulatorManager {
    private static final Logger logger = Logger.getLogger(EmulatorManager.class);
    private static EmulatorManager instance;

    public static EmulatorManager getInstance() {
        // The second check inside the lock stops a thread that waited on it from creating another
        // instance. lock is static final, so it is initialised with the class before getInstance
        // can run.
        if (instance == null) {
            synchronized (EmulatorManager.lock) {
                if (instance == null) {
                    instance = new EmulatorManager();
                }
            }
        }
        return instance;
    }

    public EmulatorCallback callback;
    private static final Object lock = new Object();

    private EmulatorManager() {
    }


    /**
     * @param mode
     * @see cn.elreza.emulator.EmulatorCallback#setGamePadMode(int)
     */
    public final void setGamePadMode(int mode) {
        if (callback != null) {
            callback.setGamePadMode(mode);
        }
    }

    /**
     * @param player
     * @param keyCode
     * @param action
     * @see cn.elreza.emulator.EmulatorCallback#sendKey(int, int, int)
     */
    public final void sendKey(int player, int keyCode, int action) {
        if (callback != null) {
            callback.sendKey(player, keyCode, action);
        }
    }

    /**
     * @param e
     * @see cn.elreza.emulator.EmulatorCallback#notifyEvent(cn.elreza.emulator.download.PackageItem)
     */
    public final void notifyEvent(PackageItem e) {
        if (callback != null) {
            callback.notifyEvent(e);
        }
    }

    /**
     * @return
     * @see cn.elreza.emulator.EmulatorCallback#getButtonStates()
     */
    public final boolean[] getButtonStates() {
        // Returns null, not an empty array, when no callback is attached.
        return callback != null ? callback.getButtonStates() : null;
    }

    /**
     * @see cn.elreza.emulator.EmulatorCallback#release()
     */
    public final void release() {
        if (callback != null) {
            callback.release();
        }
    }

    /**
     *
     * @see cn.elreza.emulator.EmulatorCallback#stop()
     */
    public final void stop() {
        if (callback != null) {
            callback.stop();
        }
    }

    /**
     *
     * @see cn.elreza.emulator.EmulatorCallback#start()
     */
    public final void start() {
        if (callback != null) {
            callback.start();
        }
    }

    /**
     *
     * @see cn.elreza.emulator.EmulatorCallback#initKeyMap()
     */
    public final void initKeys() {
        // initKeys forwards to the callback's initKeyMap.
        if (callback != null) {
            callback.initKeyMap();
        }
    }

}
