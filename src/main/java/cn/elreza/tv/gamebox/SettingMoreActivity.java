/*
 * The more-settings page, with about, update check, agreement and feedback items; the feedback
 * item is hidden on non-Chinese systems. Clicking update leads to checkUpdate. It shows a toast if
 * the app is already the latest version; otherwise it registers updateListener and starts the
 * UpdateChecker request. The listener is added in onResume and removed in onPause, so check
 * results reach the screen only while it is in the foreground.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.view.View;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.support.update.UpdateChecker;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.views.MineItemView;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.ko.util.ToastUtils;

public class SettingMoreActivity extends KoCoreBaseActivity {
    /***更多设置首页**/
    private static final Logger logger = Logger.getLogger(SettingMoreActivity.class);
    private MineItemView aboutItem, updateItem, copyrightItem, feedbackItem;

    /**
     * Set to false in onCreate, in onResume and when the app is already the latest; nothing in
     * this class sets it to true.
     */
    boolean isCheckingUpdate;
    /**
     * Created at the end of onCreate; checkUpdate and onResume register it with the UpdateChecker
     * singleton.
     */
    MoreUpdateCheckCallback updateListener;

    /**
     * 已是最新版本时只提示，否则注册监听并开始检查更新
     */
    void checkUpdate() {
        // When this is true, no request is made and the "is latest" toast is the only feedback.
        if (KoCoreApplicationImpl.isLatestVersion(this)) {
            isCheckingUpdate = false;
            ToastUtils.showToast(this, getString(R.string.ko_setting_update_is_latest));
        } else {
            ToastUtils.showToast(this, getString(R.string.ko_setting_update_checking));
            // The listener is added before checkUpdate starts, so it is in place when the check
            // begins.
            UpdateChecker.getInstance().addListener(updateListener);
            // The check uses the app id, the current API host, "tv" and "game_upgrade.fcg".
            UpdateChecker.getInstance()
                    .checkUpdate(this, AppBootstrap.getInstance().getAppId(), ServerConfigsManager.getServerConfigs().apiHost, "tv", "game_upgrade.fcg");
        }
    }

    @Override
    protected final boolean supportsFocusFrame() {
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_setting_more_activity);
        isCheckingUpdate = false;
        aboutItem = (MineItemView) findViewById(R.id.setting_more_v_about_us);
        updateItem = (MineItemView) findViewById(R.id.setting_more_v_update);
        copyrightItem = (MineItemView) findViewById(R.id.setting_more_v_copyright);
        feedbackItem = (MineItemView) findViewById(R.id.setting_more_v_feedback);
        aboutItem.setTitle(R.string.ko_setting_about_us);
        updateItem.setTitle(R.string.ko_setting_check_update);
        copyrightItem.setTitle(R.string.ko_setting_copyright);
        feedbackItem.setTitle(R.string.ko_setting_feedback);
        aboutItem.setHead(" ");
        updateItem.setHead(" ");
        copyrightItem.setHead(" ");
        feedbackItem.setHead(" ");
        aboutItem.setBackgroundResource(R.drawable.ko_vs_set_sort_bg);
        updateItem.setBackgroundResource(R.drawable.ko_vs_set_sort_bg);
        copyrightItem.setBackgroundResource(R.drawable.ko_vs_set_sort_bg);
        feedbackItem.setBackgroundResource(R.drawable.ko_vs_set_sort_bg);
        aboutItem.setIconDrawable(getResources().getDrawable(R.drawable.ko_vs_more_set_about_icon));
        updateItem.setIconDrawable(getResources().getDrawable(R.drawable.ko_vs_more_set_update_icon));
        copyrightItem.setIconDrawable(getResources().getDrawable(R.drawable.ko_vs_more_set_copyright_icon));
        feedbackItem.setIconDrawable(getResources().getDrawable(R.drawable.ko_vs_more_set_feedback_icon));
        aboutItem.setOnClickListener(new MoreAboutUsClickListener(this, (byte) 0));
        updateItem.setOnClickListener(new MoreUpdateClickListener(this, (byte) 0));
        copyrightItem.setOnClickListener(new MoreCopyrightClickListener(this, (byte) 0));
        feedbackItem.setOnClickListener(new MoreFeedbackClickListener(this, (byte) 0));
        // Feedback is offered only on Chinese systems; GONE also frees its layout space.
        if (!I18NUtils.isChineseSystem(this)) {
            feedbackItem.setVisibility(View.GONE);
        }

        updateListener = new MoreUpdateCheckCallback(this);

        focusDrawableRes = R.drawable.ko_vs_game_wrap_selected;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removed on pause and added back on resume, so results that arrive while paused are not
        // delivered here.
        UpdateChecker.getInstance().removeListener(updateListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UpdateChecker.getInstance().addListener(updateListener);
        // Every resume clears the checking flag, whatever state it was left in.
        isCheckingUpdate = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
