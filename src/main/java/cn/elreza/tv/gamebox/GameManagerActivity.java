/*
 * Lists the installed games that are enabled for the game box, keeps their rows in step with
 * download and plugin changes, and sends a chosen game to the launch, upgrade, detail or delete
 * flows. onCreate registers the game status and storage listeners that onDestroy removes. onResume
 * rebuilds the list through refreshGameList and registers a receiver for plugin added, removed and
 * add-failed broadcasts, which onPause unregisters. The static helpers take the activity as a
 * parameter, so listener classes can drive dialogs, toasts and reports through it.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.stats.StatsReporter;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.analytics.EventTracker;
import cn.elreza.ko.tv.data.GameInfoCache;
import cn.elreza.ko.tv.data.GameLauncher;
import cn.elreza.ko.tv.data.StorageManager;
import cn.elreza.ko.tv.data2.GameImages;
import cn.elreza.ko.tv.data2.GameInfo2;
import cn.elreza.ko.tv.dialogs.PromptDialog;
import cn.elreza.ko.tv.dialogs.UpdateGradeDialog;
import cn.elreza.ko.tv.views.GameManagerItemView;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.util.AppBasicUtils;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 所有游戏列表
 */
public class GameManagerActivity extends KoCoreBaseActivity {
    static final Logger logger = Logger.getLogger(GameManagerActivity.class);

    /**
     * Set to the newest activity in onCreate and reset to null in onDestroy.
     */
    public static GameManagerActivity instance = null;
    /**
     * 记录列表当前的选中位置
     */
    int selectedPosition;
    /**
     * 所有游戏列表数据
     */
    List<GameInfo> gameList;
    /**
     * 控件：所有游戏列表
     */
    ListView gameListView;
    /**
     * 控件：所有游戏列表Adapter
     */
    GameListAdapter gameAdapter;
    /**
     * 游戏插件变化监听器
     */
    private GameDownloadListener pluginListener = new GameDownloadListener(this, (byte) 0);
    /**
     * 下载监听
     */
    private ActivityRefreshCallback downloadListener = new ActivityRefreshCallback(this);
    /**
     * 控件：空列表提示
     */
    RelativeLayout emptyContainer;
    /**
     * 插件升级提示框
     */
    UpdateGradeDialog upgradeDialog;
    /**
     * 列表项视图
     */
    GameManagerItemView hintView;
    /**
     * 控件：回家按钮
     */
    OuterStrokeTextView emptyGoHomeButton;
    /**
     * 插件状态广播
     */
    private PluginStateReceiver pluginReceiver;

    /**
     * Game details from GameInfoCache keyed by game id; built only in onCreate and only when the
     * cache returns at least one entry, otherwise it stays null.
     */
    private SparseArray<GameInfo2> pluginsById;

    /**
     * 工具栏是否显示
     */
    final boolean isToolBarShown() {
        // A null toolBar counts as hidden, so this is true only when a tool bar exists and its
        // visible flag is set.
        return toolBar != null && toolBar.visible;
    }

