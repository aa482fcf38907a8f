/*
 * Shows a grid of fighters for a game ID taken from saved state or the launching intent, parsing
 * the resource string array chosen for that ID into PageState items and handing them to a grid
 * adapter. onCreate must set gameId before loadFighterList runs, because both the array and the
 * column count switch on it. On the first onResume the title and then the content fade and slide
 * in. A back press plays the reverse slide-out rather than closing at once. The animation
 * listeners are given this activity.
 */
package cn.elreza.tv.gamebox;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.animation.AnimationHelper;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.animation.SoundPlayer;
import cn.elreza.ko.tv.data2.PageState;
import cn.elreza.ko.tv.views.OuterStrokeTextView;

import java.util.ArrayList;

public class FighterListActivity extends KoLobbyBaseActivity {

    static final Logger logger = Logger.getLogger(FighterListActivity.class);

    private RelativeLayout contentLayout;

    int gameId;

    private GridView gridView;
    /**
     * Filled by loadFighterList with one entry per resource string and shared with the adapter;
     * set to null in onDestroy.
     */
    private ArrayList<PageState> fighters = new ArrayList<PageState>();
    private ListAdapter adapter;

    /**
     * onResume also runs when the user returns from another screen, so this flag limits the entry
     * animation to the first time.
     */
    private boolean firstResume = true;
    boolean isAnimating;

    private OuterStrokeTextView titleView;

    private ImageView titleImage;

    private Animation enterAnimation;
    private AnimationSet animationSet;

    @Override
    protected final boolean supportsFocusFrame() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Heights are read when back is pressed, after layout, so they are real sizes: the title
        // moves up by its own height while the content moves down by half of its height, both over
        // 300 ms at the same time.
        final int topHeight = titleView.getHeight();
        final int bottomHeight = contentLayout.getHeight() / 2;
        AnimatorSet titleAnimatorSet = AnimationHelper.slideYFadeOut(titleView, 300L, 0, -topHeight);
        AnimatorSet contentAnimatorSet = AnimationHelper.slideYFadeOut(contentLayout, 300L, 0, bottomHeight);

        // super.onBackPressed is not called, so nothing closes the activity here; what happens
        // after the exit animation is up to the attached listener.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(titleAnimatorSet, contentAnimatorSet);
        set.addListener(new FighterListFinishAnimatorListener(FighterListActivity.this));
        set.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A saved value takes precedence over the intent extra, so a recreated activity keeps the
        // same game. With neither, gameId keeps its default of 0.
        if (savedInstanceState != null && savedInstanceState.containsKey("KOExtenal_Game_ID")) {
            gameId = savedInstanceState.getInt("KOExtenal_Game_ID");
        } else if (intent != null) {
            gameId = intent.getIntExtra("KOExtenal_Game_ID", 0);
        }

        // A missing or non-positive ID fails fast here, before any layout or list loading depends
        // on it.
        if (gameId <= 0) {
            throw new IllegalArgumentException("Game ID can not lower than 0 or 0!");
        }
        new StringBuilder("onCreate() gameID = ").append(gameId);
        setContentView(R.layout.ko_fighter_list_activity);
        titleView = (OuterStrokeTextView) findViewById(R.id.ko_fighter_top_title);
        contentLayout = (RelativeLayout) findViewById(R.id.ko_fighter_content_ryt);
        titleImage = (ImageView) findViewById(R.id.fighter_iv_text);
        ApkResourceManager.getInstance().setBackground(contentLayout, "ko_ranking_bg");
        ApkResourceManager.getInstance().setBackground(titleView, "ko_sub_title_bg");
        gridView = (GridView) findViewById(R.id.fighter_list_gridview);
        // The grid hands focus to its first cell's avatar (they carry the click listeners) once it
        // has laid the cells out.
        gridView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        gridView.post(new Runnable() {
            @Override
            public void run() {
                gridView.requestFocus();
            }
        });
        gridView.setSelection(0);

        // Only IDs 101946 and 100680 show the image title and the operation string; every other ID
        // keeps the title text from the layout.
        switch (gameId) {
        case 101946:
        case 100680:
            titleImage.setVisibility(View.VISIBLE);
            ApkResourceManager.getInstance().setBackground(titleImage, "ko_fight_text");
            titleView.setText(getResources().getString(R.string.ko_fighter_operation));
            break;
        default:
            break;
        }

        loadFighterList();
        //进场动画的加速器
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        //进场从从上往下的动画
        enterAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        enterAnimation.setInterpolator(decelerateInterpolator);
        enterAnimation.setDuration(500);

