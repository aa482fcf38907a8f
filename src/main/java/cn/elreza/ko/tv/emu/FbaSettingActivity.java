/*
 * Shows the arcade emulator settings and acts as its own GamePad2 key handler. handleKOKeyEvent
 * drops an event whose key code and action both match the previous event. Otherwise, if the
 * content view lacks window focus, the event goes to a KeySendThread; if it has focus, the event
 * goes straight to dispatchKeyEvent.
 */
package cn.elreza.ko.tv.emu;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.emulator.arcade.FbaPreferences;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gp.input.GamePad2;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.log.Logger;

public class FbaSettingActivity extends FbaPreferences implements GamePad2 {
    private static final Logger logger = Logger.getLogger(FbaSettingActivity.class);

    /**
     * Starts at code 0 with ACTION_UP, so the first event passes unless it is an up event for code
     * 0.
     */
    private int lastKeyCode = 0;
    private int lastAction = KeyEvent.ACTION_UP;

    protected ViewGroup contentView;
    protected View contentChild;

    @Override
    public void reset() {

    }

    @Override
    protected final GamePad2 createKeyHandler() {
        return this;
    }

    @Override
    public boolean handleKOKeyEvent(KOKeyEvent pKeyEvent) {
        KeyEvent keyEvent = pKeyEvent.getKeyEvent();
        int key = keyEvent.getKeyCode();
        int action = keyEvent.getAction();
        // For example, down, down, up on one key lets through only the first down and the up;
        // repeated events are still reported as consumed.
        if (lastAction != action || lastKeyCode != key) {
            lastAction = action;
            lastKeyCode = key;
            new StringBuilder("handleKOKeyEvent: ").append(pKeyEvent).append("view has focus")
                    .append(contentChild.hasWindowFocus());
            // 界面没有焦点时在线程中发送按键
            if (!contentChild.hasWindowFocus()) {
                new KeySendThread(this, keyEvent).start();
            } else {
                return super.dispatchKeyEvent(keyEvent);
            }
        }
        return true;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.ko_black_per95);

        contentView = (ViewGroup)getWindow().getDecorView().findViewById(android.R.id.content);
        // Caches the first child of the content view, whose window focus handleKOKeyEvent checks.
        contentChild = contentView.getChildAt(0);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
