/*
 * Plays one game video full screen and drives it with remote-control keys. The VideoInfo comes
 * from the saved state or the launching intent, and its page URL yields the id handed to the
 * player. onCreate builds the loading animation, seek bar, time labels, info overlay and volume
 * icon around the player view. Lifecycle callbacks are forwarded to the player manager, and onStop
 * reports how long the screen was in the foreground. Key handlers share the dialogShowing and
 * pauseShowing flags with the dialog methods, and GameVideoHandler's delayed messages time
 * seeking, held-key stepping and hiding the controls.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.tv.data2.ReportParams;
import cn.elreza.ko.tv.data2.VideoInfo;
import cn.elreza.ko.tv.dialogs.GameVideoDialog;
import cn.elreza.ko.tv.dialogs.GameVideoErrorDialog;
import cn.elreza.ko.tv.dialogs.GameVideoErrorListener;
import cn.elreza.ko.tv.dialogs.GameVideoListener;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.FormatUtils;
import cn.elreza.ko.util.I18NUtils;

import com.google.gson.Gson;
import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;
import com.youku.player.base.YoukuPlayerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both dialog listener interfaces so GameVideoDialog and GameVideoErrorDialog call back
 * here for replay, exit, like, retry and close.
 */
public class GameVideoActivity extends KoCoreBaseActivity implements GameVideoListener, GameVideoErrorListener {

    static final Logger LOG = Logger.getLogger(GameVideoActivity.class);

    /**
     * Volume icons from silent to full; updateVolumeIcon uses index 0 for muted, 3 for maximum,
     * and 1 or 2 for the lower or upper half in between.
     */
    private static final int[] SOUND_ICONS = {R.drawable.ko_player_ico_sound_1, R.drawable.ko_player_ico_sound_2,
            R.drawable.ko_player_ico_sound_3, R.drawable.ko_player_ico_sound_4};
    /**
     * Text for zero milliseconds, used as the initial label text and when replay resets the
     * position.
     */
    private static final String ZERO_TIME = FormatUtils.parseMillisecond(0);

    /**
     * Id passed to the player; readVideoInfo and onCreate overwrite it with the id cut from the
     * video URL or with an empty string.
     */
    private String videoId = "XOTU2ODYzNzY0";

    private YoukuPlayerView playerView;
    /**
     * Its mMediaPlayerDelegate is dereferenced without null checks in key handling and seeking,
     * onReplay aside, so those paths rely on it being set.
     */
    YoukuPlayer player;
    private YoukuBasePlayerManager playerManager;
    /**
     * Kept in a field so onDestroy can drop it along with the seek bar.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new GameVideoSeekBarListener(this, (byte) 0);
    SeekBar seekBar;
    GameVideoDialog videoDialog;
    GameVideoErrorDialog errorDialog;
    private AudioManager audioManager;
    View controllerButton;
    private View volumeButton;
    View pauseDialog;
    private View loadingView;
    TextView totalTimeView;
    TextView currentTimeView;
    /**
     * Initial label texts written into the total and current time views in onCreate.
     */
    String totalTimeText = ZERO_TIME;
    String currentTimeText = ZERO_TIME;
    private AnimationDrawable loadingAnimation;
    VideoInfo videoInfo;

    /**
     * Delayed messages on this handler carry the timed work: 257 hides controls, 258 seeks, and
     * 259 and 260 repeat stepping. It also holds the hold-state flags read by the key handlers.
     */
    private GameVideoHandler handler = new GameVideoHandler(this);
    /**
     * Mirrors whether the info and controller layouts are shown; showControls and hideControls act
     * only on a change, so repeated show calls do not queue extra 257 messages.
     */
    private boolean controlsVisible = false;
    boolean seeking = false;
    /**
     * Set while the loading view, pause overlay, video dialog or error dialog is up; the key
     * handlers then pass keys to the base class unless the pause overlay is what set it.
     */
    boolean dialogShowing = false;
    /**
     * True only while the pause overlay is visible; then only the center key, plus Enter on
     * release, reaches the switch so the user can resume.
     */
    boolean pauseShowing = false;
    private GameVideoPluginOverlay pluginListener = null;

