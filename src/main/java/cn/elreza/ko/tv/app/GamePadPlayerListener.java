/*
 * Reacts to game pads joining and leaving on behalf of a base activity. When a player enters, it
 * reports the current player list, toasts the pad's friendly name, sends a statistics event and
 * refreshes the activity's views. When a player exits, it toasts and refreshes. Key and motion
 * events pass through untouched. The activity is held strongly for the listener's lifetime.
 */
package cn.elreza.ko.tv.app;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.OnPlayerListener;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.vo.GamePad;
import cn.elreza.ko.core.R;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.ToastUtils;

final class GamePadPlayerListener implements OnPlayerListener {

    final KoCoreBaseActivity activity;

    private GamePadPlayerListener(KoCoreBaseActivity activity) {
        this.activity = activity;
    }

    GamePadPlayerListener(KoCoreBaseActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void OnPlayerEnter(Player player) {
        new StringBuilder().append("OnPlayerEnter").append(player.getId()).toString();

        // The whole current player list is reported, not only the player that just entered.
        KoCoreBaseActivity.reportGamePads(GamePadManager.getInstance().getCurrentPlayerList());

        GamePad gamePad = player.gamePad;
        if (gamePad != null) {
            // Connection toasts are suppressed entirely when the app's channel equals "DWYS". Pads
            // with an empty friendly name also get no toast.
            if (!"DWYS".equals(AppUtils.getKOChannel(activity))) {
                if (!TextUtils.isEmpty(gamePad.getFriendlyName())) {
                    // Two specific friendly names, matched case-insensitively, use a separate
                    // connected message. Every other name uses the generic one.
                    if ("TCL-GAMER".equalsIgnoreCase(gamePad.getFriendlyName())
                            || "ATET GAMER".equalsIgnoreCase(gamePad.getFriendlyName())) {
                        ToastUtils.showToast(activity, R.string.ko_tcl_t2_gamepad_connected, gamePad.getFriendlyName());
                    } else {
                        ToastUtils.showToast(activity, R.string.ko_gamepad_connected, gamePad.getFriendlyName());
                    }
                }
            }

            // Virtual pads report only their client version. Physical pads report identifying
            // hardware details instead, under a different event id.
            if (gamePad.isVirtual) {
                new StringBuilder("onGamePadAdded: virtual game pad client version : ").append(gamePad.version);

                ReportEvent reportEvent = new ReportEvent();
                reportEvent.setEventId(UserEvents.getEventName(15));
                reportEvent.addParam("post", "game_vircontrolup");
                reportEvent.addParam("mac", DeviceUtils.getUDID(activity));
                reportEvent.putParam("version", gamePad.version);
                // Virtual pad events are flagged for immediate sending. The physical pad event
                // leaves this flag unset.
                reportEvent.immediate = true;
                StatReporter.report(activity, reportEvent);
            } else {
                ReportEvent reportEvent = new ReportEvent();
                reportEvent.setEventId(UserEvents.getEventName(16));
                reportEvent.addParam("post", "game_controlup");
                reportEvent.addParam("mac", DeviceUtils.getUDID(activity));
                reportEvent.addParam("deviceid", gamePad.getIdentifier());
                reportEvent.addParam("name", gamePad.name);
                // The type joins vendor and product ids with an underscore, for example vendor
                // 1118 and product 654 give "1118_654".
                reportEvent.addParam("type", gamePad.vendorId + "_" + gamePad.productId);
                reportEvent.addParam("isvirtual", String.valueOf(gamePad.isVirtual ? 1 : 0));
                // isadapt is 1 when the pad has key-map info and 0 when it has none. isvirtual
                // above is always 0 here because this branch only runs for non-virtual pads.
                reportEvent.addParam("isadapt", String.valueOf(gamePad.keyMapInfo == null ? 0 : 1));
                reportEvent.addParam("source", String.valueOf(gamePad.sources));
                StatReporter.report(activity, reportEvent);
            }
        }
        // Views are refreshed even when the player has no game pad attached.
        activity.refreshViews();
    }

    @Override
    public final boolean onPlayerKeyEvent(Player player, KeyEvent event) {
        // Returning false leaves key and motion events unconsumed by this listener.
        return false;
    }

    @Override
    public final boolean onPlayerMotionEvent(Player player, MotionEvent event) {
        return false;
    }

    @Override
    public final void OnPlayerExit(Player player) {
        new StringBuilder().append("OnPlayerExit").append(player.getId()).toString();

        GamePad gamePad = player.gamePad;
        if (gamePad != null) {
            if (!"DWYS".equals(AppUtils.getKOChannel(activity))) {
                if (!TextUtils.isEmpty(gamePad.getFriendlyName())) {
                    ToastUtils.showToast(activity, R.string.ko_gamepad_quited, gamePad.getFriendlyName());
                }
            }
        }
        // As on enter, the refresh happens whether or not a pad or toast was present.
        activity.refreshViews();
    }
}
