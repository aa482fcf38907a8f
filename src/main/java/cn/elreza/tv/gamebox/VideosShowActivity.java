/*
 * Lists the videos of one tag in a three-column grid and opens the player for a chosen one.
 * onCreate reads the tag from intent JSON and builds the grid over the shared videoList and
 * adapter. It then sends one request by tag, whose result goes to VideosRequestCallback.
 * updateVideoList and openVideo are static helpers that take the activity and either refill that
 * shared list or start playback. Entry and exit animation sets are built in onCreate, the entry
 * set replays on every onResume, and back press runs the exit set instead of the default back
 * action.
 */
package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.widget.VerticalGridView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.stats.EventReporter;
import cn.elreza.ko.stats.StatsEvent;
import cn.elreza.ko.tv.request.VideoServerRequest;
import cn.elreza.ko.tv.animation.AnimationHelper;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.animation.SoundPlayer;
import cn.elreza.ko.tv.data2.VideoTag;
import cn.elreza.ko.tv.data2.VideoInfo;
import cn.elreza.ko.tv.data2.VideoPageResult;
import cn.elreza.ko.widget.text.MagicTextView;

import java.util.ArrayList;

public class VideosShowActivity extends KoLobbyBaseActivity {

    static final Logger logger = Logger.getLogger(VideosShowActivity.class);
    private MagicTextView videosetNameView;
    private VideoTag tagInfo;
    /**
     * The adapter is given this same instance in onCreate, which is why updateVideoList clears and
     * refills it in place and then notifies the adapter.
     */
    ArrayList<VideoInfo> videoList;
    VideosAdapter adapter;
    private MagicTextView titleView;
    private VerticalGridView videoGrid;
    private Animator titleEnterAnimator;
    private Animator titleExitAnimator;
    private Animator gridEnterAnimator;
    private Animator gridExitAnimator;
    private Animator subtitleEnterAnimator;
    private Animator subtitleExitAnimator;
    /**
     * Stays 0 when the launching intent carries no game id extra; it is sent with the request and
     * passed to the sound player.
     */
    private int gameId = 0;
    /**
     * Both sets are built in onCreate; onResume and onBackPressed start them directly, so they
     * rely on onCreate having run first.
     */
    private AnimatorSet exitAnimatorSet = null;
    private AnimatorSet enterAnimatorSet = null;

    /**
     * 上报点击事件并打开视频播放界面
     */
    static void openVideo(VideosShowActivity activity, VideoInfo video) {
        // A null video does nothing; otherwise a click event carrying the video id is reported
        // before the player is started through an implicit intent action, with the VideoInfo
        // itself put into the extras.
        if (video != null) {
            StatsEvent event = new StatsEvent();
            event.setEventId("onClick_Tv_Vedio_Show");
            event.addParam("videoID", video.videoId);
            EventReporter.report(activity, event);
            Intent intent = new Intent();
            intent.setAction("ko.intent.action.GAME_VIDEO_PLAYER");
            intent.putExtra("video_info", video);
            activity.startActivity(intent);
        }
    }

    /**
     * 用新的数据替换视频列表并刷新
     */
    static void updateVideoList(VideosShowActivity activity, ArrayList list) {
        // Null and empty both clear the grid, and each branch notifies the adapter so no stale
        // entries remain; for example a list of 6 items replaces whatever was shown and fills two
        // rows of three.
        if (list != null && !list.isEmpty()) {
            activity.videoList.clear();
            activity.videoList.addAll(list);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.videoList.clear();
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called: the three exit animations run together, and what
        // happens when they end is left to the listener attached to the set in onCreate.
        exitAnimatorSet.start();
    }

    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_videos_show_activity);

