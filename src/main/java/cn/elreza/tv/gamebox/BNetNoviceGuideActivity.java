/*
 * Shows the novice-training prompt with an avatar, a tips line and two text buttons that share one
 * focus listener and one click listener. onCreate reads the GameInfo, the "launch_from" flag and
 * the "finish_novice_teaching" flag from the intent and sets the avatar and texts to match. In the
 * finished state the second button is hidden and the first shows a confirmation. The back key is
 * ignored, onStart resets NoviceGuideState.step to 0 and startGuideGame launches the stored game.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data.GameLauncher;
import cn.elreza.ko.tv.misc.ExtraKeys;

public class BNetNoviceGuideActivity extends KoCoreBaseActivity {
    static final Logger LOGGER = Logger.getLogger(BNetNoviceGuideActivity.class);
    GameInfo game;
    /**
     * Set only from the "finish_novice_teaching" intent extra; it selects the finished avatar and
     * texts.
     */
    boolean hasFinishedGuide = false;
    private TextView tipTextOne;
    private TextView tipTextTwo;
    private ImageView avatarView;
    private ViewSelectFocusListener focusListener = new ViewSelectFocusListener();
    private BNetNoviceGuideClickListener clickListener = new BNetNoviceGuideClickListener(this);
    /**
     * True when opened from the practice menu; the second button then reads as a back button.
     */
    private boolean launchFrom = false;

    /**
     * Starts the game taken from the intent; if that extra was missing, game is null and is passed
     * on as it is.
     */
    static void startGuideGame(BNetNoviceGuideActivity activity) {
        GameLauncher.startGame(activity, activity.game);
    }

    protected final boolean isFullScreenMode() {
        return true;
    }

    /**
     * The back key does nothing here, so the screen can only be left through its buttons.
     */
    @Override
    public void onBackPressed() {
        // Back is ignored on this screen
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_bnet_novice_guide_activity);
        game = (GameInfo) getIntent().getSerializableExtra(ExtraKeys.gameKey);
        launchFrom = getIntent().getBooleanExtra("launch_from", false);
        boolean finish = getIntent().getBooleanExtra("finish_novice_teaching", false);
        if (finish) {
            hasFinishedGuide = true;
            new StringBuilder("mHasFinishedGuide:").append(hasFinishedGuide);
        }
        tipTextOne = (TextView) findViewById(R.id.bnet_novice_training_tv1);
        tipTextTwo = (TextView) findViewById(R.id.bnet_novice_training_tv2);
        tipTextOne.setOnFocusChangeListener(focusListener);
        tipTextTwo.setOnFocusChangeListener(focusListener);
        tipTextOne.setOnClickListener(clickListener);
        tipTextTwo.setOnClickListener(clickListener);
        avatarView = (ImageView) findViewById(R.id.bnet_novice_training_avatar);
        avatarView.setImageResource(R.drawable.ko_vs_pic_tips_avatar_2);
        TextView tipsView = (TextView) findViewById(R.id.ko_bnet_novice_training_tips_tv);
        // The second button is made visible first, and its back label applies only when launchFrom
        // is set. The finished branch below then hides it, so in the finished state that label is
        // never seen.
        tipTextTwo.setVisibility(View.VISIBLE);
        if (launchFrom) {
            tipTextTwo.setText(R.string.ko_back);
        }
        if (hasFinishedGuide) {
            avatarView.setImageResource(R.drawable.ko_vs_pic_tips_avatar_1);
            tipTextOne.setText(R.string.ko_bnet_novice_training_finished_confirm);
            tipTextTwo.setVisibility(View.GONE);
            tipsView.setText(R.string.ko_bnet_novice_training_finished_tips);
        } else {
            tipsView.setText(R.string.ko_bnet_novice_training_tips);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the launched game, so the guide step count
        // begins again at 0.
        NoviceGuideState.step = 0;
    }
}
