/*
 * Shows a game's screenshots in a ViewPager, with a row of dot indicators below it. onCreate takes
 * the GameInfo and the starting screenshot index from the intent extras. It then builds one
 * indicator per screenshot and one full-size ImageView page per screenshot, and hands the pages to
 * PicturePagerAdapter. The same indicator array goes to PictureIndicatorListener, which the pager
 * notifies on page changes, and showPage sets the current page and marks its indicator.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import android.support.v4.view.ViewPager;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class  PictureBrowserActivity extends KoCoreBaseActivity {
    private static final Logger logger = Logger.getLogger(PictureBrowserActivity.class);
    /**
     * 游戏信息
     */
    GameInfo gameInfo;
    /**
     * ViewPager控件
     */
    private ViewPager pager;
    /**
     * 页面指示器容器
     */
    private ViewGroup indexGroup;

    /**
     * 页面数目
     */
    private int pageCount = 1;

    /**
     * ImageView数组引用（用于存放各路视图）
     */
    private ImageView[] indicatorViews;

    /**
     * ViewPager适配器
     */
    private PicturePagerAdapter adapter;


    /**
     * 页面发生改变时的监听器
     */
    private PictureIndicatorListener pageChangeListener;
    /**
     * 截图索引
     */
    private int screenshotIndex = 0;

    /**
     * Every indicator first gets the plain image, then the one whose index equals page gets the
     * focused image. For page 2 of four, indicators 0, 1 and 3 stay plain and 2 is focused; a page
     * outside the indicator range leaves all of them plain.
     */
    void showPage(int page) {
        pager.setCurrentItem(page);
        adapter.notifyDataSetChanged();
        for (int i = 0; i < indicatorViews.length; i++) {
            ImageUtils.getInstance().showImageFromLazyRes("ico_info_photopage.png", indicatorViews[i]);
            if (page == i) {
                ImageUtils.getInstance().showImageFromLazyRes("ico_info_photopage_foc.png", indicatorViews[i]);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(ExtraKeys.baseKeyA)) {
                gameInfo = (GameInfo) extras.getSerializable(ExtraKeys.baseKeyA);
                // getInt returns 0 when the "screenshot" key is absent, so the first screenshot is
                // shown.
                screenshotIndex = extras.getInt("screenshot");
            }
        }
        setContentView(R.layout.ko_game_show_reference_pictures);
        pager = (ViewPager) findViewById(R.id.vshow_pic);

        indexGroup = (LinearLayout) findViewById(R.id.game_show_reference_pic_image_index_group);
        // With three screenshots this gives three indicators. With no game or no screenshots it
        // falls back to the initial 1, so one indicator is still drawn.
        pageCount = gameInfo != null && gameInfo.screenshots != null && gameInfo.screenshots.length > 0 ? gameInfo.screenshots.length : pageCount;
        indexGroup.removeAllViews();
        indicatorViews = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            indicatorViews[i] = new ImageView(this);
            indexGroup.addView(indicatorViews[i]);
        }


        List<View> data = new ArrayList<View>();
        // With no game or no screenshots this builds no pages, which leaves the adapter an empty
        // list.
        for (int i = 0; gameInfo != null && gameInfo.screenshots != null && i < gameInfo.screenshots.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            data.add(imageView);
        }
        adapter = new PicturePagerAdapter(this, data);
        pager.setAdapter(adapter);
        pageChangeListener = new PictureIndicatorListener(this, indicatorViews);
        pager.setOnPageChangeListener(pageChangeListener);
        // This must run after the adapter and the indicators exist, since showPage uses both.
        showPage(screenshotIndex);

        // These two layout indicators are set on their own, whatever the page count is.
        ImageView indexImageView0 = (ImageView) findViewById(R.id.btshow_index0);
        ImageUtils.getInstance().showImageFromLazyRes("ico_info_photopage_foc.png", indexImageView0);
        ImageView indexImageView1 = (ImageView) findViewById(R.id.btshow_index1);
        ImageUtils.getInstance().showImageFromLazyRes("ico_info_photopage.png", indexImageView1);

    }


}
