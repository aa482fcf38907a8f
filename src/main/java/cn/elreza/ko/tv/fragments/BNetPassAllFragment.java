/*
 * Shows the end-of-round result for up to four players. Each player's stats and round score are
 * bound into four item rows, the top scorer's row is marked, and a staged entry animation runs.
 * onDataLoaded must be called before onResume, which reads playerInfos, and setClickHandler before
 * onCreateView, which attaches the back listener. The animation steps are static helpers that take
 * the fragment as an argument, so the posted runnables and animation listeners can trigger each
 * next step. When the game pad SDK is in use, the pad mode is set to 1 on resume and back to 0 on
 * detach.
 */
package cn.elreza.ko.tv.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.bnet.model.PlayerRoundScore;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.views.BNetPassAllItemView;
import cn.elreza.ko.tv.views.ScanAnimationButton;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.VersionUtils;

public class BNetPassAllFragment extends SearchBaseFragment {
    private static final Logger log = Logger.getLogger(BNetPassAllFragment.class);
    /**
     * Indexed by slot 0-3, matching the four item rows.
     */
    private static final int[] playerScoreColors = {R.color.ko_player1_score_color, R.color.ko_player2_score_color,
            R.color.ko_player3_score_color, R.color.ko_player4_score_color};
    RelativeLayout topLayout;
    ImageView titleImage;
    LinearLayout bottomLayout;
    BNetPassAllItemView[] itemViews;
    ImageView topPassLine;
    ImageView bottomPassLine;
    ScanAnimationButton backButton;
    /**
     * Row that receives the winner animation. onResume sets it to the last slot with rank 1; it
     * stays 0 when no player ranks first.
     */
    int highlightIndex = 0;
    /**
     * Created in onCreateView; it schedules the delayed animation steps.
     */
    Handler handler;
    private SparseArray<PlayerRoundScore> playerScores;
    private SparseArray<PlayerStats> playerInfos;
    private View.OnClickListener backClickListener;
    private GameInfo gameInfo;

    public BNetPassAllFragment() {
    }

