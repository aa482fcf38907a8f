/*
 * Applies playback and toggle state changes to the base activity, which it holds through a weak
 * reference. Prepare and completion show or hide the player chat for the given game id. The busy
 * toggle updates the speaker icons and the playing toggle shows or hides the danmaku view. Each
 * toggle then reports an open/close event with the game id and the new state as strings.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

import java.lang.ref.WeakReference;

import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.data.PlaybackStateListener;

final class MatchEventListener implements PlaybackStateListener {

    private WeakReference<FbaBNetBaseActivity> activityRef;

    public MatchEventListener(FbaBNetBaseActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * The game id is passed through unchanged; nothing happens if the activity has been collected.
     */
    @Override
    public void onPrepared(int gameId) {
        FbaBNetBaseActivity activity = activityRef.get();
        if (null != activity) {
            activity.showPlayerChat(gameId);
        }
    }

    @Override
    public void onCompletion(int gameId) {
        FbaBNetBaseActivity activity = activityRef.get();
        if (null != activity) {
            activity.hidePlayerChat(gameId);
        }
    }

    @Override
    public void onBusyChanged(boolean state) {
        FbaBNetBaseActivity activity = activityRef.get();
        if (null != activity) {
            FbaBNetBaseActivity.updateSpeakerIcons(activity, state);
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.setEventId("VoiceOpenCloseEvent");
            reportEvent.addParam("gameid", String.valueOf(activity.gameInfo.id));
            reportEvent.addParam("isOpen", String.valueOf(state));
            StatReporter.report(activity, reportEvent);
        }
    }

    @Override
    public void onPlayingChanged(boolean state) {
        FbaBNetBaseActivity activity = activityRef.get();
        if (null != activity) {
            if (state) {
                // GONE rather than INVISIBLE, so the hidden danmaku view takes up no layout space.
                activity.danmakuView.setVisibility(View.VISIBLE);
            } else {
                activity.danmakuView.setVisibility(View.GONE);
            }
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.setEventId("DanmuOpenCloseEvent");
            reportEvent.addParam("gameid", String.valueOf(activity.gameInfo.id));
            reportEvent.addParam("isOpen", String.valueOf(state));
            StatReporter.report(activity, reportEvent);
        }
    }
}
