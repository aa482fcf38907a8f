/*
 * Shows a game's practice menu with four entries: normal single mode, exercise mode, fighter moves
 * and the novice guide. onCreate reads the game id from saved state or the intent, builds the main
 * layout, attaches one shared focus listener to the four entry layouts and loads four zoom
 * animations. The first onStart inflates a foreground layout with two figure images and an icon
 * layout into contentLayout. onResume then brings both to the front, so it depends on onStart
 * having run. The static focus helpers swap each figure between its plain and highlighted image,
 * and the entry handlers launch the game in a pad mode and send a JSON stat report.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.animation.SoundPlayer;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data.GameLauncher;
import cn.elreza.ko.tv.data2.ReportParams;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.misc.GameTypeChecker;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.ko.util.ImageUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BNetExerciseGuideActivity extends KoCoreBaseActivity {
    static final Logger LOGGER = Logger.getLogger(BNetExerciseGuideActivity.class);
    /**
     * One listener instance is set on all four entry layouts in onCreate and is dropped in
     * onDestroy.
     */
    private BNetExerciseGuideFocusListener mFocusListener = new BNetExerciseGuideFocusListener(this, (byte) 0);
    ImageView mPersonOneFocusImage;
    ImageView mPersonTwoFocusImage;
    View mOneLastBgView;
    View mTwoLastBgView;
    View mThreeLastBgView;
    View mFourLastBgView;
    ImageView mPersonOneImage;
    ImageView mPersonTwoImage;
    Animation mZoomInAnim;
    Animation mZoomOutAnim;
    Animation mZoomInAnimTwo;
    Animation mZoomOutAnimTwo;
    /**
     * Starts at -1 and is written to and read back from the saved instance state under
     * "focus_view_id".
     */
    int mFocusViewId = -1;
    private View mForegroundLayout;
    private View mIconLayout;
    private int mGameId;
    /**
     * Makes onStart inflate and add the overlay layouts only once; without it, every restart would
     * stack another copy into contentLayout.
     */
    private boolean mFirstStart = true;

    /**
     * The field indicate whether the back button is pressed,
     * if {@code true} don't stop the music,else stop the music.
     */
    private boolean isBackPressed = false;

    /**
     * Uses INVISIBLE rather than GONE, so a hidden view still takes up its layout space.
     */
    static void setViewVisible(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A game that GameTypeChecker does not treat as multiplayer just closes this screen. Otherwise
     * pad mode picks the room: 3 keeps room 11, 4 or 5 switch to room 12, and any other mode
     * launches nothing.
     */
    private void launchInMode(int padMode) {
        int gameId = mGameId;
        if (!GameTypeChecker.isMultiplayerType(gameId)) {
            finish();
        } else {
            GameInfo game = KoGameManager.getInstance().getGame(gameId);
            GameInfo pendingGame = KoGameManager.getInstance().getGame(game.id);
            // Default room for mode 3. For example, onEnterExerciseMode passes 4, which takes the
            // case 4/5 branch and launches with room 12.
            int roomId = 11;
            switch (padMode) {
                case 3:
                    GameLauncher.startGameWithType(this, pendingGame, roomId, padMode);
                    break;
                case 4:
                case 5:
                    roomId = 12;
                    GameLauncher.startGameWithType(this, pendingGame, roomId, padMode);
                    break;
            }
        }
    }

    /**
     * Hides the figure's last background, shows the highlighted image with a zoom-in and hides the
     * plain image. Each view is null-checked because these fields are only set in onStart and are
     * nulled in onDestroy.
     */
    static void focusPersonOne(BNetExerciseGuideActivity activity) {
        if (activity.mOneLastBgView != null) {
            activity.mOneLastBgView.setVisibility(View.INVISIBLE);
        }
        if (activity.mPersonOneFocusImage != null) {
            activity.mPersonOneFocusImage.setVisibility(View.VISIBLE);
            activity.mPersonOneFocusImage.startAnimation(activity.mZoomInAnim);
        }
        View personOneImage = activity.mPersonOneImage;
        if (personOneImage != null) {
            // Stops a zoom-out that may still be running from unfocusPersonOne before the plain
            // image is hidden.
            personOneImage.clearAnimation();
            personOneImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reverses focusPersonOne: the background and plain image come back and the plain image runs
     * its zoom-out animation.
     */
    static void unfocusPersonOne(BNetExerciseGuideActivity activity) {
        if (activity.mOneLastBgView != null) {
            activity.mOneLastBgView.setVisibility(View.VISIBLE);
        }
        if (activity.mPersonOneFocusImage != null) {
            activity.mPersonOneFocusImage.setVisibility(View.INVISIBLE);
        }
        View personOneImage = activity.mPersonOneImage;
        if (personOneImage != null) {
            personOneImage.setVisibility(View.VISIBLE);
            personOneImage.startAnimation(activity.mZoomOutAnim);
        }
    }

    /**
     * Unlike figure one, figure two's highlighted image is not loaded in onStart. If it has no
     * drawable yet, this call only starts the lazy load, handing the activity to
     * BNetImageLoadingListener, and skips the animation and the hiding of the plain image.
     */
    static void focusPersonTwo(BNetExerciseGuideActivity activity) {
        if (activity.mTwoLastBgView != null) {
            activity.mTwoLastBgView.setVisibility(View.INVISIBLE);
        }
        if (activity.mPersonTwoFocusImage != null) {
            activity.mPersonTwoFocusImage.setVisibility(View.VISIBLE);
            if (activity.mPersonTwoFocusImage.getDrawable() == null) {
                // The focused image is loaded lazily the first time it is needed
                ImageUtils.getInstance().showImageFromLazyRes("pic_practice_man_2_foc.png", activity.mPersonTwoFocusImage,
                        new BNetImageLoadingListener(activity));
            } else {
                if (activity.mTwoLastBgView != null) {
                    activity.mTwoLastBgView.setVisibility(View.INVISIBLE);
                }
                activity.mPersonTwoFocusImage.startAnimation(activity.mZoomInAnimTwo);
                View personTwoImage = activity.mPersonTwoImage;
                if (personTwoImage != null) {
                    personTwoImage.clearAnimation();
                    personTwoImage.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Reverses focusPersonTwo with figure two's own zoom-out animation instance.
     */
    static void unfocusPersonTwo(BNetExerciseGuideActivity activity) {
        if (activity.mTwoLastBgView != null) {
            activity.mTwoLastBgView.setVisibility(View.VISIBLE);
        }
        if (activity.mPersonTwoFocusImage != null) {
            activity.mPersonTwoFocusImage.setVisibility(View.INVISIBLE);
        }
        View personTwoImage = activity.mPersonTwoImage;
        if (personTwoImage != null) {
            personTwoImage.setVisibility(View.VISIBLE);
            personTwoImage.startAnimation(activity.mZoomOutAnimTwo);
        }
    }

    /**
     * Keeps this screen in full-screen mode.
     */
    protected final boolean isFullScreenMode() {
        return true;
    }

    protected final int getBackgroundMode() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        // Set before super so that onPause, which follows as the activity finishes, sees it and
        // leaves the music playing.
        isBackPressed = true;
        super.onBackPressed();
    }

    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a restore, the game id and focus id come from the bundle. On a fresh start, the game
        // id comes from the intent, falling back to 0 when the extra is missing; if there is no
        // intent, mGameId stays 0.
        if (savedInstanceState != null) {
            mGameId = savedInstanceState.getInt("game_id");
            mFocusViewId = savedInstanceState.getInt("focus_view_id");
        } else {
            Intent i = getIntent();
            if (i != null) {
                mGameId = i.getIntExtra("game_id", 0);
            }
        }
        setContentView(R.layout.ko_bnet_exercise_guide_activity);
        mOneLastBgView = findViewById(R.id.exercise_mode_setting_one_last_bg_view);
        mTwoLastBgView = findViewById(R.id.exercise_mode_setting_two_last_bg_view);
        mThreeLastBgView = findViewById(R.id.exercise_mode_setting_three_last_bg_view);
        mFourLastBgView = findViewById(R.id.exercise_mode_setting_four_last_bg_view);
        View singlePlayLayout = findViewById(R.id.battle_net_excrise_guide_single_game_layout);
        View exerciseLayout = findViewById(R.id.battle_net_excrise_guide_excrise_layout);
        View fighterMovesLayout = findViewById(R.id.battle_net_excrise_guide_fighter_moves_view);
        View freshGuideLayout = findViewById(R.id.battle_net_excrise_guide_fresh_guide_view);
        singlePlayLayout.setOnFocusChangeListener(mFocusListener);
        exerciseLayout.setOnFocusChangeListener(mFocusListener);
        fighterMovesLayout.setOnFocusChangeListener(mFocusListener);
        freshGuideLayout.setOnFocusChangeListener(mFocusListener);
        // Figure two gets its own pair of Animation instances, loaded from the same resources, so
        // both figures can animate at the same time without sharing one object.
        mZoomInAnim = AnimationUtils.loadAnimation(this, R.anim.ko_zoom_in_pivot_bottom);
        mZoomOutAnim = AnimationUtils.loadAnimation(this, R.anim.ko_zoom_out_pivot_bottom);
        mZoomInAnimTwo = AnimationUtils.loadAnimation(this, R.anim.ko_zoom_in_pivot_bottom);
        mZoomOutAnimTwo = AnimationUtils.loadAnimation(this, R.anim.ko_zoom_out_pivot_bottom);

        // Practice icons 3 and 4 are part of the main layout, while icons 1 and 2 live in the icon
        // layout that onStart inflates.
        ImageView singlePlayTypeImageView = (ImageView) findViewById(R.id.exercise_mode_setting_item_practice_type_3);
        ImageUtils.getInstance().showImageFromLazyRes("ico_practice_type_3.png", singlePlayTypeImageView);
        ImageView exerciseTypeImageView = (ImageView) findViewById(R.id.exercise_mode_setting_item_practice_type_4);
        ImageUtils.getInstance().showImageFromLazyRes("ico_practice_type_4.png", exerciseTypeImageView);
    }

    @Override
    protected void onDestroy() {
        // Resets and clears every animation, then nulls the view fields so any later calls to the
        // static focus helpers do nothing. The four figure fields are dereferenced without checks,
        // so this needs onStart to have run.
        mZoomInAnim.reset();
        mZoomOutAnim.reset();
        mZoomInAnimTwo.reset();
        mZoomOutAnimTwo.reset();
        mPersonOneFocusImage.clearAnimation();
        mPersonOneImage.clearAnimation();
        mPersonTwoFocusImage.clearAnimation();
        mPersonTwoImage.clearAnimation();
        mPersonOneFocusImage = null;
        mPersonTwoFocusImage = null;
        mPersonOneImage = null;
        mPersonTwoImage = null;
        mOneLastBgView = null;
        mTwoLastBgView = null;
        mThreeLastBgView = null;
        mFourLastBgView = null;
        mFocusListener = null;
        super.onDestroy();
    }

    /**
     * Launches pad mode 4 and then reports a "SingleGameExerciseMode" event. The event is reported
     * even when launchInMode has only finished the activity.
     */
    public void onEnterExerciseMode(View view) {
        launchInMode(4);
        ReportEvent event = new ReportEvent();
        event.setEventId("SingleGameExerciseMode");
        Gson gson = new Gson();
        // The report is one ReportParams in a list, serialized by Gson and sent under the "data"
        // key. It differs from onEnterSingleMode only in the event id and typeId.
        ReportParams ro = new ReportParams();
        ro.gameId = String.valueOf(mGameId);
        ro.userId = String.valueOf(BnetUserManager.getInstance().getLoginUserId());
        ro.groupId = "100";
        ro.typeId = "2";
        // The language code depends on the system locale: "10" for a Chinese system, "11"
        // otherwise.
        if (I18NUtils.isChineseSystem(this)) {
            ro.langId = "10";
        } else {
            ro.langId = "11";
        }
        ro.productId = String.valueOf(KoCoreApplicationImpl.getInstance().getAppId());
        // When the app runs as a plugin, the channel is the partner app id; otherwise it is the
        // app's own channel.
        ro.channel = AppUtils.IS_APP_AS_PLUGIN ? AppUtils.getKOPartnerAppId(this) : AppUtils.getKOChannel(this);
        ro.mac = DeviceUtils.getUDID(this);
        ro.version = String.valueOf(AppUtils.getVersionCode(this));
        List<ReportParams> ps = new ArrayList<ReportParams>();
        ps.add(ro);
        event.addParam("data", gson.toJson(ps));
        StatReporter.report(this, event);
    }

    public void onEnterFighterMoves(View view) {
        Intent intent = new Intent(this, FighterListActivity.class);
        startActivity(intent);
    }

    /**
     * Any other game id makes this a no-op. The GameInfo and launch_from=true are passed on; the
     * guide screen reads launch_from to relabel its second button.
     */
    public void onEnterNoviceGuide(View view) {
        // The novice guide is only offered for this game
        if (mGameId == 100011) {
            GameInfo game = KoGameManager.getInstance().getGame(mGameId);
            Intent intent = new Intent(this, BNetNoviceGuideActivity.class);
            intent.putExtra(ExtraKeys.gameKey, game);
            intent.putExtra("launch_from", true);
            startActivity(intent);
        }
    }

    /**
     * Same as onEnterExerciseMode, but with pad mode 3 (room 11), event "SingleGameNormalMode" and
     * typeId "1".
     */
    public void onEnterSingleMode(View view) {
        launchInMode(3);
        ReportEvent event = new ReportEvent();
        event.setEventId("SingleGameNormalMode");
        Gson gson = new Gson();
        ReportParams ro = new ReportParams();
        ro.gameId = String.valueOf(mGameId);
        ro.userId = String.valueOf(BnetUserManager.getInstance().getLoginUserId());
        ro.groupId = "100";
        ro.typeId = "1";
        if (I18NUtils.isChineseSystem(this)) {
            ro.langId = "10";
        } else {
            ro.langId = "11";
        }
        ro.productId = String.valueOf(KoCoreApplicationImpl.getInstance().getAppId());
        ro.channel = AppUtils.IS_APP_AS_PLUGIN ? AppUtils.getKOPartnerAppId(this) : AppUtils.getKOChannel(this);
        ro.mac = DeviceUtils.getUDID(this);
        ro.version = String.valueOf(AppUtils.getVersionCode(this));
        List<ReportParams> ps = new ArrayList<ReportParams>();
        ps.add(ro);
        event.addParam("data", gson.toJson(ps));
        StatReporter.report(this, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving by the back key keeps the sound playing; any other pause stops and releases it.
        if (!isBackPressed) {
            SoundPlayer.stopAndReleaseAudio();
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        // Cleared on every resume, so a later pause that is not caused by back stops the music
        // again.
        isBackPressed = false;
        // Keeps the overlays added in onStart drawn above the main layout; the icon layout is
        // raised last, so it ends up on top.
        mForegroundLayout.bringToFront();
        mIconLayout.bringToFront();
        SoundPlayer.playConfiguredSound(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("game_id", mGameId);
            outState.putInt("focus_view_id", mFocusViewId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mFirstStart) {
            // contentLayout comes from the base activity. Both layouts are inflated with
            // attachToRoot false and added by hand once their image views are set up.
            ViewGroup contentLayout = this.contentLayout;
            LayoutInflater inflater = LayoutInflater.from(this);
            ViewGroup foreGroundLayout = (ViewGroup) inflater.inflate(R.layout.ko_bnet_exercise_guide_item_foreground_layout, contentLayout, false);
            View pictureRLayout = inflater.inflate(R.layout.ko_bnet_exercise_guide_item_ico_layout, contentLayout, false);
            mPersonOneFocusImage = (ImageView) foreGroundLayout.findViewById(R.id.exercise_mode_setting_forground_person_one_foc_iv);
            ImageUtils.getInstance().showImageFromLazyRes("pic_practice_man_1_foc.png", mPersonOneFocusImage);
            mPersonTwoFocusImage = (ImageView) foreGroundLayout.findViewById(R.id.exercise_mode_setting_forground_person_two_foc_iv);
            mPersonOneImage = (ImageView) foreGroundLayout.findViewById(R.id.exercise_mode_setting_forground_person_one_iv);
            ImageUtils.getInstance().showImageFromLazyRes("pic_practice_man_1.png", mPersonOneImage);
            mPersonTwoImage = (ImageView) foreGroundLayout.findViewById(R.id.exercise_mode_setting_forground_person_two_iv);
            // Figure two's plain image is forced visible, and its lazy load gets a
            // GuideImageLoadListener bound to this activity.
            mPersonTwoImage.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().showImageFromLazyRes("pic_practice_man_2.png", mPersonTwoImage, new GuideImageLoadListener(this));
            ImageView firstPictureIc = (ImageView) pictureRLayout.findViewById(R.id.exercise_mode_setting_item_practice_type_1);
            ImageUtils.getInstance().showImageFromLazyRes("ico_practice_type_1.png", firstPictureIc);
            ImageView secondPictureIc = (ImageView) pictureRLayout.findViewById(R.id.exercise_mode_setting_item_practice_type_2);
            ImageUtils.getInstance().showImageFromLazyRes("ico_practice_type_2.png", secondPictureIc);
            contentLayout.addView(foreGroundLayout);
            contentLayout.addView(pictureRLayout);
            mForegroundLayout = foreGroundLayout;
            mIconLayout = pictureRLayout;
            mFirstStart = false;
        }
    }
}
