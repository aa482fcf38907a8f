/*
 * Shows a grid of games for one category, or for category id 0 a list loaded on a background
 * thread, and keeps the status of each on-screen tile in step with the game manager. onCreate
 * reads the category and source extras and registers a game status listener and a storage
 * listener, which onDestroy removes. onResume sets up the grid's focus behaviour and calls
 * loadGameList, which either sends a category request, re-syncs the statuses of a list already
 * held, or starts the load thread. showGames takes a loaded list, copies it into gameList and
 * rebuilds the adapter. For positive categories it also records in shared preferences which ids
 * are new since the last visit.
 */
package cn.elreza.tv.gamebox;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.emulator.setup.NativeLibsManager;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.tv.animation.DeviceConfig;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data.GameLauncher;
import cn.elreza.ko.tv.data.StorageManager;
import cn.elreza.ko.tv.data2.GameResource;
import cn.elreza.ko.tv.fragments.ToolBarFragment;
import cn.elreza.ko.tv.misc.ApiFileNames;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.request.ApiRequest;
import cn.elreza.ko.tv.views.GameItemView;
import cn.elreza.ko.tv.views.KoButton;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.widget.list.FocusedGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表界面
 */
public class GamesShowActivity extends KoCoreBaseActivity {

    static final Logger logger = Logger.getLogger(GamesShowActivity.class);

    /**
     * 列表数据
     */
    List<GameInfo> gameList;

    /**
     * 接口返回的游戏资源
     */
    GameResource[] gameResources;

    /**
     * 适配器
     */
    public GamesShowListAdapter adapter;

    /**
     * 列表内容
     */
    FocusedGridView gridView;

    /**
     * 空列表容器
     */
    private RelativeLayout emptyContainer;

    /**
     * 返回首页按钮
     */
    private KoButton goHomeButton;

    /**
     * 游戏列表分类 id
     */
    public int categoryId = 0;

    /**
     * 显示分类名称
     */
    private TextView typeTextView;

    /**
     * 底部阴影，在最后一行按下方向键时显示
     */
    private TextView shadowBottomView;

    /**
     * 游戏列表头部
     */
    private View headView;

    /**
     * 游戏状态的监听
     */
    private GamesShowDownloadListener gameListener = new GamesShowDownloadListener(this, (byte) 0);

    /**
     * Registered with StorageManager in onCreate and removed in onDestroy, so it only receives
     * storage events while this activity exists.
     */
    private DelayedTaskCallback cacheListener = new DelayedTaskCallback(this);

    /**
     * 获取游戏列表的回调
     */
    private GameListCallback loadCallback;

    /**
     * Click source: defaults to 2 when the intent has no extra, is forwarded to the details screen
     * and sent as "ref" in the click report.
     */
    int ref;
    /**
     * 游戏启动来源
     */
    int sourceType;

    /**
     * 缓存的分类游戏 id
     */
    private List<Integer> cachedIds;

    /**
     * 缓存的新游戏 id
     */
    List<Integer> newIds;

    /**
     * 当前列表界面选中的位置
     */
    int selectedPosition = 0;
    /**
     * 当前列表界面分类名称
     */
    private String categoryName;

    /**
     * Removed from the grid's pending callbacks in onPause, so a posted run cannot fire after the
     * screen leaves the foreground.
     */
    DelayedCheckRunnable focusRunnable = new DelayedCheckRunnable(this, (byte) 0);
    /**
     * Read only by checkNativeLibs, together with categoryId 0, to decide whether the native
     * library check runs.
     */
    boolean firstLaunch = true;
    /**
     * Runs only for the category 0 list while firstLaunch is set; if the emulator native libraries
     * are not ready and no download is in progress, it posts GamesShowLoadingRunnable to run after
     * 500 ms.
     */
    private void checkNativeLibs() {
        if (categoryId == 0) {
            if (firstLaunch) {
                if (!NativeLibsManager.getInstance().checkNativeLibsReady(this)) {
                    if (!NativeLibsManager.getInstance().downloading) {
                        new Handler().postDelayed(new GamesShowLoadingRunnable(this), 500L);
                    }
                }
            }
        }
    }

