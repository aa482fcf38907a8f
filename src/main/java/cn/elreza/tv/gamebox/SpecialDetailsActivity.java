/*
 * Shows the games of one special, whose TabInfo arrives in the Intent. It loads the tab's
 * background image, requests the category's game list from the API, and pages the results through
 * a ViewPager built by showGames. The current page index is saved on pause and read back on
 * recreation, and showGames applies it once the adapter is set.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import android.support.v4.view.ViewPager;
import cn.elreza.ko.tv.animation.DeviceConfig;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data2.GameResource;
import cn.elreza.ko.tv.data2.TabInfo;
import cn.elreza.ko.tv.fragments.SpecialGamesFragment;
import cn.elreza.ko.tv.fragments.ToolBarFragment;
import cn.elreza.ko.tv.misc.ApiFileNames;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.request.ApiRequest;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.ko.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecialDetailsActivity extends KoCoreBaseActivity {
    static final Logger logger = Logger.getLogger(SpecialDetailsActivity.class);


    @Override
    protected final ToolBarFragment getStatusBarFragment() {
        return ToolBarFragment.newInstance();
    }

    @Override
    protected final boolean supportsFocusFrame() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ko_special_details_activity);

        iconImageView = (ImageView) findViewById(R.id.special_details_icon_iv);

        viewPager = (ViewPager) findViewById(R.id.special_details_vp_container);
        keyboardTipsView = (ImageView) findViewById(R.id.operation_iv_tips);
        ImageUtils.getInstance().showImageFromLazyRes("ico_operation_footer_type_2.png", keyboardTipsView);
        String loadUri;
        loadUri = ResourceLoader.getDrawableUri("ico_operation_footer_type_2.png");
        ImageUtils.getInstance().showImage(loadUri, keyboardTipsView);
        keyboardTipsView.setVisibility(View.GONE);

        viewPager.setOnPageChangeListener(new SpecialDetailsPageListener(this));

        // The TabInfo extra is required here, and its id value becomes cateId.
        TabInfo tab = (TabInfo) getIntent().getSerializableExtra(ExtraKeys.specialKey);
        cateId = tab.id.getValue();
        String bgImg = tab.bgImg;

        if (!TextUtils.isEmpty(bgImg)) {
            ImageUtils.getInstance().showImageFadeIn(bgImg, iconImageView, 0, false, new SpecialDetailsImageListener(this));
        }

        // The request is sent only for a positive category id. It carries the channel, category,
        // hardware level, vtype 1 and system type, and the response is parsed as GameResource[]
        // for SpecialDetailsRequestCallback. With an id of 0 or less, no loading indicator is
        // shown and no games load.
        if (cateId > 0) {
            int category = cateId;
            ApiRequest request = new ApiRequest(ApiFileNames.cateGameFile);
            request.put("channel", AppUtils.getKOChannel(this));
            request.put("cate", String.valueOf(category));
            request.put("level", String.valueOf(DeviceConfig.getHardwareLevel(this)));
            request.put("vtype", "1");
            request.put("stype", String.valueOf(I18NUtils.getKoSystemType(this)));
            showLoadingIndicator();
            sendRequest(request, GameResource[].class, new SpecialDetailsRequestCallback(this));
        }
    }

    /**
     * An empty list leaves the pager without an adapter. Otherwise the pager jumps to
     * currentPagerIndex, which is 0 on a fresh start or the restored value after recreation.
     */
    void showGames(List list) {
        if (list.size() > 0) {
            SpecialDetailsPagerAdapter adapter = new SpecialDetailsPagerAdapter(this, getSupportFragmentManager(), list);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentPagerIndex);
            // 恢复之前保存的焦点
            if (restoredFocus) {
                // The flag is cleared first so focus is restored only once. The child-count check
                // keeps getChildAt inside range before the saved focusId is looked up in that
                // child.
                restoredFocus = false;
                if (viewPager != null) {
                    viewPager.setCurrentItem(currentPagerIndex);
                    viewPager.requestFocus();
                }
                if (viewPager != null && focusId != 0 && getWindow().getDecorView() != null
                        && viewPager.getChildCount() > currentPagerIndex) {
                    View view = viewPager.getChildAt(currentPagerIndex).findViewById(focusId);
                    if (view != null) {
                        boolean focused = view.requestFocus();
                        logger.d("onResume view.requestFocus()view:" + focused + view);
                    }
                }
            }
        }
    }

    private ImageView iconImageView;

    ViewPager viewPager;
    /**
     * 当前选中页
     */
    int currentPagerIndex = 0;
    /**
     * 各页的游戏列表
     */
    ArrayList<SpecialGamesFragment> fragments;

    int cateId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Read before super so the index is ready when the game list arrives. getInt gives 0 when
        // the key is absent.
        currentPagerIndex = savedInstanceState.getInt("CurrentPagerIndex");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Besides the focus rect and the focused view id, the pager's current item is saved under
        // the key that onRestoreInstanceState reads.
        outState.putParcelable("FocusRect", getFocusRect());
        outState.putInt("FocusID", getFocusedViewId());
        if (null != viewPager && null != outState) {
            outState.putInt("CurrentPagerIndex", viewPager.getCurrentItem());
        }
    }

}
