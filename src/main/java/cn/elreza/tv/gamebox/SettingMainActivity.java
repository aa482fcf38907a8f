/*
 * The settings home screen, with account, game management, gamepad and more-settings items plus an
 * APK test entry shown only when the plugin switch is on. The static instance points at the live
 * screen between onCreate and onDestroy. Each resume registers the game-status listener, builds a
 * new handler, starts a download-count thread and reloads the cached account's name, avatar and
 * type; onPause unregisters the listener. A result for request 123 with RESULT_OK closes the
 * screen.
 */
package cn.elreza.tv.gamebox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.PluginSwitch;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.views.MineItemView;

public class SettingMainActivity extends KoCoreBaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no screen is alive.
     */
    public static SettingMainActivity instance = null;
    private static final Logger logger = Logger.getLogger(SettingMainActivity.class);
    private LinearLayout parameterLayout;
    private MineItemView accountItem, myGamePadItem, moreSettingItem, pluginItem;
    MineItemView gameManagerItem;
    /**
     * 事件监听器
     */
    private MainTaskListener playerListener = new MainTaskListener(this, (byte) 0);

    /**
     * Created in onCreate and replaced on every resume; onDestroy clears only the messages of the
     * current one.
     */
    Handler handler;

    @Override
    protected final boolean supportsFocusFrame() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.ko_setting_main_activity);
        parameterLayout = (LinearLayout) findViewById(R.id.ko_item_parament);
        accountItem = (MineItemView) findViewById(R.id.setting_main_v_my_account);
        gameManagerItem = (MineItemView) findViewById(R.id.setting_main_v_game_manager);
        myGamePadItem = (MineItemView) findViewById(R.id.setting_main_v_my_game_pad);
        moreSettingItem = (MineItemView) findViewById(R.id.setting_main_v_more_setting);
        gameManagerItem.setTitle(R.string.ko_game_manage);
        myGamePadItem.setTitle(R.string.ko_my_hand);
        moreSettingItem.setTitle(R.string.ko_more_setting);

        // A single-space head for items that have no header text.
        myGamePadItem.setHead(" ");
        moreSettingItem.setHead(" ");

        accountItem.setBackgroundResource(R.drawable.ko_vs_set_sort_bg);
        gameManagerItem.setBackgroundResource(R.drawable.ko_vs_set_sort_bg);
        myGamePadItem.setBackgroundResource(R.drawable.ko_vs_set_sort_bg);
        moreSettingItem.setBackgroundResource(R.drawable.ko_vs_set_sort_bg);


        gameManagerItem.setIconDrawable(getResources().getDrawable(R.drawable.ko_vs_set_game_manage_ico));
        myGamePadItem.setIconDrawable(getResources().getDrawable(R.drawable.ko_vs_set_my_handle_ico));
        moreSettingItem.setIconDrawable(getResources().getDrawable(R.drawable.ko_vs_set_more_set_ico));

        pluginItem = (MineItemView) findViewById(R.id.setting_plugin);
        pluginItem.setTitle("APK测试入口");
        pluginItem.setBackgroundResource(R.drawable.ko_vs_set_sort_bg);
        pluginItem.setHead(" ");
        pluginItem.setIconDrawable(getResources().getDrawable(R.drawable.ko_vs_my_handle_apk_text_ico));
        pluginItem.setOnClickListener(new MainApkListClickListener(this));

        // With the plugin switch off, the APK entry is GONE and the parameter row is centred
        // horizontally. The cast needs the row's parent to be a FrameLayout.
        if (!PluginSwitch.isEnabled()) {
            pluginItem.setVisibility(View.GONE);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) parameterLayout.getLayoutParams();
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            parameterLayout.setLayoutParams(lp);
        }

        handler = new Handler(new MainDownloadCountHandlerCallback(this, (byte) 0));
        accountItem.setOnClickListener(new MainAccountClickListener(this));
        gameManagerItem.setOnClickListener(new MainGameManageClickListener(this));
        myGamePadItem.setOnClickListener(new MainGamepadClickListener(this));
        moreSettingItem.setOnClickListener(new MainMoreClickListener(this));

        focusDrawableRes = R.drawable.ko_vs_game_wrap_selected;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        instance = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        KoGameManager.getInstance().unregisterGameStatusListener(playerListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler = new Handler(new MainDownloadCountHandlerCallback(this, (byte) 0));
        KoGameManager.getInstance().registerGameStatusListener(playerListener);
        updateDownloadCount();
        // The cached account is loaded again for each field. Its guest flag picks the tourist or
        // the WeChat head string.
        accountItem.setTitle(BnetUserManager.loadCachedAccount().getLoginUserNickName());
        accountItem.setAvatar(BnetUserManager.loadCachedAccount().getLoginUserHeardUrl());
        // 微信账号和游客账号区分
        if (BnetUserManager.loadCachedAccount().isGusetAccount()) {
            accountItem.setHead(getResources().getString(R.string.ko_tourist_account));
        } else {
            accountItem.setHead(getResources().getString(R.string.ko_weixin_account));
        }
    }

    /**
     * Starts a new DownloadCountThread on every call, which means once per resume.
     */
    final void updateDownloadCount() {
        DownloadCountThread downloadCountThread = new DownloadCountThread(this);
        downloadCountThread.start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 123 with RESULT_OK closes this screen; any other code or result leaves it
        // open.
        switch (requestCode) {
            case 123: {
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
            }
            break;
            default:
                break;
        }
    }

}