    final void loadGameList() {
        // The loading dialog is shown before any branch; cancelling it only hides it and does not
        // stop the request or the load thread.
        showLoadingDialog(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                hideLoading();
            }
        });
        if (this.categoryId != 0) {
            if (gameList == null) {
                // Reached only on the first load of a category; the request carries channel,
                // category id, hardware level and system type so the server can select games.
                ApiRequest request = new ApiRequest(ApiFileNames.cateGameFile);
                String channel = AppUtils.getKOChannel(this);
                request.put("channel", channel);
                request.put("cate", String.valueOf(this.categoryId));
                request.put("vtype", "1");
                request.put("level", String.valueOf(DeviceConfig.getHardwareLevel(this)));
                request.put("stype", String.valueOf(I18NUtils.getKoSystemType(this)));
                // The callback is created lazily and reused on later reloads instead of being
                // rebuilt each time.
                if (loadCallback == null) {
                    loadCallback = new GameListCallback(this, (byte) 0);
                }
                sendRequest(request, GameResource[].class, loadCallback);
            } else {
                // A list is already held: each game takes its status from the game manager, and a
                // game the manager does not know gets status -1 and extraFlag 0.
                List<GameInfo> games = new ArrayList<GameInfo>();
                for (final GameInfo game : gameList) {
                    // The GameInfo objects are changed in place, so the entries in gameList are
                    // updated as well as the copies added to games.
                    GameInfo status = KoGameManager.getInstance().getGame(game.id);
                    if (status != null) {
                        game.status = status.status;
                    } else {
                        game.status = -1;
                        game.extraFlag = 0;
                    }
                    games.add(game);
                }
                if (gameList.size() != games.size()) {
                    showGames(games);
                } else {
                    updateVisibleItems(games);
                    hideLoading();
                }
            }
        } else {
            // Category 0 is not fetched with an ApiRequest here; loading is handed to
            // GamesShowLoadThread.
            new GamesShowLoadThread(this).start();
        }
    }

    /**
     * 打开游戏详情，并上报点击事件
     *
     * @param game
     */
    void openGameDetails(GameInfo game) {
        // The details screen receives the game together with the category, click source and start
        // source, so it can report and launch with the same context.
        Intent intent = new Intent("ko.intent.action.GAME_DETAIL");
        intent.setClass(this, GameDetailsActivity.class);
        intent.putExtra(ExtraKeys.gameKey, game);
        intent.putExtra(ExtraKeys.categoryIdKey, this.categoryId);
        intent.putExtra(ExtraKeys.clickGameFromKey, this.ref);
        intent.putExtra(ExtraKeys.startGameFromKey, this.sourceType);
        startActivityWithBlur(intent);
        // The click report is sent only for a non-zero category; its "time" parameter carries
        // game.downloadedBytes.
        if (this.categoryId != 0) {
            ReportEvent event = new ReportEvent();
            event.setEventId(UserEvents.getEventName(5));
            event.addParam("post", "game_downclick");
            event.addParam("gameid", String.valueOf(game.id));
            event.addParam("type", "1");
            event.addParam("cate", String.valueOf(this.categoryId));
            event.addParam("time", String.valueOf(game.downloadedBytes));
            event.addParam("ref", String.valueOf(this.ref));
            StatReporter.report(this, event);
        }
    }

    /**
     * 启动游戏
     *
     * @param game
     */
    void startGame(GameInfo game) {
        GameLauncher.startGameInMode(this, game, this.sourceType);
        // Resets the stored grid position to the first item once a game is launched.
        this.selectedPosition = 0;
    }

    /**
     * 更新界面展示的item
     *
     * @param games
     */
    void updateVisibleItems(List<GameInfo> games) {
        if (games == null) {
            return;
        }
        if (games.isEmpty()) {
            return;
        }

        // For each game, its adapter index is looked up and games not in the adapter or outside
        // the visible range are skipped. Grid children cover only visible rows, so the child index
        // is i - first; for example, first 8 and i 10 select child 2.
        for (GameInfo game : games) {
            if (game == null) {
                continue;
            }
            int i;
            if ((i = adapter.findItemIndex(game)) < 0) {
                continue;
            }
            int first = this.gridView.getFirstVisiblePosition();
            int last = this.gridView.getLastVisiblePosition();
            if ((first > i) || (i > last)) {
                continue;
            }

            GameItemView view = (GameItemView) this.gridView.getChildAt(i - first);
            if (view != null) {
                // 已缓存但模拟器库未就绪时重置状态
                if (isCached(game.id)) {
                    if (!NativeLibsManager.getInstance().checkNativeLibsReady(this)) {
                        game.status = 0;
                    }
                }

                if (game != null) {
                    // The status is copied onto the view's own game object before refreshState
                    // redraws the tile.
                    view.game.status = game.status;
                    view.refreshState();
                }
            }
        }
    }

    /**
     * 更新单个可见的item
     *
     * @param game
     */
    void refreshItem(GameInfo game) {
        // Uses the same visible-range check as updateVisibleItems, but updates only the install
        // progress of one tile; null games and games not in the adapter are ignored.
        if (game != null) {
            int index = this.adapter.findItemIndex(game);
            if (index >= 0) {
                int first = this.gridView.getFirstVisiblePosition();
                int last = this.gridView.getLastVisiblePosition();
                if (first <= index && index <= last) {
                    GameItemView view = (GameItemView) this.gridView.getChildAt(index - first);
                    if (view != null) {
                        view.updateInstallProgress(game);
                    }
                }
            }
        }
    }

    @Override
    protected final ToolBarFragment getStatusBarFragment() {
        return ToolBarFragment.newInstance();
    }

    /**
     * 游戏展示结果
     *
     * @param games
     */
    protected final void showGames(List<GameInfo> games) {
        // Loading is hidden first, so the dialog closes for both the filled and the empty result.
        this.hideLoading();
        boolean checkLoad;
        if (games == null || games.isEmpty()) {
            checkLoad = false;
        } else {
            checkLoad = true;
        }
        if (checkLoad) {
            this.gridView.setVisibility(View.VISIBLE);
            this.emptyContainer.setVisibility(View.GONE);
            // Category 0 uses 420px columns and every other category uses 480px.
            if (categoryId == 0) {
                this.gridView.setColumnWidth((int) this.getResources().getDimension(R.dimen.ko_dimen_420px));
            } else {
                this.gridView.setColumnWidth((int) this.getResources().getDimension(R.dimen.ko_dimen_480px));
                // New-game tracking runs only for positive category ids; negative ids get the
                // wider columns but no tracking.
                if (categoryId > 0) {
                    List<Integer> firstFilterList = new ArrayList<Integer>();
                    List<Integer> secondFilterList = new ArrayList<Integer>();
                    // Two preference entries per category: the ids seen on the last visit and the
                    // ids last marked as new.
                    Object cachedCategoryGamesObj = SharedPreferenceUtils.getObject(this, "KO_Category_Game_" + String.valueOf(this.categoryId));
                    Object cachedNewGamesObj = SharedPreferenceUtils.getObject(this, "KO_Category_New_Game_" + String.valueOf(this.categoryId));
                    if (cachedCategoryGamesObj != null && cachedCategoryGamesObj instanceof List) {
                        this.cachedIds.addAll((List<Integer>) cachedCategoryGamesObj);
                    }
                    if (cachedNewGamesObj != null && cachedNewGamesObj instanceof List) {
                        this.newIds.addAll((List<Integer>) cachedNewGamesObj);
                    }
                    if (games != null) {
                        boolean ori = false;
                        // With no stored snapshot this counts as a first visit, so no game is
                        // marked new.
                        if (cachedIds.size() <= 0) {
                            ori = true;
                        }
                        int size = games.size();
                        for (int i = 0; i < size; ++i) {
                            GameInfo gameInfo = games.get(i);
                            if (gameInfo != null && gameInfo.id > 0) {
                                int id = gameInfo.id;
                                firstFilterList.add(Integer.valueOf(id));
                                // A game is new when it is neither in the last snapshot nor
                                // already marked new. Example: stored ids [1,2], new ids [],
                                // loaded [1,2,3] gives [3].
                                if (ori == false && !this.cachedIds.contains(Integer.valueOf(id)) && !this.newIds.contains(Integer.valueOf(id))) {
                                    secondFilterList.add(Integer.valueOf(id));
                                }
                            }
                        }
                        // If nothing new was found, the previous new ids are kept and saved again;
                        // otherwise they are replaced by the ids just found.
                        if (secondFilterList.size() <= 0) {
                            secondFilterList.addAll(this.newIds);
                        } else {
                            this.newIds.clear();
                            this.newIds.addAll(secondFilterList);
                        }
                        // The full current id list becomes the snapshot compared against on the
                        // next visit.
                        SharedPreferenceUtils.setObject(this, "KO_Category_Game_" + String.valueOf(this.categoryId), firstFilterList);
                        SharedPreferenceUtils.setObject(this, "KO_Category_New_Game_" + String.valueOf(this.categoryId), secondFilterList);
                    }
                }
            }
            if (gameList == null) {
                gameList = new ArrayList<GameInfo>();
            }
            // gameList keeps its identity as the list the adapter is built on; only its contents
            // are replaced.
            gameList.clear();
            gameList.addAll(games);
            // A new click listener and adapter are set on each call, and the selection returns to
            // the first item.
            this.gridView.setOnItemClickListener(new GameItemClickListener(this, (byte) 0));
            this.adapter = new GamesShowListAdapter(this, this, this.gameList);
            this.gridView.setAdapter(this.adapter);
            this.gridView.requestFocus();
            this.gridView.setSelection(0);
            this.adapter.setSelectedItem(0);
            // The native library check runs only after a non-empty list is on screen.
            checkNativeLibs();
        } else {
            // Empty result: grid and header are hidden, but the empty view with its go-home button
            // appears only for category 0.
            this.gridView.setVisibility(View.GONE);
            this.headView.setVisibility(View.GONE);
            if (this.categoryId == 0) {
                this.emptyContainer.setVisibility(View.VISIBLE);
                this.goHomeButton.requestFocus();
            }
        }
    }

    /**
     * 获取 adapter view (游戏列表)
     *
     * @return
     */
    @Override
    public final AdapterView<?> getAdapterView() {
        return this.gridView;
    }

    /**
     * 分发原始按键事件
     *
     * @param keyEvent
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (logger.isDebugable()) {
            logger.debug("dispatchKeyEvent " + KeyEvent.keyCodeToString(keyEvent.getKeyCode()));
        }

        // Detects Down pressed on the last row to play the bottom shadow animation. Example: 10
        // items in 4 columns give a last row of 2, so positions 8 and 9 trigger it; with 8 items
        // the last row is a full 4.
        int selectedItemPosition = this.gridView.getSelectedItemPosition();
        // 计算最后一行的项数
        int count = this.gridView.getCount();
        int columnCount = gridView.getNumColumns();

        int lastRowCount = count % columnCount;
        lastRowCount = lastRowCount == 0 ? columnCount : lastRowCount;
        boolean isDpadDown = keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
        if (!(count - lastRowCount > selectedItemPosition || selectedItemPosition >= count) && isDpadDown && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.ko_alpha_out);
            this.shadowBottomView.setVisibility(View.VISIBLE);
            this.shadowBottomView.startAnimation(animation);
        }
        // The event is always passed on, so grid navigation is unaffected by the shadow.
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final void updateKeyboardTips() {
        super.updateKeyboardTips();

    }

    @Override
    public void onBackPressed() {
        hideLoading();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hardware acceleration is set on the window before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.ko_games_show_activity);
        // Both id lists are created here because showGames appends to them without null checks.
        this.cachedIds = new ArrayList<Integer>();
        this.newIds = new ArrayList<Integer>();
        Intent intent = getIntent();
        this.categoryName = intent.getStringExtra("categoryName");
        this.categoryId = intent.getIntExtra("categoryId", 0);
        // Missing extras default to click source 2 and start source 1.
        ref = intent.getIntExtra(ExtraKeys.clickGameFromKey, 2);
        sourceType = intent.getIntExtra(ExtraKeys.startGameFromKey, 1);

        // Paired with the unregister and removeListener calls in onDestroy.
        KoGameManager.getInstance().registerGameStatusListener(this.gameListener);
        StorageManager.getInstance().addListener(this.cacheListener);

        this.gridView = (FocusedGridView) findViewById(R.id.games_show_gv_games);
        this.shadowBottomView = (TextView) findViewById(R.id.games_show_shadow_bottom);
        this.headView = findViewById(R.id.games_show_v_head);
        this.typeTextView = ((TextView) findViewById(R.id.games_show_tv_type));
        this.emptyContainer = ((RelativeLayout) findViewById(R.id.empty_game_lyt_container));
        this.goHomeButton = ((KoButton) findViewById(R.id.empty_game_bt_go_home));
        this.goHomeButton.setOnClickListener(new HomeClickListener(this, (byte) 0));
        this.keyboardTipsView = (ImageView) findViewById(R.id.operation_iv_tips);
        this.keyboardTipsView.setVisibility(View.INVISIBLE);
        ImageView iconImageView = (ImageView) findViewById(R.id.empty_game_iv_icon);
        ImageUtils.getInstance().showImageFromLazyRes("ico_none_face.png", iconImageView);

        gridView.setOnItemSelectedListener(new GamesShowItemSelectListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KoGameManager.getInstance().unregisterGameStatusListener(this.gameListener);
        StorageManager.getInstance().removeListener(cacheListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.gridView != null) {
            this.gridView.removeCallbacks(focusRunnable);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Reads the position written by onSaveInstanceState under the same key.
        this.selectedPosition = bundle.getInt("currentSelectedItemPosition");
    }

    /**
     * 初始化界面
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.typeTextView.setText(this.categoryName);
        // Focus frame, scale and scroll are configured on each resume, before the list is
        // reloaded.
        this.gridView.setFrameRate(6);
        this.gridView.setFocusResId(R.drawable.ko_focus_down);
        this.gridView.setFocusShadowResId(R.drawable.ko_focus_down);
        this.gridView.setFocusViewId(R.id.game_item_lyt_focus);
        this.gridView.setScrollDuration(800);
        this.gridView.setFocusScale(1.1F, 1.1F);
        // Category 0 uses focus mode 2 and every other category uses mode 0.
        if (this.categoryId == 0) {
            this.gridView.setFocusScale(1.1F, 1.1F);
            this.gridView.setFocusMode(2);
        } else {
            this.gridView.setFocusScale(1.1F, 1.1F);
            this.gridView.setFocusMode(0);
        }

        // Reloading on each resume re-syncs game statuses, for example after returning from the
        // details screen.
        loadGameList();

        // After 600 ms, focus moves to the view with focusId inside the grid if such a view
        // exists; a focusId of 0 skips this.
        if (focusId != 0 && getWindow().getDecorView() != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (logger.isDebugable())
                        logger.debug("focustest", "requestFocus focusId=" + focusId);
                    View catalogActivityFirstView = gridView.findViewById(focusId);
                    if (catalogActivityFirstView != null) {
                        catalogActivityFirstView.requestFocus();
                    }
                }
            }, 600L);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (this.gridView != null) {
            // Skipped when the grid was never found, so no position is saved.
            bundle.putInt("currentSelectedItemPosition", this.gridView.getSelectedItemPosition());
        }
    }

}
