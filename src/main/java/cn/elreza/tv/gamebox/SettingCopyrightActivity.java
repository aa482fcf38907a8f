package cn.elreza.tv.gamebox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.task.TaskManager;
import cn.elreza.ko.tv.views.KoButton;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.widget.text.JustifiedTextView;

public class SettingCopyrightActivity extends HasQuickDialogActivity {
    static final Logger logger = Logger.getLogger(SettingCopyrightActivity.class);
    private JustifiedTextView contentView;
    KoButton confirmButton;

    /**
     * fromMain comes from the "is_from_main" extra and picks the back behaviour. fromArenaMain
     * comes from "is_from_arena_main" and picks the report's launchFrom. Both stay false when
     * there is no intent or the extra is absent.
     */
    boolean fromMain = false, fromArenaMain = false;

    /**
     * launchFrom is "HomeLaunch" only when fromArenaMain is true and "SettingMoreLaunch" in every
     * other case; fromMain plays no part here.
     */
    void reportPageShow(String eventId) {
        String launchFrom = "SettingMoreLaunch";
        if (fromArenaMain) {
            launchFrom = "HomeLaunch";
        }
        ReportEvent event = ReportEvent.create(eventId).addParam("launchFrom", launchFrom);
        StatReporter.report(getApplicationContext(), event);
    }

    /**
     * 检查 当前版本 的使用协议是否展示过
     *
     * @param context application context
     * @return true for shown, false otherwise
     */
    public static boolean isCopyrightShown(Context context) {
        String key = "copyright_show." + AppUtils.getVersionName(context);
        return SharedPreferenceUtils.getBoolean(context, key, false);
    }

    /**
     * 标记版本的使用 协议 已展示过
     *
     * @param context application context
     */
    public static void markCopyrightShown(Context context) {
        // The key must be built exactly as in isCopyrightShown, or the check will never see this
        // mark.
        String key = "copyright_show." + AppUtils.getVersionName(context);
        SharedPreferenceUtils.setBoolean(context, key, true);
    }

    @Override
    protected final void quitApp() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // When opened from main, the base class handles back; every other launch simply finishes
        // this screen.
        if (fromMain) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected final boolean supportsFocusFrame() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_setting_copyright_activity);
        Intent intent = getIntent();
        if (intent != null) {
            fromMain = intent.getBooleanExtra("is_from_main", false);
            fromArenaMain = intent.getBooleanExtra("is_from_arena_main", false);
        }
        contentView = (JustifiedTextView) findViewById(cn.elreza.ko.core.R.id.setting_copyright_tv_content);
        confirmButton = (KoButton) findViewById(R.id.setting_copyright_bt_confirm);
        // Focus starts on the confirm button so a remote's D-pad and OK act on it at once.
        confirmButton.requestFocus();
        // Extra line spacing applies only on non-Chinese systems; the dimension in pixels is
        // truncated to an int.
        if (!I18NUtils.isChineseSystem(this)) {
            int spacing = (int) getResources().getDimension(cn.elreza.ko.core.R.dimen.ko_dimen_24px);
            contentView.setLineSpacing(spacing);
        }
        confirmButton.setOnClickListener(new CopyrightAcceptClickListener(this, (byte) 0));
        // Paired with setDialogShowing(false) in onDestroy.
        TaskManager.getInstance().setDialogShowing(true);
        reportPageShow("CopyrightPageShow");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskManager.getInstance().setDialogShowing(false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        Handler handler = new Handler();
        handler.postDelayed(new CopyrightFocusRunnable(this), 200);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