        // The set fades in over 200 ms while rising from half its own height below to its place
        // with an anticipate-overshoot curve over 600 ms. Its 500 ms start offset equals
        // enterAnimation's duration, so if both start together the set begins as the drop-in ends.
        animationSet = new AnimationSet(false);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setInterpolator(new AnticipateOvershootInterpolator());
        translateAnimation.setDuration(600);

        animationSet.setStartOffset(500);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new FighterListAnimationListener(FighterListActivity.this));
    }

    @Override
    protected final String getBackgroundImageName() {
        return "";
    }

    @Override
    protected void onDestroy() {
        fighters = null;
        adapter = null;
        super.onDestroy();
        System.gc();
    }

    /**
     * Only four IDs have an array. For any other ID, arrays stays null, nothing is parsed and the
     * grid never gets an adapter.
     */
    private void loadFighterList() {
        String[] arrays = null;
        Resources res = getResources();
        switch (gameId) {
        case 101926:
            arrays = res.getStringArray(R.array.ko_fighter_old_info_list);
            break;
        case 100011:
            arrays = res.getStringArray(R.array.ko_fighter97_info_list_for_show);
            break;
        case 101923:
            arrays = res.getStringArray(R.array.ko_fighter_sanguo_info_list);
            break;
        case 100680:
            arrays = res.getStringArray(R.array.ko_fighter_vib_box_info_list);
            break;
        default:
            break;
        }

        if (arrays != null) {
            String tmpSource = null;
            String[] nameSource = null;
            PageState fighter = null;
            // Each entry must hold at least four fields separated by "|", and the first must be an
            // integer; otherwise parsing throws and onCreate fails. For example, " 3 | A | B | C "
            // gives index 3, title "A", subtitle "B" and message "C".
            for (int i = 0; i < arrays.length; i++) {
                tmpSource = arrays[i];
                nameSource = tmpSource.split("\\|");
                fighter = new PageState();
                fighter.index = Integer.parseInt(nameSource[0].trim());
                fighter.title = nameSource[1].trim();
                fighter.subtitle = nameSource[2].trim();
                fighter.message = nameSource[3].trim();
                fighters.add(fighter);
            }
            // The column count depends on the game: 5 for 101926, 3 for 100011, 6 for 101923 and 8
            // for 100680. Apart from 100011, each case clears the horizontal spacing.
            switch (gameId) {
            case 101926:
                gridView.setNumColumns(5);
                gridView.setHorizontalSpacing(0);
                adapter = new FighterListAdapter(this, FighterListActivity.this, fighters);
                break;
            default:
                gridView.setNumColumns(6);
                adapter = new FighterListAdapter(this, FighterListActivity.this, fighters);
                break;
            // Only this game uses FighterListGridAdapter; every other game uses
            // FighterListAdapter.
            case 100011:
                gridView.setNumColumns(3);
                adapter = new FighterListGridAdapter(this, FighterListActivity.this, fighters);
                break;
            case 101923:
                gridView.setNumColumns(6);
                gridView.setHorizontalSpacing(0);
                adapter = new FighterListAdapter(this, FighterListActivity.this, fighters);
                break;
            case 100680:
                gridView.setNumColumns(8);
                gridView.setHorizontalSpacing(0);
                adapter = new FighterListAdapter(this, FighterListActivity.this, fighters);
                break;
            }
            gridView.setAdapter(adapter);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            // Both views start fully transparent so they don't appear at their final place before
            // their animation starts.
            titleView.setAlpha(0.0f);
            contentLayout.setAlpha(0.0f);
            int topHeight = this.getResources().getDimensionPixelSize(R.dimen.ko_dimen_110px);
            AnimatorSet animatorSet0 = AnimationHelper.slideYFadeIn(titleView, 300L, -topHeight, 0);

            AnimatorSet animatorSet = AnimationHelper.slideYFadeIn(contentLayout, 300L,
                    500, 0);

            AnimatorSet set = new AnimatorSet();
            set.play(animatorSet0);
            // The content starts only after the title's 300 ms animation ends, rising from 500 px
            // below, so the whole entry takes about 600 ms.
            set.play(animatorSet).after(animatorSet0);
            set.addListener(new FighterListAnimatorListener(FighterListActivity.this));
            set.start();
            firstResume = false;
        }
        // When isAudioEnabled reports false, paused playback is resumed if isMusicEnabled is true;
        // otherwise the raw resource for this gameId is played.
        if (!SoundPlayer.isAudioEnabled()) {
            if (SoundPlayer.isMusicEnabled()) {
                SoundPlayer.resumeIfPaused();
            } else {
                SoundPlayer.playRawResource(this, gameId);
            }
        }
    }

}