    /**
     * 刷新Adapter数据
     */
    final void refreshGameList() {
        // Rebuilds the displayed list in three passes: keep games of a supported type, keep only
        // those whose id is in the stored id list, then either sort and bind them or show the
        // empty state.
        List<GameInfo> containers = KoGameManager.getInstance().getAllGames();
        // The first call creates the list and later calls clear it in place, though the id filter
        // below replaces the field with a new list.
        if (this.gameList == null) {
            this.gameList = new ArrayList<GameInfo>();
        } else {
            this.gameList.clear();
        }
        KoCoreApplicationImpl.getInstance().refreshGameCache();
        for (GameInfo container : containers) {
            // Type 0 and types 5 to 8 are kept in their original order; any other type is logged
            // by name and left out.
            if (container.type == 0) {
                String fileName = cn.elreza.ko.util.FileSystemUtils.getExtensionWithoutDot(container.fileName);
                String filter = "." + fileName;
                String userName = container.fileName.replace(filter, "");
                this.gameList.add(container);
            } else if (container.type == 5
                    || container.type == 7 || container.type == 8 ||
                    container.type == 6) {
                this.gameList.add(container);
            } else {
                logger.ii("KOArena excludes : %s, because type is not suppported ", container.name);
            }
        }

        // 只显示开启了游戏盒展示的游戏
        List<GameInfo> gameInfoList=new ArrayList<GameInfo>();
        // Reads the id list stored under main_arena_game_id_list; a game survives only if its
        // boxed id equals an entry, and survivors keep the order of the pass above.
        ArrayList<Integer> gameIds = (ArrayList<Integer>) SharedPreferenceUtils.getObject(this, "main_arena_game_id_list");
        for(GameInfo gameinfo:this.gameList){
            if(gameIds.contains(new Integer(gameinfo.id))){
                gameInfoList.add(gameinfo);
            }
        }
        this.gameList=gameInfoList;

        // With games present, they are sorted by GameStatusComparator, bound through a new adapter
        // and the list is shown; with none, the list is hidden, the empty container is shown and
        // the go-home button takes focus so the remote has something to act on.
        if (this.gameList != null && this.gameList.size() > 0) {
            Collections.sort(this.gameList, new GameStatusComparator(this, (byte) 0));
            this.gameAdapter = new GameListAdapter(this, this, this.gameList);
            this.gameListView.setAdapter(this.gameAdapter);
            emptyContainer.setVisibility(View.GONE);
            gameListView.setVisibility(View.VISIBLE);
        } else {
            emptyContainer.setVisibility(View.VISIBLE);
            gameListView.setVisibility(View.GONE);
            KoCoreApplicationImpl.getInstance().refreshGameCache();
            emptyGoHomeButton.setVisibility(View.VISIBLE);
            emptyGoHomeButton.requestFocus();
        }
    }

    /**
     * Drops the text from the last dot on; a string with no dot or only a leading dot is returned
     * unchanged, as is null or empty input. Example: "Race.v2.apk" becomes "Race.v2".
     */
    private static String stripExtension(final String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        int pos = str.lastIndexOf(".");
        if (pos > 0) {
            return str.substring(0, pos);
        }
        return str;
    }

    static void showToast(final GameManagerActivity activity, final int resId) {
        ToastUtils.showToast(activity, resId);
    }

    /**
     * 上报取消下载事件
     */
    static void reportCancelDownload(final GameManagerActivity activity, final GameInfo game) {
        // The duration is divided by 60000 and formatted with at most one decimal place: 95000
        // gives 1.5833 minutes, reported as "1.6".
        float minutes = game.downloadDuration / 60000.0F;
        DecimalFormat format = new DecimalFormat("#.#");
        ReportEvent event = EventTracker.report(activity.getApplicationContext(), "CancelDownloadGameBtnClick",
                game.id);
        event.putParam("downloadDurationInMinutes", format.format(minutes));
        event.putParam("clickFrom", "GameManager");
        StatReporter.report(activity.getApplicationContext(), event);
    }

    /**
     * 显示确认框：1 删除游戏，2 取消下载
     */
    static void showConfirmDialog(final GameManagerActivity activity, final GameInfo game, final int type) {
        // Type 1 builds the delete message; type 2 builds the cancel-download message and sets
        // cancelDownload, which the confirm listener receives to choose its action. Any other type
        // leaves the message empty.
        boolean cancelDownload = false;
        String message = "";
        switch (type) {
            case 1:
                message = activity.getString(R.string.ko_delete_the_game, stripExtension(game.getLocalizedName(activity)));
                break;
            case 2:
                message = activity.getString(R.string.ko_cancel_the_game_download, stripExtension(game.getLocalizedName(activity)));
                cancelDownload = true;
                break;
            default:
                break;
        }
        PromptDialog dialog = new PromptDialog(activity, R.style.PromptDialog);
        dialog.setMessage(message);
        dialog.addCancelButton(R.string.ko_cancel, new GameManagerDismissListener(activity, dialog));
        dialog.addConfirmButton(R.string.ko_confirm, new GameDeleteClickListener(activity, cancelDownload, game));
        activity.showDialog(dialog, true);
        dialog.initView();
    }

