/*
 * Routes every key and generic motion event through the GamePadManager singleton before the
 * standard Activity dispatch sees it. onCreate builds a ConfigBuilder and initialises the manager
 * with the application, and only then applies the config. onResume points the manager at this
 * activity, sets system event mode and registers the player listener. onPause undoes this by
 * setting game mode and unregistering the same listener instance.
 */
package cn.elreza.gamepad.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.ConfigBuilder;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.OnPlayerListener;
import cn.elreza.gamepad.utils.InputDeviceUtils;

public class BaseActivity extends Activity {
    /**
     * One listener per activity, so the same object is registered and unregistered.
     */
    final OnPlayerListener playerListener = new ActivityPlayerListener(this);

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        if (ConfigBuilder.debug) {
            new StringBuilder("dispatchGenericMotionEvent:").append(motionEvent);
        }
        motionEvent = GamePadManager.getInstance().dispatchGenericMotionEvent(motionEvent);
        // If the manager's returned event fails isValueMotionEvent, the method returns true
        // without calling super. Otherwise the result comes from super.
        return !InputDeviceUtils.isValueMotionEvent(motionEvent) || super.dispatchGenericMotionEvent(motionEvent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (ConfigBuilder.debug) {
            new StringBuilder("dispatchKeyEvent:").append(keyEvent);
        }
        keyEvent = GamePadManager.getInstance().dispatchKeyEvent(keyEvent);
        // An event the manager's result fails to validate is treated as handled, and the Activity
        // never dispatches it.
        if (!InputDeviceUtils.isValueKeyEvent(keyEvent)) {
            return true;
        }
        if (ConfigBuilder.debug) {
            new StringBuilder("dispatchKeyEvent>>>> after GamePadManager:").append(keyEvent);
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during manager setup is printed and swallowed, so the activity still
        // finishes onCreate.
        try {
            ConfigBuilder config = new ConfigBuilder();
            config.configVirtualGamePadExtand().configLog(false);
            // The application-taking getInstance call comes before config and before the
            // no-argument getInstance calls in the other lifecycle methods.
            GamePadManager.getInstance(getApplication());
            GamePadManager.config(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onPause() {
        super.onPause();
        GamePadManager.getInstance().setMode(GamePadManager.EVENT_MODE_GAME);
        GamePadManager.getInstance().unregistOnPlayerListener(this.playerListener);
    }

    protected void onResume() {
        super.onResume();
        GamePadManager.getInstance().switchContext(this);
        GamePadManager.getInstance().setMode(GamePadManager.EVENT_MODE_SYSTEM);
        GamePadManager.getInstance().registOnPlayerListener(this.playerListener);
    }
}
