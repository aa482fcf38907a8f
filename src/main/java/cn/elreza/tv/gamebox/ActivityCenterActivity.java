/*
 * Shows event entries in a horizontal leanback grid. onCreate configures the grid, keeps the
 * first-visit time of the day in shared preferences, starts the events request with a callback
 * built from this activity, and slides the title in from above. Back opens the quit dialog when
 * the screen was started with the TARGET extra and otherwise finishes normally. The other
 * lifecycle overrides only call their super methods.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data.ArenaEventsManager;
import cn.elreza.ko.util.DateTimeUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;

import java.util.Date;

public class ActivityCenterActivity extends KoCoreBaseActivity {
    static final Logger LOGGER = Logger.getLogger(ActivityCenterActivity.class);
    /**
     * 活动通知接受
     */
    private ActivityCenterCallback tvListener = new ActivityCenterCallback(this, (byte) 0);
    /**
     * ListContent
     */
    ActivityCenterAdapter contentAdapter;
    /**
     * gridview
     */
    HorizontalGridView gridView;
    /**
     * title控件
     */
    private View titleView;

    private int counter = 0;
    private boolean fromTarget = false;

    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_activity_center_activity);
        // Read once here; onBackPressed uses it to choose between the quit dialog and a normal
        // back.
        fromTarget = getIntent().getBooleanExtra("TARGET", false);
        HorizontalGridView mHorizontalGridView = (HorizontalGridView) findViewById(R.id.activity_center_horizontal_gridview_content);
        // The large horizontal margin spaces the grid's items apart; WINDOW_ALIGN_NO_EDGE keeps
        // the focused item at the window alignment point without snapping to the row's edges.
        mHorizontalGridView.setHorizontalMargin(getResources().getDimensionPixelSize(R.dimen.ko_dimen_274px));
        mHorizontalGridView.setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_NO_EDGE);
        mHorizontalGridView.setVerticalScrollBarEnabled(false);
        this.gridView = mHorizontalGridView;
        titleView = findViewById(R.id.activity_center_tv_title);
        //保存首次进入活动系统时间
        boolean isToDay = DateTimeUtils.isToday(SharedPreferenceUtils.getLong(ActivityCenterActivity.this, "activity_tip_has_show", -1));
        long nowTime = new Date().getTime();
        if (!isToDay) {
            SharedPreferenceUtils.setLong(ActivityCenterActivity.this, "activity_tip_has_show", nowTime);
        }
        //GC
        System.gc();
        //请求接口
        ArenaEventsManager.getInstance().requestArenaEvents(ActivityCenterActivity.this, tvListener);

        //titleAnimation
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f);
        // The title moves from one of its own heights above its place down to its place, over 400
        // ms after a 100 ms delay.
        translateAnimation.setDuration(400L);
        translateAnimation.setStartOffset(100L);
        titleView.startAnimation(translateAnimation);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // TARGET true sends back to the quit dialog; otherwise the default back closes the screen.
        if (fromTarget) {
            showQuitDialog();
        } else {
            super.onBackPressed();
        }
    }

}