    /**
     * 启动游戏，插件版本过低时先提示升级
     */
    static void startGame(final GameManagerActivity activity, final GameInfo game) {
        // A game with no cached detail goes straight to GameLauncher in mode 3. With a detail, an
        // available type-7 game whose installed version code is below detail.appVersion gets the
        // upgrade dialog instead. Other available games open the game-detail intent by id, and
        // unavailable ones open NewGameDetailActivity.
        GameInfo2 detail = GameInfoCache.findGameDetail(activity.getApplicationContext(), game.id);
        if (detail != null) {
            if (GameInfoCache.checkAvailable(game.id, game.type)) {
                // isPlugin decides which version lookup is used: the installed plugin version or
                // the installed app version.
                if (game.type == 7 && (game.isPlugin ? AppUtils.getInstalledPluginVersionCode(activity, detail.packageName)
                        : AppBasicUtils.getVersionCode(activity, detail.packageName)) < detail.appVersion) {
                    // A forceUpdateFlag of 0 labels the second button with the update-cancel text;
                    // any other value labels it back.
                    String cancelText = detail.forceUpdateFlag == 0 ? activity.getResources().getString(R.string.ko_setting_update_cancel)
                            : activity.getResources().getString(R.string.ko_back);
                    activity.upgradeDialog = UpdateGradeDialog.newInstance(activity.getString(R.string.ko_setting_update_new_version)
                            + ":" + detail.appVersion, detail.updateDescription, activity.getString(R.string.ko_upgrade), cancelText);
                    // Both buttons get their own listener carrying the same detail, so either
                    // choice can act on the game that prompted the dialog.
                    activity.upgradeDialog.leftClickListener = new UpgradeConfirmListener(activity, detail);
                    activity.upgradeDialog.rightClickListener = new UpgradeCancelListener(activity, detail);
                    activity.upgradeDialog.show(activity.getFragmentManager(), "");
                    // Returning here skips the start-game stat event, which is sent on every other
                    // path.
                    return;
                }
                Intent intent = new Intent("ko.intent.action.GAME_DETAIL_NEW2");
                intent.putExtra("KOExtenal_Game_ID", game.id);
                activity.startActivity(intent);
            } else {
                NewGameDetailActivity.startFromDetail(activity, detail);
            }
        } else {
            GameLauncher.startGameInMode(activity, game, 3);
        }
        StatsReporter.onEvent(activity, "tv_Game_Manage_Start_Game", "", "" + game.id, "", "", null);
    }

