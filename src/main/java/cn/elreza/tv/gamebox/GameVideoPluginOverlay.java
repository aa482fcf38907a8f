/*
 * Keeps GameVideoActivity's screen in step with the player. Loading, start and video-change events
 * show the loading view, while loaded, seek-complete, timeout, real-start and error events hide
 * it. Position updates drive the seek bar and time labels, and buffering drives the secondary
 * progress. Real playback start and main-thread errors each send a statistics event built from the
 * same ReportParams fields; they differ in gameId, typeId and how otherId is set. Timeouts and
 * off-main-thread errors move their UI work to the UI thread through small Runnables.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.data2.ReportParams;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.FormatUtils;
import cn.elreza.ko.util.I18NUtils;

import com.google.gson.Gson;
import com.youku.player.base.GoplayException;
import com.youku.player.plugin.PluginOverlay;

import java.util.ArrayList;

/**
 * Receives player events and forwards the relevant ones to GameVideoActivity; most overrides do
 * nothing.
 */
final class GameVideoPluginOverlay extends PluginOverlay {
    final GameVideoActivity activity;

    @Override
    public final void back() {
    }

    @Override
    public final void newVideo() {
    }

    @Override
    public final void onADplaying() {
    }

    @Override
    public final void onClearUpDownFav() {
    }

    @Override
    public final void onCompletionListener() {
    }

    @Override
    public final void onDown() {
    }

    @Override
    public final void onFavor() {
    }

    @Override
    public final void onMute(boolean muted) {
    }

    @Override
    public final void onNotifyChangeVideoQuality() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onPlayReleateNoRightVideo() {
    }

    @Override
    public final void onRealVideoStarted() {
    }

    @Override
    public final void onUnFavor() {
    }

    @Override
    public final void onUp() {
    }

    @Override
    public final void onVideoInfoGetFail(boolean failed) {
    }

    @Override
    public final void onVideoInfoGetted() {
    }

    @Override
    public final void onVideoInfoGetting() {
    }

    @Override
    public final void onVolumnDown() {
    }

    @Override
    public final void onVolumnUp() {
    }

    @Override
    public final void setVisible(boolean visible) {
    }

    public GameVideoPluginOverlay(GameVideoActivity gameVideoActivity, Context context) {
        super(context);
        this.activity = gameVideoActivity;
    }

    @Override
    public final void onBufferingUpdateListener(int percent) {
        // The buffering percent goes straight to the secondary progress, on the same 0–100 scale
        // that OnCurrentPositionChangeListener writes to the primary progress.
        this.activity.seekBar.setSecondaryProgress(percent);
    }

    @Override
    public final void OnPreparedListener() {
    }

    @Override
    public final void OnTimeoutListener() {
        // A timeout only hides the loading view, and it is always posted through runOnUiThread,
        // even when the call is already on the UI thread.
        this.activity.runOnUiThread(new GameVideoTimeoutRunnable(this));
    }

    @Override
    public final void OnCurrentPositionChangeListener(int position) {
        int duration = this.activity.player.mMediaPlayerDelegate.getDuration();
        // Progress is the floored percentage of position over duration, or 0 when the duration is
        // 0, which avoids dividing by zero. The multiplication is done in double, so large
        // positions do not overflow int. For example, 45000 ms of 120000 ms gives floor(37.5) =
        // 37.
        int floor = duration == 0 ? 0 : (int) Math.floor((position * 100.0d) / duration);
        String currentTime = FormatUtils.parseMillisecond(position);
        String totalTime = FormatUtils.parseMillisecond(this.activity.player.mMediaPlayerDelegate.mediaPlayer.getDuration());
        // A label is set only when the formatted text differs from the activity's currentTimeText
        // or totalTimeText, which this method reads but does not assign.
        if (!TextUtils.equals(currentTime, this.activity.currentTimeText)) {
            this.activity.currentTimeView.setText(currentTime);
        }
        if (!TextUtils.equals(totalTime, this.activity.totalTimeText)) {
            this.activity.totalTimeView.setText(totalTime);
        }
        this.activity.seekBar.setProgress(floor);
    }

