/*
 * Drives an on-screen demonstration of stick directions and blinking virtual buttons for three
 * games, one timed message at a time. handleMessage picks a branch by activity.gameInfo.id
 * (100011, 101923 or 101926), then by message what. Most cases pass arg1 as the direction and arg2
 * as the state to virtualJV.setStickDirection, show or hide a blinking button view, and post a
 * follow-up message on activity.handler4 after a delay, so consecutive messages form a sequence.
 * In most 100011 and 101926 cases, playerSide 0 swaps directions 3 with 7 and 4 with 6 before
 * display. Every path returns false.
 */
package cn.elreza.ko.tv.emu.teaching;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import cn.elreza.emulator.arcade.Emulator;

/**
 * 步骤引导的消息Handler
 */
final class StepMessageHandler implements Handler.Callback {
    /**
     * All branches read their state from this activity: gameInfo, playerSide, the virtual views,
     * blinkAnimation and handler4.
     */
    final FbaNoviceTeachingActivity activity;

    StepMessageHandler(FbaNoviceTeachingActivity fbaNoviceTeachingActivity) {
        activity = fbaNoviceTeachingActivity;
    }

    @Override
    public final boolean handleMessage(Message paramMessage) {
        if (activity.gameInfo.id == 100011) {
            switch (paramMessage.what) {
                default:
                    return false;
                case 9:
                    KeyEvent[] arrayOfKeyEvent;
                    if (activity.playerSide == 0) {
                        // Down events (action 0) for codes 21, 20, 22 and 99, then up events
                        // (action 1) in the same order. 21 and 22 are Android's DPAD_LEFT and
                        // DPAD_RIGHT.
                        arrayOfKeyEvent = new KeyEvent[]{new KeyEvent(0, 21), new KeyEvent(0, 20), new KeyEvent(0, 22), new KeyEvent(0, 99), new KeyEvent(1, 21), new KeyEvent(1, 20), new KeyEvent(1, 22), new KeyEvent(1, 99)};
                    } else {
                        // The same sequence with 21 and 22 swapped, mirroring the horizontal
                        // direction for the other player side.
                        arrayOfKeyEvent = new KeyEvent[]{new KeyEvent(0, 22), new KeyEvent(0, 20), new KeyEvent(0, 21), new KeyEvent(0, 99), new KeyEvent(1, 22), new KeyEvent(1, 20), new KeyEvent(1, 21), new KeyEvent(1, 99)};
                    }
                    // The key sequence is played by a KeyEventPlaybackThread that is given this
                    // callback; no follow-up message is posted here.
                    new KeyEventPlaybackThread(this, arrayOfKeyEvent).start();
                    return false;
                case 4:
                case 3:
                case 2:
                case 1:
                    // Only the shown value is remapped; the follow-up message below carries the
                    // original arg1, so the swap is applied again on each delivery.
                    int keyCode = paramMessage.arg1;
                    if (activity.playerSide == 0) {
                        switch (keyCode) {
                            case 3:
                                keyCode = 7;
                                break;
                            case 4:
                                keyCode = 6;
                                break;
                            case 6:
                                keyCode = 4;
                                break;
                            case 7:
                                keyCode = 3;
                                break;
                        }
                    }
                    activity.virtualJV.setStickDirection(keyCode, paramMessage.arg2);
                    Message message1;
                    // Toggles arg2 every 500 ms. For example, (what 2, arg1 3, arg2 0) on side 0
                    // shows direction 7 with state 0, then posts (2, 3, 1), which shows 7 with
                    // state 1, and so on.
                    if (paramMessage.arg2 == 0) {
                        message1 = activity.handler4.obtainMessage(paramMessage.what, paramMessage.arg1, 1);
                    } else {
                        message1 = activity.handler4.obtainMessage(paramMessage.what, paramMessage.arg1, 0);
                    }
                    activity.handler4.sendMessageDelayed(message1, 500L);
                    return false;
                // Each step of this case first stops and hides virtualBB; only the arg2 1 step
                // shows it again.
                case 13:
                    activity.virtualBB.clearAnimation();
                    activity.virtualBB.setVisibility(View.GONE);
                    int keyCode11 = paramMessage.arg1;
                    if (activity.playerSide == 0) {
                        switch (keyCode11) {
                            case 3:
                                keyCode11 = 7;
                                break;
                            case 4:
                                keyCode11 = 6;
                                break;
                            case 6:
                                keyCode11 = 4;
                                break;
                            case 7:
                                keyCode11 = 3;
                                break;
                        }
                    }
                    activity.virtualJV.setStickDirection(keyCode11, paramMessage.arg2);

                    // With arg2 0, arg1 steps 3, 4, 5, 6, 7 at 200 ms apart. After 7 the chain
                    // posts (3, 1). An arg1 outside 3 to 7 ends the chain.
                    if (paramMessage.arg2 == 0) {
                        Message localMessage18;
                        if (paramMessage.arg1 == 3) {
                            localMessage18 = activity.handler4.obtainMessage(paramMessage.what, 4, 0);
                            activity.handler4.sendMessageDelayed(localMessage18, 200L);
                        } else if (paramMessage.arg1 == 4) {
                            localMessage18 = activity.handler4.obtainMessage(paramMessage.what, 5, 0);
                            activity.handler4.sendMessageDelayed(localMessage18, 200L);
                        } else if (paramMessage.arg1 == 5) {
                            localMessage18 = activity.handler4.obtainMessage(paramMessage.what, 6, 0);
                            activity.handler4.sendMessageDelayed(localMessage18, 200L);
                        } else if (paramMessage.arg1 == 6) {
                            localMessage18 = activity.handler4.obtainMessage(paramMessage.what, 7, 0);
                            activity.handler4.sendMessageDelayed(localMessage18, 200L);
                        } else if (paramMessage.arg1 == 7) {
                            localMessage18 = activity.handler4.obtainMessage(paramMessage.what, 3, 1);
                            activity.handler4.sendMessageDelayed(localMessage18, 200L);
                            return false;
                        }
                    } else if (paramMessage.arg2 == 1) {
                        // The arg2 1 step shows virtualBB blinking, then posts (3, 0) after 500
                        // ms. That step hides virtualBB again and restarts the 3 to 7 run.
                        activity.virtualBB.setVisibility(View.VISIBLE);
                        activity.virtualBB.startAnimation(activity.blinkAnimation);
                        Message localMessage17 = activity.handler4.obtainMessage(paramMessage.what, 3, 0);
                        activity.handler4.sendMessageDelayed(localMessage17, 500L);
                        return false;
                    }
                    return false;
                // Same pattern as case 13 but with virtualBX and a 5, 4, 3 run: (5,0), (4,0),
                // (3,0) at 200 ms apart, then (5,1) shows virtualBX blinking and posts (5,0) after
                // 500 ms.
                case 12:
                    activity.virtualBX.clearAnimation();
                    activity.virtualBX.setVisibility(View.GONE);
                    int keyCode9 = paramMessage.arg1;
                    if (activity.playerSide == 0) {
                        switch (keyCode9) {
                            case 3:
                                keyCode9 = 7;
                                break;
                            case 4:
                                keyCode9 = 6;
                                break;
                            case 6:
                                keyCode9 = 4;
                                break;
                            case 7:
                                keyCode9 = 3;
                                break;
                        }
                    }
                    Message localMessage14;
                    activity.virtualJV.setStickDirection(keyCode9, paramMessage.arg2);
                    if (paramMessage.arg2 == 0) {
                        if (paramMessage.arg1 == 5) {
                            localMessage14 = activity.handler4.obtainMessage(paramMessage.what, 4, 0);
                            activity.handler4.sendMessageDelayed(localMessage14, 200L);
                        } else if (paramMessage.arg1 == 4) {
                            localMessage14 = activity.handler4.obtainMessage(paramMessage.what, 3, 0);
                            activity.handler4.sendMessageDelayed(localMessage14, 200L);
                        } else if (paramMessage.arg1 == 3) {
                            localMessage14 = activity.handler4.obtainMessage(paramMessage.what, 5, 1);
                            activity.handler4.sendMessageDelayed(localMessage14, 200L);
                            return false;
                        }
                    } else if (paramMessage.arg2 == 1) {
                        activity.virtualBX.setVisibility(View.VISIBLE);
                        activity.virtualBX.startAnimation(activity.blinkAnimation);
                        localMessage14 = this.activity.handler4.obtainMessage(paramMessage.what, 5, 0);
                        activity.handler4.sendMessageDelayed(localMessage14, 500L);
                        return false;
                    }
                    return false;
                // Reads a value from the emulator through nativeExtraData(3, "ROOKIE:10").
                case 101:
                    String roundType = "ROOKIE:10";
                    int oldGameTag = Emulator.nativeExtraData(3, roundType);
                    // With defenseHit set and the stored gameTag less than 2 above the value just
                    // read, applyScaling runs and nothing is posted. For example, stored 5 and
                    // read 4 gives 1, and a read value above the stored one also qualifies.
                    // Otherwise, for example stored 5 and read 3, the read value is stored and
                    // what 9 starts the key playback.
                    if (activity.defenseHit && activity.gameTag - oldGameTag < 2) {
                        activity.applyScaling();
                        return false;
                    }
                    activity.gameTag = oldGameTag;
                    activity.handler4.sendEmptyMessage(9);
                    return false;
            }
        }

        // Branch for 101923: cases 1 to 4 repeat the toggling pattern, and cases 10 and 9 drive
        // virtualBX and titleTV.
        if (activity.gameInfo.id == 101923) {
            switch (paramMessage.what) {
                default:
                    return false;
                case 4:
                case 3:
                case 2:
                case 1:
                    int keyCode = paramMessage.arg1;
                    if (activity.playerSide == 0) {
                        switch (keyCode) {
                            case 3:
                                keyCode = 7;
                                break;
                            case 4:
                                keyCode = 6;
                                break;
                            case 6:
                                keyCode = 4;
                                break;
                            case 7:
                                keyCode = 3;
                                break;
                        }
                    }
                    activity.virtualJV.setStickDirection(keyCode, paramMessage.arg2);
                    Message message1;
                    if (paramMessage.arg2 == 0) {
                        message1 = activity.handler4.obtainMessage(paramMessage.what, paramMessage.arg1, 1);
                    } else {
                        message1 = activity.handler4.obtainMessage(paramMessage.what, paramMessage.arg1, 0);
                    }
                    activity.handler4.sendMessageDelayed(message1, 500L);
                    return false;
                // arg1 is passed without any side remapping. The cycle runs (1,0) hide virtualBX,
                // 500 ms, (1,1), then at once (5,0) show virtualBX blinking, 500 ms, (5,1), 500
                // ms, back to (1,0). Any other arg1 ends the chain.
                case 10: {
                    int keyCode8 = paramMessage.arg1;
                    Message message2;
                    activity.virtualJV.setStickDirection(keyCode8, paramMessage.arg2);
                    if (paramMessage.arg2 == 0) {
                        if (paramMessage.arg1 == 1) {
                            activity.virtualBX.clearAnimation();
                            activity.virtualBX.setVisibility(View.GONE);
                            message2 = activity.handler4.obtainMessage(paramMessage.what, paramMessage.arg1, 1);
                            activity.handler4.sendMessageDelayed(message2, 500L);
                            return false;
                        } else if (paramMessage.arg1 == 5) {
                            activity.virtualBX.setVisibility(View.VISIBLE);
                            activity.virtualBX.startAnimation(activity.blinkAnimation);
                            message2 = activity.handler4.obtainMessage(paramMessage.what, 5, 1);
                            activity.handler4.sendMessageDelayed(message2, 500L);
                            return false;
                        }
                    } else {
                        if (paramMessage.arg1 == 1) {
                            message2 = activity.handler4.obtainMessage(paramMessage.what, 5, 0);
                            // A 0 ms delay still queues the message rather than handling it
                            // inline.
                            activity.handler4.sendMessageDelayed(message2, 0L);
                            return false;
                        } else if (paramMessage.arg1 == 5) {
                            message2 = activity.handler4.obtainMessage(paramMessage.what, 1, 0);
                            activity.handler4.sendMessageDelayed(message2, 500L);
                            return false;
                        }
                    }
                    return false;
                }
                // Swaps 4 and 6 for every playerSide. titleTV blinks while arg2 is 0 and is hidden
                // while it is 1, toggling every 500 ms.
                case 9:
                    int keyCode2 = paramMessage.arg1;
                    if (keyCode2 == 4) {
                        keyCode2 = 6;
                    } else if (keyCode2 == 6) {
                        keyCode2 = 4;
                    }
                    activity.virtualJV.setStickDirection(keyCode2, paramMessage.arg2);
                    Message message;
                    if (paramMessage.arg2 == 0) {
                        activity.titleTV.setVisibility(View.VISIBLE);
                        activity.titleTV.startAnimation(activity.blinkAnimation);
                        message = activity.handler4.obtainMessage(paramMessage.what, paramMessage.arg1, 1);
                    } else {
                        activity.titleTV.clearAnimation();
                        activity.titleTV.setVisibility(View.GONE);
                        message = activity.handler4.obtainMessage(paramMessage.what, paramMessage.arg1, 0);
                    }
                    activity.handler4.sendMessageDelayed(message, 500L);
                    return false;
            }
        }

        // Branch for 101926: cases 1 to 4 repeat the toggling pattern, and case 9 blinks
        // virtualBA.
        if (activity.gameInfo.id == 101926) {
            switch (paramMessage.what) {
                default:
                    return false;
                case 4:
                case 3:
                case 2:
                case 1:
                    int keyCode = paramMessage.arg1;
                    if (activity.playerSide == 0) {
                        switch (keyCode) {
                            case 3:
                                keyCode = 7;
                                break;
                            case 4:
                                keyCode = 6;
                                break;
                            case 6:
                                keyCode = 4;
                                break;
                            case 7:
                                keyCode = 3;
                                break;
                        }
                    }
                    activity.virtualJV.setStickDirection(keyCode, paramMessage.arg2);
                    Message message1;
                    if (paramMessage.arg2 == 0) {
                        message1 = activity.handler4.obtainMessage(paramMessage.what, paramMessage.arg1, 1);
                    } else {
                        message1 = activity.handler4.obtainMessage(paramMessage.what, paramMessage.arg1, 0);
                    }
                    activity.handler4.sendMessageDelayed(message1, 500L);
                    return false;
                case 9:
                    int keyCode2 = paramMessage.arg1;
                    Message message;
                    if (keyCode2 == 5) {
                        keyCode2 = 5;
                    } else if (keyCode2 == 1) {
                        keyCode2 = 1;
                    }
                    // arg1 reaches setStickDirection unchanged. virtualBA blinks on arg2 0 and is
                    // hidden on arg2 1, toggling every 500 ms with arg1 kept.
                    activity.virtualJV.setStickDirection(keyCode2, paramMessage.arg2);
                    if (paramMessage.arg2 == 0) {
                        activity.virtualBA.setVisibility(View.VISIBLE);
                        activity.virtualBA.startAnimation(activity.blinkAnimation);
                        message = activity.handler4.obtainMessage(paramMessage.what, paramMessage.arg1, 1);
                    } else {
                        activity.virtualBA.clearAnimation();
                        activity.virtualBA.setVisibility(View.GONE);
                        message = activity.handler4.obtainMessage(paramMessage.what, paramMessage.arg1, 0);
                    }
                    activity.handler4.sendMessageDelayed(message, 500L);
                    return false;
            }
        }
        // Reached for any other game id; no message is posted.
        return false;
    }
}
