/*
 * Initialises the native game pad manager with the application object when the process starts.
 */
package cn.elreza.gamepad;

import android.app.Application;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        GamePadManager.initNativeGamdPadManager(this);
    }
}