    /**
     * gameInfo is set only through this constructor; without it the items get a null game and
     * updateGamePadMode(0) skips the game entered notice.
     */
    public BNetPassAllFragment(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    /**
     * Mode 0 sends a game-entered notice with gameInfo's name, id and type, and any other mode
     * sends game-exited. Both notices need a non-null virtual game manager.
     */
    private void updateGamePadMode(int mode) {
        GamePadManager.getInstance(getActivity()).setMode(mode);
        if (mode == 0) {
            if (gameInfo != null && GamePadManager.getInstance(getActivity().getApplicationContext()).getVirTualGameManger() != null) {
                GamePadManager.getInstance(getActivity().getApplicationContext()).getVirTualGameManger().notifyGameEntered(gameInfo.name, gameInfo.id, gameInfo.type);
            }
        } else {
            if (GamePadManager.getInstance(getActivity().getApplicationContext()).getVirTualGameManger() != null) {
                GamePadManager.getInstance(getActivity().getApplicationContext()).getVirTualGameManger().notifyGameExited();
            }
        }
    }

    /**
     * The first row slides in from the right screen edge: its offset is screen width minus its x,
     * so a 1920 px screen with the row at x 300 starts 1620 px to the right. Later steps follow at
     * 150, 300, 450 and 750 ms.
     */
    static void startItemAnimations(BNetPassAllFragment fragment) {
        int[] location = new int[2];
        fragment.itemViews[0].getLocationOnScreen(location);
        slideInView(DeviceUtils.getScreenWidth() - location[0], fragment.itemViews[0]);
        fragment.handler.postDelayed(new SlotOneLayoutRunnable(fragment), 150);
        fragment.handler.postDelayed(new SlotTwoLayoutRunnable(fragment), 300);
        fragment.handler.postDelayed(new SlotThreeLayoutRunnable(fragment), 450);
        fragment.handler.postDelayed(new StartEntryAnimationsRunnable(fragment), 750);
    }

    /**
     * Moves the view by offset over 250 ms while fading it in, and keeps the final offset. If the
     * fragment is detached, the animation is not started and ItemSlideListener never fires.
     */
    static void slideItemView(BNetPassAllFragment fragment, View view, float offset) {
        Animation slide = new TranslateAnimation(0, offset, 0, 0);
        slide.setDuration(250);
        Animation fadeIn = new AlphaAnimation(0, 1.0f);
        fadeIn.setDuration(250);
        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(slide);
        animation.addAnimation(fadeIn);
        animation.setRepeatCount(0);
        animation.setRepeatMode(Animation.RESTART);
        animation.setFillAfter(true);
        animation.setAnimationListener(new ItemSlideListener(fragment, offset, view));
        if (!fragment.isDetached()) {
            view.startAnimation(animation);
        }
    }

    /**
     * offsetX is the starting x offset from the final position. The view is made visible first because
     * the rows start INVISIBLE.
     */
    static void slideInView(float offsetX, View view) {
        // Rows start INVISIBLE, so the view must be made visible before the animation or nothing
        // would show.
        view.setVisibility(View.VISIBLE);
        Animation slideIn = new TranslateAnimation(offsetX, 0, 0, 0);
        slideIn.setDuration(300);
        Animation fadeIn = new AlphaAnimation(0, 1.0f);
        fadeIn.setDuration(300);
        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(slideIn);
        animation.addAnimation(fadeIn);
        animation.setRepeatCount(0);
        animation.setRepeatMode(Animation.RESTART);
        /*最后静止位*/
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * Shrinks the title from 3x to 0.8x around its centre while fading it in. ScaleOutListener
     * picks up from there.
     */
    static void zoomInTitle(BNetPassAllFragment fragment) {
        fragment.titleImage.setVisibility(View.VISIBLE);
        ScaleAnimation zoomIn = new ScaleAnimation(3.0f, 0.8f, 3.0f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomIn.setDuration(250);
        Animation fadeIn = new AlphaAnimation(0, 1.0f);
        fadeIn.setDuration(250);
        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(zoomIn);
        animation.addAnimation(fadeIn);
        animation.setRepeatCount(0);
        animation.setRepeatMode(Animation.RESTART);
        animation.setFillAfter(true);
        animation.setAnimationListener(new ScaleOutListener(fragment));
        fragment.titleImage.startAnimation(animation);
    }

    /**
     * Continues from the 0.8 scale left by zoomInTitle up to full size, then hands on to
     * ResultRevealListener.
     */
    static void bounceTitle(BNetPassAllFragment fragment) {
        ScaleAnimation animation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(250);
        animation.setRepeatCount(0);
        animation.setRepeatMode(Animation.RESTART);
        animation.setFillAfter(true);
        animation.setAnimationListener(new ResultRevealListener(fragment));
        fragment.titleImage.startAnimation(animation);
    }

    static void highlightWinner(BNetPassAllFragment fragment) {
        // Uses the index chosen in onResume.
        fragment.itemViews[fragment.highlightIndex].playWinnerAnimation();
    }

    static void dropInTopLayout(BNetPassAllFragment fragment) {
        // Starts one full layout height above and ends ko_dimen_f30px below its laid-out position.
        // This needs a measured layout; an unmeasured height of 0 gives no drop.
        float fromY = -fragment.topLayout.getHeight();
        float toY = fragment.getResources().getDimension(R.dimen.ko_dimen_f30px);
        Animation slide = new TranslateAnimation(0, 0, fromY, toY);
        slide.setDuration(250);
        Animation fadeIn = new AlphaAnimation(0, 1.0f);
        fadeIn.setDuration(250);
        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(slide);
        animation.addAnimation(fadeIn);
        animation.setRepeatCount(0);
        animation.setRepeatMode(Animation.RESTART);
        animation.setFillAfter(true);
        animation.setAnimationListener(new ViewSlideInListener(fragment));
        fragment.topLayout.startAnimation(animation);
    }

    static void riseInBottomLayout(BNetPassAllFragment fragment) {
        // Starts ko_dimen_70px below its position and ends ko_dimen_30px above it.
        float fromY = fragment.getResources().getDimension(R.dimen.ko_dimen_70px);
        float toY = -fragment.getResources().getDimension(R.dimen.ko_dimen_30px);
        Animation slide = new TranslateAnimation(0, 0, fromY, toY);
        slide.setDuration(250);
        Animation fadeIn = new AlphaAnimation(0, 1.0f);
        fadeIn.setDuration(250);
        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(slide);
        animation.addAnimation(fadeIn);
        animation.setRepeatCount(0);
        animation.setRepeatMode(Animation.RESTART);
        animation.setFillAfter(true);
        animation.setAnimationListener(new BottomLayoutRiseListener(fragment));
        fragment.bottomLayout.startAnimation(animation);
    }

    /**
     * Only stores the references; onResume reads them, so this must be called first.
     */
    @Override
    public final void onDataLoaded(SparseArray<PlayerStats> playerInfos, SparseArray<PlayerRoundScore> playerScores) {
        this.playerInfos = playerInfos;
        this.playerScores = playerScores;
    }

    @Override
    public final void setClickHandler(View.OnClickListener onClickBack) {
        this.backClickListener = onClickBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ko_pass_all_result, container, false);
        // Runs before any animation step reads DeviceUtils.getScreenWidth.
        DeviceUtils.loadScreenInfo(getActivity());
        topLayout = (RelativeLayout) v.findViewById(R.id.ko_pass_all_rly_top);
        titleImage = (ImageView) v.findViewById(R.id.ko_pass_all_iv_title);

        // The layout must contain all four row ids, because every row is dereferenced below.
        itemViews = new BNetPassAllItemView[4];
        itemViews[0] = (BNetPassAllItemView) v.findViewById(R.id.ko_pass_all_item_p1);
        itemViews[0].setVisibility(View.INVISIBLE);
        itemViews[1] = (BNetPassAllItemView) v.findViewById(R.id.ko_pass_all_item_p2);
        itemViews[1].setVisibility(View.INVISIBLE);
        itemViews[2] = (BNetPassAllItemView) v.findViewById(R.id.ko_pass_all_item_p3);
        itemViews[2].setVisibility(View.INVISIBLE);
        itemViews[3] = (BNetPassAllItemView) v.findViewById(R.id.ko_pass_all_item_p4);
        itemViews[3].setVisibility(View.INVISIBLE);

        for (int i = 0; i < 4; i++) {
            // gameInfo is null when the no-argument constructor was used.
            itemViews[i].setGame(gameInfo);
            itemViews[i].setPlayerIndexBg(i);
            itemViews[i].setScoreColor(playerScoreColors[i]);
        }

        backButton = (ScanAnimationButton) v.findViewById(R.id.bnet_result_btn_back_to_lobby);
        if (backClickListener != null) {
            backButton.setOnClickListener(backClickListener);
        }

        handler = new Handler();
        bottomLayout = (LinearLayout) v.findViewById(R.id.bnet_result_bottom_ll_button_parament);
        bottomLayout.setVisibility(View.INVISIBLE);
        topPassLine = (ImageView) v.findViewById(R.id.ko_pass_all_pass_line_top);
        ImageUtils.getInstance().showImageFromLazyRes("ko_pass_bg_light.png", topPassLine);
        bottomPassLine = (ImageView) v.findViewById(R.id.ko_pass_all_pass_line_bottom);
        ImageUtils.getInstance().showImageFromLazyRes("ko_pass_bg_light.png", bottomPassLine);
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Restores pad mode 0 and announces the game again when the result screen goes away.
        if (VersionUtils.isShouldUseGamePadSdk()) {
            updateGamePadMode(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top area and title stay hidden until the animation steps reveal them.
        topLayout.setVisibility(View.INVISIBLE);
        titleImage.setVisibility(View.INVISIBLE);
        // playerInfos is keyed by 1-based slot, and playerScores by user id. Every listed player
        // must have an entry in playerScores, because roundScore is dereferenced without a check.
        int[] scores = new int[playerInfos.size()];
        for (int i = 0; i < playerInfos.size(); i++) {
            PlayerStats tempPlayerInfo = playerInfos.get(i + 1);
            if (tempPlayerInfo != null) {
                PlayerRoundScore roundScore = playerScores.get(tempPlayerInfo.userID.getValue());
                scores[i] = roundScore.scoreA.getValue();
            } else {
                scores[i] = 0;
            }
        }
        // Sorted copy in descending order: scores {30, 50, 0, 50} become {50, 50, 30, 0}.
        int[] tempScores = new int[scores.length];
        System.arraycopy(scores, 0, tempScores, 0, scores.length);
        for (int i = 0; i < tempScores.length - 1; i++) {
            for (int j = i + 1; j < tempScores.length; j++) {
                if (tempScores[i] < tempScores[j]) {
                    int temp;
                    temp = tempScores[i];
                    tempScores[i] = tempScores[j];
                    tempScores[j] = temp;
                }
            }
        }

        // Always walks the four fixed slots, keys 1 to 4, whatever playerInfos holds.
        for (int i = 0; i < 4; i++) {
            PlayerStats tempPlayerInfo = playerInfos.get(i + 1);
            if (tempPlayerInfo != null) {
                PlayerRoundScore roundScore = playerScores.get(tempPlayerInfo.userID.getValue());
                int currentScore = roundScore.scoreA.getValue();
                // Rank is the first position of the score in the sorted list, so ties share a
                // rank: both 50s in {50, 50, 30, 0} rank 1. A score of 0 keeps rank 0, so it can
                // never pass.
                int i_rank = 0;
                if (currentScore != 0) {
                    for (int j = 0; j < tempScores.length; j++) {
                        if (currentScore == tempScores[j]) {
                            i_rank = j + 1;
                            break;
                        }
                    }
                }
                boolean isPassed = i_rank == 1;
                if (isPassed) {
                    // Later slots overwrite earlier ones, so among tied winners the last slot gets
                    // the highlight.
                    highlightIndex = i;
                }
                itemViews[i].bind(tempPlayerInfo, roundScore);
            }else {
                // Empty slots are still bound, with nulls.
                itemViews[i].bind(null,null);
            }

        }

        if (VersionUtils.isShouldUseGamePadSdk()) {
            updateGamePadMode(1);
        }

        // The staged animation starts 500 ms after resume.
        handler.postDelayed(new PassAllStartRunnable(BNetPassAllFragment.this), 500);

    }

}
