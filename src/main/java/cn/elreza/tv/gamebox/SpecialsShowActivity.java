/*
 * Lists specials, as TabInfo entries, in a focused grid. onCreate configures the grid, loads the
 * stored new-series ids from shared preferences, shows a cancellable loading dialog and requests
 * the theme list. showSpecials receives the tabs, skips the first five valid ones and shows the
 * rest. openSpecial starts SpecialDetailsActivity with the chosen tab and reports a click stats
 * event.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.stats.StatsAgent;
import cn.elreza.ko.stats.StatsEvent;
import cn.elreza.ko.tv.animation.DeviceConfig;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data2.TabInfo;
import cn.elreza.ko.tv.fragments.ToolBarFragment;
import cn.elreza.ko.tv.misc.ApiFileNames;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.request.ApiRequest;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.widget.list.FocusedGridView;

import java.util.ArrayList;
import java.util.List;

public class SpecialsShowActivity extends KoCoreBaseActivity {
    static final Logger logger = Logger.getLogger(SpecialsShowActivity.class);


    void openSpecial(TabInfo tab) {
        Intent intent = new Intent();
        intent.setClass(this, SpecialDetailsActivity.class);
        // Passed under ExtraKeys.specialKey, the key SpecialDetailsActivity reads in onCreate.
        intent.putExtra(ExtraKeys.specialKey, tab);
        startActivity(intent);
        // 上报专题点击统计
        StatsEvent event = new StatsEvent();
        event.setEventId(UserEvents.getEventName(12));
        event.putParam("post", "game_cateclick");
        event.putParam("mac", DeviceUtils.getUDID(this));
        event.putExtra("cateid", String.valueOf(tab.id.getValue()));
        StatsAgent.report(this, event);
    }

    void showSpecials(TabInfo[] tabs) {
        hideLoading();
        // The grid is filled only when more than five tabs arrive, nulls included. With five or
        // fewer, only the loading view is hidden.
        if (tabs != null && tabs.length > 5) {
            specialsGridView.setColumnWidth((int) getResources().getDimension(R.dimen.ko_dimen_766px));
            List list = new ArrayList<>();
            int count = 0;
            // 跳过前五个有效专题
            for (int index = 0; index < tabs.length; index++) {
                // Because of short-circuiting, count grows only for non-null tabs with a name, and
                // only those after the fifth are kept. Example: for [A, null, B, C, D, E, F], A to
                // E take counts 1 to 5, so only F is listed.
                if (tabs[index] != null && !TextUtils.isEmpty(tabs[index].name) && ++count > 5) {
                    list.add(tabs[index]);
                }
            }
            SpecialsAdapter adapter = new SpecialsAdapter(this, this, list);
            specialsGridView.setOnItemClickListener(new SpecialsShowItemClickListener(this, (byte) 0));
            specialsGridView.setAdapter(adapter);
            // Selects the first item and gives the grid focus.
            specialsGridView.setSelection(0);
            specialsGridView.requestFocus();
        }
    }

    @Override
    protected final ToolBarFragment getStatusBarFragment() {
        return ToolBarFragment.newInstance();
    }

    @Override
    public final AdapterView<?> getAdapterView() {
        return specialsGridView;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // The loading view is hidden before the default Back handling runs.
        hideLoading();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ko_specials_show_activity);

        specialsGridView = (FocusedGridView)
                findViewById(R.id.specials_show_gv_specials);
        keyboardTipsView = (ImageView) findViewById(R.id.operation_iv_tips);
        String loadUri;
        loadUri = ResourceLoader.getDrawableUri("ico_operation_footer_type_2.png");
        ImageUtils.getInstance().showImage(loadUri, keyboardTipsView);

        keyboardTipsView.setVisibility(View.GONE);
        // Grid focus effects: frame rate 5, item scale 1.1, the same drawable for focus and
        // shadow, and an 800 ms scroll duration.
        specialsGridView.setFrameRate(5);
        specialsGridView.setItemScale(1.1f, 1.1f);
        specialsGridView.setFocusResId(R.drawable.ko_focus_down);
        specialsGridView.setFocusShadowResId(R.drawable.ko_focus_down);
        specialsGridView.setFocusViewId(R.id.special_item_tv_icon);
        specialsGridView.setSelected(true);
        specialsGridView.setScrollDuration(800);
        specialsGridView.setFocusMode(0);

        newSeriesIds = new ArrayList<Integer>();

        // The stored object is used only if it is a List. Its elements are cast to Integer without
        // a check.
        Object orgObj = SharedPreferenceUtils.getObject(SpecialsShowActivity.this, "KO_New_Series_");
        if (orgObj != null && (orgObj instanceof List<?>)) {
            newSeriesIds.addAll((List<Integer>) orgObj);
        }

        // 显示加载框并请求专题列表
        showLoadingDialog(new SpecialsShowCancelListener(this));
        ApiRequest request = new ApiRequest(ApiFileNames.themeFile);
        request.put("level", String.valueOf(DeviceConfig.getHardwareLevel(this)));
        request.put("stype", String.valueOf(I18NUtils.getKoSystemType(this)));
        sendRequestWithWorker(request, TabInfo[].class, new SpecialsShowRequestCallback(this), 0, 1);
    }

    FocusedGridView specialsGridView;
    List<Integer> newSeriesIds;
}