    /**
     * 刷新下载状态
     */
    public final void refreshVisibleItems(final List<GameInfo> games) {
        // Only rows currently on screen are refreshed: the adapter index minus the first visible
        // position gives the child index. Example: a game at index 12 with first visible 10 maps
        // to child 2; a game above the viewport gives a negative offset and is skipped, and one
        // below the viewport makes getChildAt return null.
        int first = this.gameListView.getFirstVisiblePosition();
        if (!games.isEmpty()) {
            int position;
            GameManagerItemView stateItem;
            for (GameInfo target : games) {
                if (target != null) {
                    position = this.gameAdapter.indexOfGame(target);
                    position -= first;
                    if (position >= 0) {
                        stateItem = (GameManagerItemView) this.gameListView.getChildAt(position);
                        if (stateItem != null) {
                            stateItem.refreshState(target);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final AdapterView<?> getAdapterView() {
        return this.gameListView;
    }

    @Override
    public final boolean handleToolBarKey(final KeyEvent event) {
        // The base class handles the key first; the row's option hint is then hidden while the
        // tool bar shows and shown again when it hides.
        boolean handled = super.handleToolBarKey(event);
        if (hintView != null) {
            hintView.setOptionVisible(!isToolBarShown());
        }
        return handled;
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        new StringBuilder("dispatchKeyEvent ").append(event);
        // 忽略长按产生的重复按键
        return event.getRepeatCount() > 0 ? true : super.dispatchKeyEvent(event);
    }

    @Override
    protected final boolean needsKeyboardTips() {
        return true;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 123 returning RESULT_OK passes OK back to this activity's caller and
            // closes the screen; other codes and results are ignored.
            case 123:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup order is layout, game status listener, list view with focusable items and a
        // selection listener, empty-state views, storage listener, then the detail map.
        instance = this;

        setContentView(R.layout.ko_game_manager_activity);
        KoGameManager.getInstance().registerGameStatusListener(this.pluginListener);
        this.gameListView = (ListView) findViewById(R.id.game_manager_activity_lv_list);
        this.gameListView.setItemsCanFocus(true);
        this.gameListView.setOnItemSelectedListener(new ItemSelectionListener(this, (byte) 0));
        this.emptyContainer = (RelativeLayout) findViewById(R.id.empty_game_lyt_container);
        this.emptyGoHomeButton = (OuterStrokeTextView) findViewById(R.id.empty_game_bt_go_home);
        // When the partner app id matches one specific value, ignoring case, the whole go-home
        // area is hidden instead of wiring the button's click listener.
        if (!"TCL".equalsIgnoreCase(AppUtils.getKOPartnerAppId(this))) {
            this.emptyGoHomeButton.setOnClickListener(new HomeButtonClickListener(this, (byte) 0));
        } else {
            findViewById(R.id.game_manager_activity_lyt_empty_go_home).setVisibility(View.GONE);
        }
        StorageManager.getInstance().addListener(this.downloadListener);
        ImageView emptyAdd = (ImageView) findViewById(R.id.empty_game_iv_icon);
        ImageUtils.getInstance().showImageFromLazyRes("ko_vs_no_game_icon.png", emptyAdd);

        GameImages[] games = GameInfoCache.loadGameDetails(this);
        if (games != null && games.length > 0) {
            this.pluginsById = new SparseArray<GameInfo2>();
            for (int i = 0; i < games.length; i++) {
                // An entry whose id repeats overwrites the earlier one in the map.
                this.pluginsById.put(games[i].gameId.getValue(), games[i]);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        // Unregisters the same listener objects registered in onCreate, so these fields must not
        // be reassigned in between.
        KoGameManager.getInstance().unregisterGameStatusListener(this.pluginListener);
        StorageManager.getInstance().removeListener(this.downloadListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registerReceiver call in onResume.
        unregisterReceiver(this.pluginReceiver);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the position saved in onSaveInstanceState under the same key.
        this.selectedPosition = savedInstanceState.getInt("currentSelectedItemPosition");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 刷新列表
        refreshGameList();
        // The list is rebuilt on every resume so changes made while away appear. The receiver is
        // created once and registered again on each resume because onPause unregisters it.
        if (this.pluginReceiver == null) {
            this.pluginReceiver = new PluginStateReceiver(this);
        }
        IntentFilter pluginFilter = new IntentFilter();
        pluginFilter.addAction("cn.elreza.ko.plugin.PLUGIN_ADDED");
        pluginFilter.addAction("cn.elreza.ko.plugin.PLUGIN_REMOVED");
        pluginFilter.addAction("cn.elreza.ko.plugin.PLUGIN_ADDED_FAILED");
        registerReceiver(this.pluginReceiver, pluginFilter);
        // A saved focusId is restored by a task run 600 ms after resume, after the rebuilt list
        // has had a chance to lay out.
        if (this.focusId != 0 && getWindow().getDecorView() != null) { // 延迟恢复焦点
            new Handler().postDelayed(new GameManagerFocusTask(this), 600);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != this.gameListView) {
            // The key must match the one read in onRestoreInstanceState.
            outState.putInt("currentSelectedItemPosition", this.gameListView.getSelectedItemPosition());
        }
    }

}