    @Override
    public final boolean onErrorListener(int what, int extra) {
        GameVideoActivity.LOG.e("onErrorListener() {what,extra} = {" + what + "," + extra + "}");
        // Off the main thread, the dialog work is handed to GameVideoErrorRunnable and true is
        // returned at once. The statistics event below is sent only when this method runs on the
        // main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            this.activity.runOnUiThread(new GameVideoErrorRunnable(this, what, extra));
            return true;
        }
        // The video dialog is dismissed before the error dialog opens. The completion path checks
        // errorDialog.isShowing so that it does not open the video dialog over it.
        this.activity.dismissVideoDialog();
        this.activity.hideLoadingView();
        GameVideoActivity.showErrorDialog(this.activity, what, extra);
        // Builds a one-element list of ReportParams, serializes it with Gson, attaches it to the
        // event under the key "data" and hands the event to StatReporter.
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.setEventId(UserEvents.getEventName(33));
        Gson gson = new Gson();
        ReportParams reportParams = new ReportParams();
        // gameId and typeId differ from those in onRealVideoStart. groupId, the langId choice and
        // the device and app fields are built the same way in both.
        reportParams.gameId = "1";
        reportParams.userId = String.valueOf(BnetUserManager.getInstance().getLoginUserId());
        reportParams.groupId = "105";
        reportParams.typeId = "1";
        // langId depends only on whether the system language is Chinese; every other locale gets
        // the second value.
        if (I18NUtils.isChineseSystem(this.activity)) {
            reportParams.langId = "10";
        } else {
            reportParams.langId = "11";
        }
        reportParams.productId = String.valueOf(KoCoreApplicationImpl.getInstance().getAppId());
        // channel comes from the partner app id when the app runs as a plugin, and from the KO
        // channel otherwise.
        reportParams.channel = AppUtils.IS_APP_AS_PLUGIN ? AppUtils.getKOPartnerAppId(this.activity) : AppUtils.getKOChannel(this.activity);
        reportParams.mac = DeviceUtils.getUDID(this.activity);
        reportParams.version = String.valueOf(AppUtils.getVersionCode(this.activity));
        // Here otherId takes videoId directly, while onRealVideoStart passes it through
        // String.valueOf, which turns a null videoId into the text "null".
        reportParams.otherId = this.activity.videoInfo.videoId;
        ArrayList arrayList = new ArrayList();
        arrayList.add(reportParams);
        new StringBuilder("onReportGameVideoErrorEvent() json=").append(gson.toJson(arrayList));
        reportEvent.addParam("data", gson.toJson(arrayList));
        StatReporter.report(this.activity, reportEvent);
        return true;
    }

    /**
     * Loading ends the same way here and in OnSeekCompleteListener: the loading view is hidden and
     * hidePauseDialog is called. Only this path also hides the error dialog.
     */
    @Override
    public final void onLoadedListener() {
        this.activity.hideLoadingView();
        this.activity.hideErrorDialog();
        GameVideoActivity.hidePauseDialog(this.activity);
    }

    @Override
    public final void onLoadingListener() {
        this.activity.showLoadingView();
    }

    @Override
    public final void OnVideoSizeChangedListener(int width, int height) {
    }

    @Override
    public final void onPlayNoRightVideo(GoplayException goplayException) {
        new StringBuilder("onPlayNoRightVideo() exception = ").append(goplayException.toString());
    }

    @Override
    public final void OnSeekCompleteListener() {
        this.activity.hideLoadingView();
        GameVideoActivity.hidePauseDialog(this.activity);
    }

    @Override
    public final void onRealVideoStart() {
        // Real start hides the loading view but, unlike onLoadedListener, leaves the pause and
        // error dialogs as they are before reporting the play event.
        this.activity.hideLoadingView();
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.setEventId(UserEvents.getEventName(33));
        Gson gson = new Gson();
        ReportParams reportParams = new ReportParams();
        reportParams.gameId = "0";
        reportParams.userId = String.valueOf(BnetUserManager.getInstance().getLoginUserId());
        reportParams.groupId = "105";
        reportParams.typeId = "0";
        if (I18NUtils.isChineseSystem(this.activity)) {
            reportParams.langId = "10";
        } else {
            reportParams.langId = "11";
        }
        reportParams.productId = String.valueOf(KoCoreApplicationImpl.getInstance().getAppId());
        reportParams.channel = AppUtils.IS_APP_AS_PLUGIN ? AppUtils.getKOPartnerAppId(this.activity) : AppUtils.getKOChannel(this.activity);
        reportParams.mac = DeviceUtils.getUDID(this.activity);
        reportParams.version = String.valueOf(AppUtils.getVersionCode(this.activity));
        reportParams.otherId = String.valueOf(this.activity.videoInfo.videoId);
        ArrayList arrayList = new ArrayList();
        arrayList.add(reportParams);
        new StringBuilder("onReportGameVideoPlayEvent() json=").append(gson.toJson(arrayList));
        reportEvent.addParam("data", gson.toJson(arrayList));
        StatReporter.report(this.activity, reportEvent);
    }

    @Override
    public final void onStart() {
        this.activity.showLoadingView();
    }

    @Override
    public final void onVideoChange() {
        this.activity.showLoadingView();
    }
}