    /**
     * Wall-clock time of the last onResume, subtracted in onStop to get the watch duration.
     */
    private long resumeTime = 0L;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Plays the current videoId and shows the pause icon, since a playing video offers pause; the
     * null check covers a controller button that has not been looked up.
     */
    final void playCurrentVideo() {
        player.playVideo(videoId);
        if (controllerButton != null) {
            controllerButton.setBackgroundResource(R.drawable.ko_player_ico_pause);
        }
    }

    /**
     * Pauses through the media delegate, shows the play icon and the pause overlay, and sets both
     * flags so the key handlers then react only to the center or Enter key.
     */
    final void pausePlayback() {
        player.mMediaPlayerDelegate.pause();
        controllerButton.setBackgroundResource(R.drawable.ko_player_ico_play);
        pauseDialog.setVisibility(View.VISIBLE);
        dialogShowing = true;
        pauseShowing = true;
    }

    /**
     * Cancels the end-of-video dialog if it is up and clears dialogShowing so key handling
     * resumes; the dialog object is kept for reuse by showVideoDialog.
     */
    final void dismissVideoDialog() {
        if (videoDialog != null && videoDialog.isShowing()) {
            videoDialog.cancel();
            dialogShowing = false;
        }
    }

    /**
     * Picks the icon from the music stream volume. With a maximum of 15: volume 0 gives icon 0, 15
     * gives icon 3, 1 to 7 (15 >> 1 is 7) give icon 1, and 8 to 14 give icon 2.
     */
    private void updateVolumeIcon() {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume == 0) {
            volumeButton.setBackgroundResource(SOUND_ICONS[0]);
        } else if (currentVolume == maxVolume) {
            volumeButton.setBackgroundResource(SOUND_ICONS[3]);
        } else if (currentVolume <= (maxVolume >> 1)) {
            volumeButton.setBackgroundResource(SOUND_ICONS[1]);
        } else {
            volumeButton.setBackgroundResource(SOUND_ICONS[2]);
        }
    }

    /**
     * Also removes any pending 257 message, so no hide timer from an earlier showControls stays
     * queued.
     */
    final void hideControls() {
        if (controlsVisible) {
            findViewById(R.id.ko_game_layout_video_info).setVisibility(View.INVISIBLE);
            findViewById(R.id.ko_game_layout_video_controller).setVisibility(View.INVISIBLE);
            controlsVisible = false;
            cancelHideControls();
        }
    }

    final void showControls() {
        // While an ad layout is showing, the controls stay hidden and no hide message is queued.
        boolean isADLayoutShow = player.mMediaPlayerDelegate.isADShowing;
        if (!controlsVisible && !isADLayoutShow) {
            findViewById(R.id.ko_game_layout_video_info).setVisibility(View.VISIBLE);
            findViewById(R.id.ko_game_layout_video_controller).setVisibility(View.VISIBLE);
            controlsVisible = true;
            // 257: hide the controls again after a delay
            handler.sendEmptyMessageDelayed(257, 5000);
        }
    }

    private void cancelHideControls() {
        if (handler.hasMessages(257)) {
            handler.removeMessages(257);
        }
    }

    /**
     * Acts only when the overlay is hidden, so repeated calls do not restart the animation; the
     * overlay counts as a dialog for key handling.
     */
    final void showLoadingView() {
        if (loadingView.getVisibility() == View.INVISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
            dialogShowing = true;
            loadingAnimation.start();
        }
    }

    /**
     * Acts only when the overlay is visible, so dialogShowing is cleared once per showing.
     */
    final void hideLoadingView() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.INVISIBLE);
            dialogShowing = false;
            loadingAnimation.stop();
        }
    }

    final void hideErrorDialog() {
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.cancel();
        }
    }

    /**
     * Seek-bar progress is read as a percentage of duration: a duration of 200000 ms and percent
     * 37 give floor(200000 * 37 / 100.0) = 74000 ms. The loading overlay is shown first so it
     * covers the wait for the seek.
     */
    static void seekToPercent(GameVideoActivity activity, int percent) {
        activity.showLoadingView();
        int position = (int) Math.floor(activity.player.mMediaPlayerDelegate.getDuration() * percent / 100.0);
        activity.player.mMediaPlayerDelegate.seekTo(position);
    }

    /**
     * The error text embeds the codes as "{what,extra}"; what 1 and extra -110 give "{1,-110}".
     * The dialog is built once and reused with new text; while it is showing, a call changes
     * nothing and the first code stays on screen.
     */
    static void showErrorDialog(GameVideoActivity activity, int what, int extra) {
        if (activity.errorDialog == null) {
            StringBuilder errorCode = new StringBuilder();
            errorCode.append("{").append(what).append(",").append(extra).append("}");
            activity.errorDialog = new GameVideoErrorDialog(activity, R.style.dialog_fullscreen,
                    activity.getString(R.string.ko_error_code, errorCode.toString()));
            activity.errorDialog.show();
            activity.errorDialog.setExternalItemClickListener(activity);
            activity.dialogShowing = true;
        } else if (!activity.errorDialog.isShowing()) {
            StringBuilder errorCode = new StringBuilder();
            errorCode.append("{").append(what).append(",").append(extra).append("}");
            activity.errorDialog.setDialogInfo(activity.getString(R.string.ko_error_code, errorCode.toString()));
            activity.errorDialog.show();
            activity.dialogShowing = true;
        }
    }

    /**
     * Falls back to an empty VideoInfo and an empty id when the extra is missing or of another
     * type, so the later reads of videoInfo fields find an object.
     */
    private void readVideoInfo(Intent data) {
        Serializable obj = data.getSerializableExtra("video_info");
        if (obj != null && obj instanceof VideoInfo) {
            videoInfo = (VideoInfo) obj;
            String tempVideoUrl = videoInfo.videoUrl;
            // For example, a URL ending in "/id_abc123.html" yields "abc123"; the + 3 skips the
            // three characters of "id_".
            if (tempVideoUrl != null) {
                // the id lies between "id_" and ".html" in the video page url
                videoId = tempVideoUrl.substring(tempVideoUrl.indexOf("id_") + 3, tempVideoUrl.indexOf(".html"));
            } else {
                videoId = "";
            }
        } else {
            videoInfo = new VideoInfo();
            videoId = "";
        }
    }

    /**
     * Pins both primary and secondary progress to the maximum and shows the play icon, so the bar
     * reads as finished.
     */
    static void showPlaybackComplete(GameVideoActivity activity) {
        activity.seekBar.setProgress(activity.seekBar.getMax());
        activity.seekBar.setSecondaryProgress(activity.seekBar.getMax());
        activity.controllerButton.setBackgroundResource(R.drawable.ko_player_ico_play);
    }

    /**
     * Creates the end dialog on first use with the like state and count read at that moment; later
     * calls reuse it, and a call while it is showing returns before touching dialogShowing.
     */
    static void showVideoDialog(GameVideoActivity activity) {
        if (activity.videoDialog == null) {
            activity.videoDialog = new GameVideoDialog(activity, R.style.dialog_fullscreen);
            activity.videoDialog.setDialogInfo(activity.videoInfo.liked, activity.videoInfo.likes.getValue());
            activity.videoDialog.setExternalItemClickListener(activity);
        } else if (activity.videoDialog.isShowing()) {
            return;
        }
        activity.videoDialog.show();
        activity.dialogShowing = true;
    }

    /**
     * Moves the bar one step while playback is paused and updates only the time label; the player
     * seeks later, when onKeyUp posts message 258. Progress 49 with a duration of 120000 ms
     * becomes 50, and the label shows floor(50 * 120000 / 100.0) = 60000 ms. At the maximum the
     * clamp keeps the value, so nothing is redrawn.
     */
    static void stepForward(GameVideoActivity activity) {
        activity.seeking = true;
        activity.showControls();
        activity.player.mMediaPlayerDelegate.pause();
        int progress = activity.seekBar.getProgress() + 1;
        if (progress <= 0) {
            progress = 0;
        } else if (progress >= activity.seekBar.getMax()) {
            progress = activity.seekBar.getMax();
        }
        if (activity.seekBar.getProgress() != progress) {
            activity.seekBar.setProgress(progress);
            activity.currentTimeView.setText(FormatUtils.parseMillisecond((int) Math.floor(progress
                    * activity.player.mMediaPlayerDelegate.getDuration() / 100.0)));
        }
    }

    /**
     * Mirror of stepForward, one step back and clamped at 0; progress 0 stays 0 and leaves bar and
     * label untouched.
     */
    static void stepBackward(GameVideoActivity activity) {
        activity.seeking = true;
        activity.showControls();
        activity.player.mMediaPlayerDelegate.pause();
        int progress = activity.seekBar.getProgress() - 1;
        if (progress <= 0) {
            progress = 0;
        } else if (progress >= activity.seekBar.getMax()) {
            progress = activity.seekBar.getMax();
        }
        if (activity.seekBar.getProgress() != progress) {
            activity.seekBar.setProgress(progress);
            activity.currentTimeView.setText(FormatUtils.parseMillisecond((int) Math.floor(progress
                    * activity.player.mMediaPlayerDelegate.getDuration() / 100.0)));
        }
    }

    /**
     * Clears both flags only if the overlay was visible, matching what pausePlayback set.
     */
    static void hidePauseDialog(GameVideoActivity activity) {
        if (activity.pauseDialog.getVisibility() == View.VISIBLE) {
            activity.pauseDialog.setVisibility(View.INVISIBLE);
            activity.dialogShowing = false;
            activity.pauseShowing = false;
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the intent, so a recreated activity keeps its video; the id is cut
        // from the URL the same way as in readVideoInfo.
        if (savedInstanceState != null) {
            Serializable obj = savedInstanceState.getSerializable("video_info");
            if (obj != null && obj instanceof VideoInfo) {
                videoInfo = (VideoInfo) savedInstanceState.getSerializable("video_info");
                String tempVideoUrl = videoInfo.videoUrl;
                if (tempVideoUrl != null) {
                    videoId = tempVideoUrl.substring(tempVideoUrl.indexOf("id_") + 3, tempVideoUrl.indexOf(".html"));
                } else {
                    videoId = "";
                }
            } else {
                videoInfo = new VideoInfo();
                videoId = "";
            }
        } else {
            Intent data = getIntent();
            if (data != null)
                readVideoInfo(data);
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        setContentView(R.layout.ko_game_video_activity);

        // Order here: the manager gets the plugin overlay for both full and small screen modes,
        // then its onCreate runs, and only afterwards is it handed to the player view in
        // initialize.
        playerManager = new GameVideoPlayerManager(this, this);

        pluginListener = new GameVideoPluginOverlay(this, this);
        playerManager.setmPluginFullScreenPlay(pluginListener);
        playerManager.setmPluginSmallScreenPlay(pluginListener);
        playerManager.onCreate();

        ImageView loadingImageView = (ImageView) findViewById(R.id.game_video_loading_pb);
        // Builds the loading spinner in code: four frames of 150 ms each, looping, so one cycle
        // takes 600 ms; showLoadingView and hideLoadingView start and stop it.
        AnimationDrawable loadingAnimationDrawable = new AnimationDrawable();
        Resources resources = getResources();
        Drawable d1 = resources.getDrawable(R.drawable.ko_vs_ico_loading1);
        Drawable d2 = resources.getDrawable(R.drawable.ko_vs_ico_loading2);
        Drawable d3 = resources.getDrawable(R.drawable.ko_vs_ico_loading3);
        Drawable d4 = resources.getDrawable(R.drawable.ko_vs_ico_loading4);
        loadingAnimationDrawable.addFrame(d1, 150);
        loadingAnimationDrawable.addFrame(d2, 150);
        loadingAnimationDrawable.addFrame(d3, 150);
        loadingAnimationDrawable.addFrame(d4, 150);
        loadingImageView.setBackgroundDrawable(loadingAnimationDrawable);
        loadingAnimationDrawable.setOneShot(false);
        loadingAnimation = loadingAnimationDrawable;

        playerView = (YoukuPlayerView) findViewById(R.id.game_video_player_view);
        // Small-screen mode wraps the video height, while full-screen mode fills both dimensions.
        playerView.setSmallScreenLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        playerView.setFullScreenLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playerView.initialize(playerManager);

        seekBar = (SeekBar) findViewById(R.id.game_video_seekbar);
        seekBar.setOnSeekBarChangeListener(seekListener);

        volumeButton = findViewById(R.id.game_video_btn_volumn);
        controllerButton = findViewById(R.id.game_video_btn_controller);

        totalTimeView = (TextView) findViewById(R.id.game_video_total_time);
        currentTimeView = (TextView) findViewById(R.id.game_video_current_time);
        totalTimeView.setText(totalTimeText);
        currentTimeView.setText(currentTimeText);

        pauseDialog = findViewById(R.id.ko_game_video_pause_dialog);
        loadingView = findViewById(R.id.ko_game_video_loading_dialog);

        // These overlay texts read videoInfo, so it must be set by the restore step above.
        TextView videoNameView = (TextView) findViewById(R.id.game_video_info_tv_video_name);
        videoNameView.setText(videoInfo.videoTitle);
        TextView ownerNameView = (TextView) findViewById(R.id.game_video_info_tv_owner_name);
        ownerNameView.setText(videoInfo.nickname);
        TextView loadingVideoNameView = (TextView) findViewById(R.id.game_video_info_tv_count);
        loadingVideoNameView.setText(String.valueOf(videoInfo.likes.getValue()));

        TextView loadingVideoNameView2 = (TextView) findViewById(R.id.game_video_loading_tv_video_name);
        loadingVideoNameView2.setText(getString(R.string.ko_is_loading, videoInfo.videoTitle));
        loadingVideoNameView2.setSelected(true);
        // Red icon when liked and gray otherwise; onLikeChanged applies the same rule later.
        if (videoInfo.liked) {
            findViewById(R.id.game_video_info_tv_ico).setBackgroundResource(R.drawable.ko_ico_like_red_big);
        } else {
            findViewById(R.id.game_video_info_tv_ico).setBackgroundResource(R.drawable.ko_ico_like_gray_big);
        }
        hideControls();
        // The initial icon reflects the current system music volume.
        updateVolumeIcon();
    }

    @Override
    protected void onDestroy() {
        seekListener = null;
        seekBar = null;
        videoDialog = null;
        loadingView = null;
        pauseDialog = null;
        errorDialog = null;
        pluginListener = null;
        audioManager = null;
        volumeButton = null;
        controllerButton = null;
        // Pending 257 to 260 messages are removed before the handler reference is dropped, so no
        // queued hide, seek or step is delivered after the views above are nulled.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        playerManager.onDestroy();
        super.onDestroy();
    }

    /**
     * Keys currently held: onKeyDown stores a key once its guards pass, and onKeyUp removes it. A
     * size of at most 1 on release means no other key is held alongside.
     */
    private SparseIntArray pressedKeys = new SparseIntArray();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        new StringBuilder("onKeyDown() action = ").append(event.getAction());

        // Guards in order: before playback starts only Back goes on; while a non-pause dialog is
        // up nothing does; while paused only the center key does. Keys stopped here are not stored
        // in pressedKeys.
        if (!player.mMediaPlayerDelegate.isStartPlay && keyCode != KeyEvent.KEYCODE_BACK)
            return super.onKeyDown(keyCode, event);
        if (dialogShowing && !pauseShowing)
            return super.onKeyDown(keyCode, event);
        if (pauseShowing && keyCode != KeyEvent.KEYCODE_DPAD_CENTER)
            return super.onKeyDown(keyCode, event);

        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_LEFT:
            // holdStarted stays true from the first key-down until key-up. Auto-repeated
            // key-down events therefore do not take another step or queue a second repeating
            // message.
            if (!handler.holdStarted) {
                // Reads the activity through the handler's reference and, if set, takes one step
                // as stepBackward does, raises the rewind flag and queues message 260.
                final GameVideoActivity activity = handler.activityRef.get();
                if (activity != null) {
                    activity.seeking = true;
                    activity.showControls();
                    activity.player.mMediaPlayerDelegate.pause();
                    int progress = (activity.seekBar.getProgress() - 1);
                    if (progress <= 0) {
                        progress = 0;
                    } else if (progress >= activity.seekBar.getMax()) {
                        progress = activity.seekBar.getMax();
                    }
                    if (activity.seekBar.getProgress() != progress) {
                        activity.seekBar.setProgress(progress);
                        activity.currentTimeView.setText(FormatUtils.parseMillisecond((int) Math.floor(progress * activity.player.mMediaPlayerDelegate.getDuration() / 100.0)));
                    }
                    handler.repeatRewind = true;
                    handler.holdStarted = true;
                    // 260: keep stepping backward while the key is held
                    handler.sendEmptyMessageDelayed(260, 500);
                }
            }
            break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            if (!handler.holdStarted) {
                // Same as the left case, going forward with the fast-forward flag and message 259.
                final GameVideoActivity activity = handler.activityRef.get();
                if (activity != null) {
                    activity.seeking = true;
                    activity.showControls();
                    activity.player.mMediaPlayerDelegate.pause();
                    int progress = (activity.seekBar.getProgress() + 1);
                    if (progress <= 0) {
                        progress = 0;
                    } else if (progress >= activity.seekBar.getMax()) {
                        progress = activity.seekBar.getMax();
                    }
                    if (activity.seekBar.getProgress() != progress) {
                        activity.seekBar.setProgress(progress);
                        activity.currentTimeView.setText(FormatUtils.parseMillisecond((int) Math.floor(progress * activity.player.mMediaPlayerDelegate.getDuration() / 100.0)));
                    }
                    handler.repeatFastForward = true;
                    handler.holdStarted = true;
                    // 259: keep stepping forward while the key is held
                    handler.sendEmptyMessageDelayed(259, 500);
                }
            }
            break;
        default:
            break;
        }
        // Reached by every key that passed the guards, including keys the switch ignores.
        pressedKeys.put(keyCode, 1);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        new StringBuilder("onKeyUp() action = ").append(event.getAction());
        new StringBuilder("onKeyUp() mActiveCount = ").append(pressedKeys.size());

        if (!player.mMediaPlayerDelegate.isStartPlay && keyCode != KeyEvent.KEYCODE_BACK)
            return super.onKeyUp(keyCode, event);
        if (dialogShowing && !pauseShowing) {
            // The key is released while a dialog is up, so its press and any hold end here.
            pressedKeys.delete(keyCode);
            // Without this reset holdStarted would stay true, so onKeyDown would ignore later left
            // and right presses, and queued 259 or 260 messages would still be delivered.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                seeking = false;
                handler.repeatRewind = false;
                handler.repeatFastForward = false;
                handler.holdStarted = false;
                handler.removeMessages(259);
                handler.removeMessages(260);
            }
            return super.onKeyUp(keyCode, event);
        }
        // On release Enter is accepted beside the center key while paused, whereas onKeyDown lets
        // only the center key through.
        if (pauseShowing && keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER)
            return super.onKeyUp(keyCode, event);

        switch (keyCode) {
        // Ends the hold: the bar's position goes to postSeek, the rewind flag and holdStarted are
        // cleared, and the pending 260 is removed so stepping stops.
        case KeyEvent.KEYCODE_DPAD_LEFT:
            new StringBuilder("getProgress() progress = ").append(seekBar.getProgress());
            seeking = false;
            postSeek(seekBar.getProgress());
            handler.repeatRewind = false;
            handler.holdStarted = false;
            handler.removeMessages(260);
            break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            new StringBuilder("getProgress() progress = ").append(seekBar.getProgress());
            seeking = false;
            postSeek(seekBar.getProgress());
            handler.repeatFastForward = false;
            handler.holdStarted = false;
            handler.removeMessages(259);
            break;
        // Toggles playback; the resume branch undoes exactly what pausePlayback set, including
        // hiding the overlay and clearing both flags.
        case KeyEvent.KEYCODE_ENTER:
        case KeyEvent.KEYCODE_DPAD_CENTER:
            if (pressedKeys.size() <= 1) {
                if (player.mMediaPlayerDelegate.isPlaying()) {
                    pausePlayback();
                } else {
                    player.mMediaPlayerDelegate.start();
                    controllerButton.setBackgroundResource(R.drawable.ko_player_ico_pause);
                    pauseDialog.setVisibility(View.INVISIBLE);
                    dialogShowing = false;
                    pauseShowing = false;
                }
            }
            break;
        // Up and down change the music stream volume with the system volume UI, then refresh the
        // icon and show the controls; the pressedKeys check skips them while another key is held.
        case KeyEvent.KEYCODE_DPAD_UP:
            if (pressedKeys.size() <= 1) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                updateVolumeIcon();
                showControls();
            }
            break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
            if (pressedKeys.size() <= 1) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                updateVolumeIcon();
                showControls();
            }
            break;
        // Hardware volume keys are left to the system; only the icon is refreshed on release.
        case KeyEvent.KEYCODE_VOLUME_DOWN:
        case KeyEvent.KEYCODE_VOLUME_UP:
            updateVolumeIcon();
            break;
        case KeyEvent.KEYCODE_VOLUME_MUTE:
            updateVolumeIcon();
            break;
        case KeyEvent.KEYCODE_BACK:
            break;
        // Any other key toggles the controls, inlining hideControls and showControls with the same
        // ad check and 5000 ms hide message.
        default:
            if (pressedKeys.size() <= 1) {
                if (controlsVisible) {
                    findViewById(R.id.ko_game_layout_video_info).setVisibility(View.INVISIBLE);
                    findViewById(R.id.ko_game_layout_video_controller).setVisibility(View.INVISIBLE);
                    controlsVisible = false;
                    cancelHideControls();
                } else {
                    boolean isADLayoutShow = player.mMediaPlayerDelegate.isADShowing;
                    if (!isADLayoutShow) {
                        findViewById(R.id.ko_game_layout_video_info).setVisibility(View.VISIBLE);
                        findViewById(R.id.ko_game_layout_video_controller).setVisibility(View.VISIBLE);
                        controlsVisible = true;
                        handler.sendEmptyMessageDelayed(257, 5000);
                    }
                }
            }
            break;
        }

        // Removes the released key so pressedKeys counts only keys still held.
        int index = pressedKeys.indexOfKey(keyCode);
        if (index >= 0)
            pressedKeys.removeAt(index);

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "video_info" key that onCreate reads on recreation.
        outState.putSerializable("video_info", (Serializable) videoInfo);
    }

    /**
     * Reuses this activity for another video: the id is reread from the new intent and played at
     * once.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readVideoInfo(intent);
        playCurrentVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerManager.onPause();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // Starts the span that onStop reports.
        resumeTime = System.currentTimeMillis();
        playerManager.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        playerManager.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        playerManager.onStop();
        // report how long the video was watched
        ReportEvent reportEvent = new ReportEvent();
        String eventName = UserEvents.getEventName(33);
        reportEvent.setEventId(eventName);

        Gson gson = new Gson();
        ReportParams reportParams = new ReportParams();
        reportParams.gameId = "0";
        reportParams.userId = String.valueOf(BnetUserManager.getInstance().getLoginUserId());
        reportParams.groupId = "105";
        reportParams.typeId = "2";
        reportParams.time = String.valueOf(System.currentTimeMillis() - resumeTime);
        // The language id depends only on whether the system language is Chinese.
        if (I18NUtils.isChineseSystem(this)) {
            reportParams.langId = "10";
        } else {
            reportParams.langId = "11";
        }
        reportParams.productId = String.valueOf(KoCoreApplicationImpl.getInstance().getAppId());
        // The channel comes from the partner app id when the app runs as a plugin, and otherwise
        // from the app's own channel.
        reportParams.channel = AppUtils.IS_APP_AS_PLUGIN?AppUtils.getKOPartnerAppId(this):AppUtils.getKOChannel(this);
        reportParams.mac = DeviceUtils.getUDID(this);
        reportParams.version = String.valueOf(AppUtils.getVersionCode(this));
        reportParams.otherId = String.valueOf(videoInfo.videoId);
        List<ReportParams> paramList = new ArrayList<ReportParams>();
        paramList.add(reportParams);
        new StringBuilder("onReportGameVideoDurationEvent() json=").append(gson.toJson(paramList));
        reportEvent.addParam("data", gson.toJson(paramList));
        StatReporter.report(this, reportEvent);
    }

    /**
     * Called by the end dialog and by onRetry. It resets bar and label to zero, asks the delegate
     * to replay, shows the pause icon and loading overlay, and records operation "2".
     */
    @Override
    public final void onReplay() {
        dismissVideoDialog();
        if (seekBar != null) {
            seekBar.setProgress(0);
            seekBar.setSecondaryProgress(0);
        }
        currentTimeView.setText(ZERO_TIME);
        if(player.mMediaPlayerDelegate!=null){
            player.mMediaPlayerDelegate.replayVideo();
        }
        controllerButton.setBackgroundResource(R.drawable.ko_player_ico_pause);
        showLoadingView();
        Map<String, String> map = new HashMap<String, String>();
        map.put("video", videoInfo.videoId);
        map.put("operation", "2");
        StatReporter.onEvent(GameVideoActivity.this, "tv_Game_Video_Operation", map);
    }

    /**
     * Records operation "3" before finishing.
     */
    @Override
    public final void onExit() {
        dismissVideoDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("video", videoInfo.videoId);
        map.put("operation", "3");
        StatReporter.onEvent(GameVideoActivity.this, "tv_Game_Video_Operation", map);
        finish();
    }

    /**
     * Hiding the loading overlay first means the showLoadingView inside onReplay finds it hidden
     * and shows it again with a fresh animation start.
     */
    @Override
    public final void onRetry() {
        hideLoadingView();
        hideErrorDialog();
        onReplay();
    }

    /**
     * Closing the error dialog ends the screen.
     */
    @Override
    public final void onClose() {
        hideErrorDialog();
        finish();
    }

    /**
     * Called by the end dialog with the new like state and count, which update the icon and count
     * label; operation "1" is recorded.
     */
    @Override
    public final void onLikeChanged(boolean likeOrNot, int likeCount) {
        if (likeOrNot) {
            findViewById(R.id.game_video_info_tv_ico).setBackgroundResource(R.drawable.ko_ico_like_red_big);
        } else {
            findViewById(R.id.game_video_info_tv_ico).setBackgroundResource(R.drawable.ko_ico_like_gray_big);
        }
        TextView loadingVideoNameView = (TextView) findViewById(R.id.game_video_info_tv_count);
        loadingVideoNameView.setText(String.valueOf(likeCount));
        Map<String, String> map = new HashMap<String, String>();
        map.put("video", videoInfo.videoId);
        map.put("operation", "1");
        StatReporter.onEvent(GameVideoActivity.this, "tv_Game_Video_Operation", map);
    }

    /**
     * Queues message 258 with the bar progress in arg1 after 300 ms; onKeyUp calls this when left
     * or right is released, so the player seeks once per hold rather than once per step.
     */
    private void postSeek(int progress) {
        // 258: seek to the given progress after a short delay
        Message message = Message.obtain();
        message.what = 258;
        message.arg1 = progress;
        handler.sendMessageDelayed(message, 300);
    }

}
