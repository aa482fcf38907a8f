/*
 * Routes gamepad player events to a KeyEventHandler. Key events reach the handler directly, with a
 * few menu-like keys sent without a player id; motion events pass through an AxisMotionMapper,
 * whose key events come back through a DpadKeyForwarder to the same handler. Only the
 * handler-taking constructor wires this up.
 */
package cn.elreza.input;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.OnPlayerListener;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.mapping.AxisMotionMapper;
import cn.elreza.ko.task.TaskDialogText;
import cn.elreza.ko.task.TaskManager;

import com.google.gson.Gson;

public class GamepadPlayerListener implements OnPlayerListener {

    KeyEventHandler keyHandler;
    /**
     * Shared by all players; the handler-taking constructor attaches the forwarder that turns its
     * output into per-player keys.
     */
    AxisMotionMapper dpadMapping = new AxisMotionMapper((byte) 0);

    boolean debug = false;
    private String TAG="OnPlayerListenerImp";

    public SparseArray<Float> axisValues;

    /**
     * Leaves keyHandler null, so onPlayerKeyEvent returns false for every key.
     */
    public GamepadPlayerListener() {
        axisValues = new SparseArray<Float>();
    }

    /**
     * Rejects a null handler before wiring the forwarder; resetThresholds is called on the class,
     * not on this instance's mapper.
     */
    public GamepadPlayerListener(KeyEventHandler handler) {
        this.keyHandler = handler;
        if (keyHandler == null) {
            throw new NullPointerException("KeyEventHandler can`t be null");
        }
        dpadMapping.setOnDpadKeyListener(new DpadKeyForwarder(this));
        AxisMotionMapper.resetThresholds();
    }

    @Override
    public void OnPlayerEnter(Player p) {
        if (debug) {
            new StringBuilder("OnPlayerEnter:").append(p);
            String 手柄名称 = p.gamePad.name;
            String 手柄型号 = p.gamePad.descriptor;

            String content = "";
            TaskDialogText taskDialogText = new TaskDialogText();
            taskDialogText.title = 手柄名称;
            taskDialogText.content = content;
            String taskDialogTextInf = new Gson().toJson(taskDialogText).toString();
            TaskManager.getInstance().requestConditionTask(taskDialogTextInf);
        }
    }

    @Override
    public void OnPlayerExit(Player p) {
        if (debug) {
            new StringBuilder("OnPlayerExit:").append(p);
        }
    }


    @Override
    public boolean onPlayerKeyEvent(Player p, KeyEvent event) {
        if (debug) {
            new StringBuilder("onKeyEvent:").append(p).append(event.toString());
        }

        if (keyHandler == null) {
            return false;
        }

        // 处理一些特殊按键 处理
        /**	    @see android.view.KeyEvent#KEYCODE_BUTTON_START */
        if ((event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_START && event.getRepeatCount() > 5)
                || (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_MENU)
                || (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {

            p.getId();
            keyHandler.dispatchKey(event.getKeyCode(), event.getAction());

        } else {
            keyHandler.dispatchPlayerKey(p.getId(), event.getKeyCode(), event.getAction());
        }

        // Every key event is reported as handled once a handler exists.
        return true;
    }

    @Override
    public boolean onPlayerMotionEvent(Player p, MotionEvent event) {
        if (debug) {
            new StringBuilder("onPlayerMotionEvent id: ").append(p.getId()).append(event.toString());
        }

        dpadMapping.onMotionEvent(p.getId(), event);
        return true;
    }
}
