package cn.elreza.gamepad.virtual;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.ConfigBuilder;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.mapping.Joystick2DpadEvent;
import cn.elreza.gamepad.server.KeyEventMapper;
import cn.elreza.gamepad.server.PadEventListener;
import cn.elreza.gamepad.utils.Logger2;
import cn.elreza.gamepad.vo.GamePad;

import java.util.ArrayDeque;

/**
 * Forwards pad events to the player bound to the pad through IVGPSImp.mBinder. Key events go
 * straight through, and joystick motion goes through a d-pad converter.
 */
final class VirtualPadEventListener implements PadEventListener {

    final IVGPSImp imp;
    SparseArray<Float> motionValues;
    Joystick2DpadEvent dpadConverter;

    public VirtualPadEventListener(IVGPSImp imp) {
        this.imp = imp;
        this.motionValues = new SparseArray();
        this.dpadConverter = new Joystick2DpadEvent();
        this.motionValues = new SparseArray();
        this.dpadConverter.setOnDpadKeyListener(
                new DpadKeyListener(this));
    }

    /**
     * args must be an Object[] of {GamePad, KeyEventMapper} or {GamePad, KeyEventMapper, Player}
     * in that order, or false is returned.
     * Returns true once delivery was attempted, even if the binder call threw.
     */
    private static boolean deliverKeyEvent(Object args) {
        /**
         * 1.GamePad
         * 2.KeyEventMapper
         * **/
        Object[] array = (Object[]) args;
        if (ConfigBuilder.debug) {
            Logger2.debug("deliverKeyEvent() args = " + array.toString());
        }
        if (array.length == 2 || array.length == 3) {
            KeyEventMapper keyEventMapper = (KeyEventMapper) array[1];
            GamePad gamePad = (GamePad) array[0];
            Player player = array.length == 3 ? (Player) array[2]
                    : GamePadManager.getInstance().getPlayer(gamePad.deviceId);
            if (gamePad == null || gamePad.sAddress == null) {
                return false;
            }

            ArrayDeque<KeyEvent> keyEventArrayDeque = keyEventMapper.mapToKeyEvents(keyEventMapper, gamePad);

            try {
                // The deque is drained from its tail with pollLast, so its last element is sent
                // first.
                while (!keyEventArrayDeque.isEmpty()) {
                    KeyEvent keyEvent = keyEventArrayDeque.pollLast();
                    IVGPSImp.mBinder.onPlayerKeyEvent(player, keyEvent);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }

        return false;
    }

    /**
     * Only pads currently assigned to a player are forwarded. eventType 1 goes to key delivery,
     * and every other type is handled as joystick motion.
     */
    @Override
    public final void onPadEvent(GamePad gamePad, KeyEventMapper mapper) {
        if (ConfigBuilder.debug && mapper != null) {
            Logger2.debug("onEvent: " + "name=" + gamePad.name + ", keyCodes="
                    + mapper.keyCodes);
            Logger2.debug("current time=" + System.currentTimeMillis());
        }

        if (mapper == null) {
            return;
        }

        Object args = new Object[]{gamePad, mapper};
        Player[] players = GamePadManager.getInstance().getCurrentPlayerList();
        for (Player player : players) {
            // The loop does not stop at the first match, so every player whose pad has this
            // identifier gets the event.
            if (player.getGamePad().getIdentifier().equals(gamePad.getIdentifier())) {
                if (mapper.eventType == 1) {
                    deliverKeyEvent(new Object[]{gamePad, mapper, player});
                } else {
                    Object[] array = (Object[]) args;
                    if (array.length == 2) {
                        KeyEventMapper keyEventMapper = (KeyEventMapper) array[1];
                        GamePad gamePad2 = (GamePad) array[0];
                        if (gamePad2 != null) {
                            // motionValues is reused for every event, so it is cleared first to
                            // drop axes from the previous one.
                            motionValues.clear();
                            if (ConfigBuilder.debug) {
                                Logger2.debug("deliverMotionEvent() x = " + keyEventMapper.axisX);
                                Logger2.debug("deliverMotionEvent() y = " + keyEventMapper.axisY);
                            }
                            // Keys 0 and 1 are MotionEvent.AXIS_X and AXIS_Y.
                            motionValues.put(MotionEvent.AXIS_X, keyEventMapper.axisX);
                            motionValues.put(MotionEvent.AXIS_Y, keyEventMapper.axisY);
                            // Hat axes are always reported as centred (0) here.
                            motionValues.put(MotionEvent.AXIS_HAT_X, 0f);
                            motionValues.put(MotionEvent.AXIS_HAT_Y, 0f);
                            dpadConverter.handleMotionEvent(gamePad2.deviceId, player.getId(), motionValues);
                        }
                    }
                }
            }
        }
    }
}
