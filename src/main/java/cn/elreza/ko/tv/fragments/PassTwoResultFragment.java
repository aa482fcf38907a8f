/*
 * Shows the two-player round result in a normal mode or a game-over mode chosen at construction.
 * onCreateView binds two item views, loads the top and bottom backgrounds by name and chooses
 * which title views show. onResume schedules PassTwoStartRunnable at 500 ms and
 * PassTwoHideRunnable at 8 s on one handler, and onPause cancels whatever is still pending.
 * showTitle and bounceTitle run the title's scale-in and bounce, and each ends with its own
 * listener class.
 */
package cn.elreza.ko.tv.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.views.BNetPassOneItemView;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.widget.views.NumberView;

public class PassTwoResultFragment extends SearchBaseFragment {
    private static final Logger logger = Logger.getLogger(PassTwoResultFragment.class);
    RelativeLayout paramentLayout;
    LinearLayout titleLayout;
    NumberView levelView;
    BNetPassOneItemView[] playerItemViews;
    private LinearLayout topLayout;
    private RelativeLayout bottomBgLayout;
    /**
     * Stays false unless the three-argument constructor is used. When true, the normal title is
     * hidden and the game-over texts are shown.
     */
    boolean gameOver = false;
    private TextView gameOverTitleView;
    private TextView gameOverTipsView;
    private Handler handler = new Handler();
    private GameInfo game;


    /**
     * Leaves game null and gameOver false.
     */
    public PassTwoResultFragment() {

    }

    public PassTwoResultFragment(GameInfo game) {
        this.game = game;
    }

    /**
     * Selects game-over mode as well as setting the game.
     */
    public PassTwoResultFragment(GameInfo game, byte marker) {
        this.game = game;
        this.gameOver = true;
    }

    void showTitle() {
        // In game-over mode the title stays GONE, so no scale-in runs and TitleScaleInEndListener
        // is never attached.
        if (!gameOver) {
            titleLayout.setVisibility(View.VISIBLE);
            // Shrinks from three times to 0.8 of full size about the center while fading in over
            // 250 ms. Fill-after holds the title at 0.8 for bounceTitle.
            ScaleAnimation scaleIn = new ScaleAnimation(3, 0.8f, 3, 0.8f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleIn.setDuration(250L);

            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setDuration(250L);

            AnimationSet set = new AnimationSet(true);
            set.addAnimation(scaleIn);
            set.addAnimation(fadeIn);
            set.setRepeatCount(0);
            set.setRepeatMode(Animation.RESTART);
            set.setFillAfter(true);
            set.setAnimationListener(new TitleScaleInEndListener(this));
            titleLayout.startAnimation(set);
        }
    }

    void bounceTitle() {
        // Starts at 0.8, the scale showTitle ends on, so the title grows to full size without a
        // jump.
        ScaleAnimation scaleOut = new ScaleAnimation(0.8f, 1, 0.8f, 1,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleOut.setDuration(250L);
        scaleOut.setRepeatCount(0);
        scaleOut.setRepeatMode(Animation.RESTART);
        scaleOut.setFillAfter(true);
        scaleOut.setAnimationListener(new TitleBounceEndListener(this));
        titleLayout.startAnimation(scaleOut);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.ko_pass_one_two_man_result, container, false);
        DeviceUtils.loadScreenInfo(getActivity());
        this.paramentLayout = (RelativeLayout) fragmentView.findViewById(R.id.ko_pass_one_rly_parament);
        this.topLayout = (LinearLayout) fragmentView.findViewById(R.id.ko_pass_one_lly_top);
        this.titleLayout = (LinearLayout) fragmentView.findViewById(R.id.ko_pass_one_lyt_title);
        this.bottomBgLayout = (RelativeLayout) fragmentView.findViewById(R.id.ko_pass_one_rly_bottom_bg);
        this.gameOverTitleView = (TextView) fragmentView.findViewById(R.id.ko_pass_one_player_gameover_lyt_title);
        this.gameOverTipsView = (TextView) fragmentView.findViewById(R.id.ko_one_pass_player_gameover_tips);
        this.levelView = (NumberView) fragmentView.findViewById(R.id.ko_pass_one_nv_level);
        // Only two slots exist here, indices 0 and 1, and the same indices go to setPlayerIndexBg.
        this.playerItemViews = new BNetPassOneItemView[2];
        this.playerItemViews[0] = (BNetPassOneItemView) fragmentView.findViewById(R.id.ko_pass_one_item_p1);
        this.playerItemViews[1] = (BNetPassOneItemView) fragmentView.findViewById(R.id.ko_pass_one_item_p2);
        for (int i = 0; i < this.playerItemViews.length; i++) {
            this.playerItemViews[i].setGame(this.game);
            this.playerItemViews[i].setPlayerIndexBg(i);
        }

        // Backgrounds are fetched by resource name through ApkResourceManager, not by id.
        ApkResourceManager.getInstance().setBackground(this.topLayout, "ko_stage_mode_pass_bg_top");
        ApkResourceManager.getInstance().setBackground(this.bottomBgLayout, "ko_stage_mode_pass_bg_bottom");
        // The game-over texts replace the normal title, and the title layout is GONE so it takes
        // no space.
        if (gameOver) {
            titleLayout.setVisibility(View.GONE);
            gameOverTitleView.setVisibility(View.VISIBLE);
            gameOverTipsView.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            gameOverTitleView.setVisibility(View.GONE);
            gameOverTipsView.setVisibility(View.GONE);
        }
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reset is needed because onCreateView left the title VISIBLE. INVISIBLE keeps it laid
        // out for showTitle, and GONE keeps it out of the layout in game-over mode.
        if (gameOver) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.INVISIBLE);
        }
        // INVISIBLE keeps paramentLayout measured, so the start runnable can read its height.
        paramentLayout.setVisibility(View.INVISIBLE);
        handler.postDelayed(new PassTwoStartRunnable(this), 500);
        handler.postDelayed(new PassTwoHideRunnable(this), 8 * 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes both delayed runnables if they have not run yet, so they do not fire while the
        // fragment is paused.
        handler.removeCallbacksAndMessages(null);
    }
}