        String tagJsonString = getIntent().getStringExtra("video_tag");
        // If this yields null, no set name is shown and no request is sent, so the grid stays
        // empty.
        tagInfo = VideoTag.fromJson2(tagJsonString);
        gameId = getIntent().getIntExtra("KOExtenal_Game_ID", 0);
        videoGrid = (VerticalGridView) findViewById(R.id.videos_show_vgv_video_list);
        videosetNameView = (MagicTextView) findViewById(R.id.videos_show_tv_videoset_name);
        titleView = (MagicTextView) findViewById(R.id.ko_videos_show_tv_top_title);
        ApkResourceManager.getInstance().setBackground(titleView, "ko_sub_title_bg");
        videoGrid.setNumColumns(3);
        // The gap between cells is the 50px dimension minus 12 pixels; if it resolves to 50
        // pixels, the gap is 38 both across and down.
        int margin = getResources().getDimensionPixelOffset(R.dimen.ko_dimen_50px) - 12;
        videoGrid.setHorizontalMargin(margin);
        videoGrid.setVerticalMargin(margin);
        videoList = new ArrayList<VideoInfo>();
        adapter = new VideosAdapter(this, this, videoList);
        videoGrid.setAdapter(adapter);
        // 请求视频列表
        if (tagInfo != null) {
            // 设置视频集名称
            videosetNameView.setText(getString(R.string.videos_show_title, tagInfo.tagName));
            int tagId = tagInfo.tagId.getValue();
            VideoServerRequest request = new VideoServerRequest("getVideoListByTag.do");
            request.put("gameid", gameId);
            request.put("pageIndex", 0);
            request.put("pageSize", 0);
            request.put("tagID", tagId);
            // The request parameters are sent unencrypted and, with the worker flag below, the
            // response is read as unencrypted too.
            request.isParamRequireEncrypt = false;
            KORequestWorker<VideoPageResult> worker = new KORequestWorker<VideoPageResult>();
            worker.isResponseEncrypted = false;
            worker.doGetRequest(this, request, VideoPageResult.class, new VideosRequestCallback(this, (byte) 0));
        }

        // The 110px dimension is the slide distance: the title drops in from that far above and
        // the set name slides in from that far to the right, while the grid rises 500 pixels; each
        // animator lasts 300 ms.
        int width = getResources().getDimensionPixelSize(R.dimen.ko_dimen_110px);
        titleEnterAnimator = AnimationHelper.slideYFadeIn(titleView, 300, -width, 0f);
        titleExitAnimator = AnimationHelper.slideYFadeOut(titleView, 300, 0f, -width);
        gridEnterAnimator = AnimationHelper.slideYFadeIn(videoGrid, 300, 500f, 0f);
        gridExitAnimator = AnimationHelper.slideYFadeOut(videoGrid, 300, 0f, 500f);
        subtitleEnterAnimator = AnimationHelper.slideXFadeIn(videosetNameView, 300, width, 0f);
        subtitleExitAnimator = AnimationHelper.slideXFadeOut(videosetNameView, 300, 0f, width);
        enterAnimatorSet = new AnimatorSet();
        enterAnimatorSet.play(titleEnterAnimator);
        // Chained one after another, title then grid then set name, so the full entrance takes
        // about 900 ms.
        enterAnimatorSet.play(gridEnterAnimator).after(titleEnterAnimator);
        enterAnimatorSet.play(subtitleEnterAnimator).after(gridEnterAnimator);
        enterAnimatorSet.addListener(new VideosShowAnimationListener(this));
        exitAnimatorSet = new AnimatorSet();
        // The exit runs all three at once, so it takes about 300 ms.
        exitAnimatorSet.playTogether(titleExitAnimator, gridExitAnimator, subtitleExitAnimator);
        exitAnimatorSet.addListener(new VideosShowExitAnimationListener(this));
    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        // Views go transparent before the entrance starts, so they fade in from nothing on every
        // resume, including a return from the player.
        videosetNameView.setAlpha(0f);
        titleView.setAlpha(0f);
        videoGrid.setAlpha(0f);
        enterAnimatorSet.start();
        // Only when isAudioEnabled reports false: music is resumed if isMusicEnabled is true,
        // otherwise a raw resource is played for gameId.
        if (!SoundPlayer.isAudioEnabled()) {
            if (SoundPlayer.isMusicEnabled()) {
                SoundPlayer.resumeIfPaused();
            } else {
                SoundPlayer.playRawResource(this, gameId);
            }
        }
    }

    @Override
    protected final String getBackgroundImageName() {
        return "";
    }

    @Override
    @Deprecated
    protected final int getDefaultBackgroundRes() {
        return 0;
    }

    @Override
    protected final int getEnterAnimRes() {
        return super.getEnterAnimRes();
    }
}
