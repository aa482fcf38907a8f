/*
 * Shows one game's detail page and runs the single button that downloads, installs or launches
 * that game. onCreate reads the GameInfo from the intent, or builds one from loose external extras
 * and inserts it into GameDatabase2. It then merges local state from KoGameManager through
 * copyFrom, fills the details view and screenshots, binds the button, and registers status and
 * storage listeners that onDestroy removes. onResume and updateNativeLibsButton set the button
 * from the native-library state, merging library and game progress through the
 * soPercent/gamePercent split. onClick dispatches on library readiness and game.status.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elreza.emulator.setup.NativeLibsManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.DownloadProgress;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.game.config.GameDetail;
import cn.elreza.ko.gm.database.GameDatabase2;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.support.prefs.PrefKeys;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data.GameLauncher;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.data.StorageManager;
import cn.elreza.ko.tv.dialogs.PromptDialog;
import cn.elreza.ko.tv.fragments.ToolBarFragment;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.misc.SearchUrls;
import cn.elreza.ko.tv.request.ApiRequest;
import cn.elreza.ko.tv.views.DownLoadButton;
import cn.elreza.ko.tv.views.GameDetailsView;
import cn.elreza.ko.util.ApkUtils;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.views.AutoZoomLinearLayout;

import java.io.File;

public class GameDetailsActivity extends KoCoreBaseActivity implements View.OnClickListener {
    static final Logger logger = Logger.getLogger(GameDetailsActivity.class);
    DownLoadButton downloadButton;
    GameInfo game;

    /**
     * Id of the game whose click started the native-library download, or 0 for none. onClick sets
     * it and onResume clears it. It is compared with game.id to decide whether library progress
     * should be merged into this game's bar.
     */
    int pendingGameId;
    GameDetailsView detailsView;// 游戏介绍

    /**
     * Created at most once, in onResume, while the libraries are not ready. onDestroy unregisters
     * it.
     */
    private NativeLibsListener emulatorListener;

    /**
     * Asks to download the game itself rather than the libraries, so the dialog's confirm listener
     * receives the current game.
     */
    private void showGamePrompt() {
        showPrompt(game, false);
    }

    /**
     * Both fields start at 100 and are only rebalanced by updateSoPercent, which keeps them
     * summing to 100. With a 20 MB library and an 80 MB game they become 20 and 80.
     */
    float soPercent = 100f;// 所有ROM封装第一个需要加载的so的size占所有待下载文件的百分比
    float gamePercent = 100f;// 所有ROM占所有待下载文件的百分比

    /**
     * 逻辑优化： 加载so库，加载按钮创建
     */
    final void updateNativeLibsButton() {
        // When isActionable holds, the button follows the library state alone: scaled progress
        // while loading, a blue load-libraries prompt while idle, or normal game binding once the
        // libraries are ready. Otherwise the game itself is still pending, and library progress is
        // merged in only for the game recorded in pendingGameId.
        if (isActionable(game)) {
            // gameType 没有预安装的游戏且指定游戏已下载
            if (!NativeLibsManager.getInstance().checkNativeLibsReady(this)) {
                // 如果正在下载so
                if (NativeLibsManager.getInstance().downloading) {
                    // soPercent has not been rebalanced on this path, so at its default of 100 the
                    // library percentage is shown unchanged.
                    float progress = computeProgress(NativeLibsManager.getInstance().progress, true);
                    String desc = progressText(progress, true);
                    downloadButton.updateProgress(progress, desc);
                    downloadButton.setProgressEnable(true);
                } else {
                    downloadButton.setProgressEnable(false);
                    String text = getString(R.string.ko_loading_libs_btn_tips);
                    downloadButton.statusName.setText(text);
                    downloadButton.statusName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    downloadButton.barBackground
                            .setBackgroundResource(R.drawable.ko_button_shap_blue);
                    downloadButton.setEnabled(true);
                }
            } else {
                // 当没有so包需要下载的情况下
                onConfigEvent(game);
            }
        } else {
            // 有so包下载情况下，需要将so的进度和应用进度做综合计算
            if (!NativeLibsManager.getInstance().checkNativeLibsReady(this)) {
                if (NativeLibsManager.getInstance().downloading) {
                    // Only the game that triggered the library download shows the combined bar.
                    // Any other game falls back to its own download state.
                    if (pendingGameId == game.id) {
                        updateSoPercent(NativeLibsManager.getInstance().getTotalSize());
                        // 计算so和app整体下载进度
                        float progress = computeProgress(NativeLibsManager.getInstance().progress, true);
                        String desc = progressText(progress, true);
                        downloadButton.updateProgress(progress, desc);
                        downloadButton.setProgressEnable(true);
                    } else {
                        // A cached game is rebound as status 0. Otherwise the bar is hidden first
                        // so that another game's library progress is not left on it.
                        if (isCached(game.id)) {
                            game.status = 0;
                        } else {
                            downloadButton.setProgressEnable(false);
                        }
                        onConfigEvent(game);
                    }
                } else {
                    // Status 1 keeps an existing bar visible during a game download. Every other
                    // status hides it before bindGame redraws the button.
                    if (game.status != 1) {
                        downloadButton.setProgressEnable(false);
                    }
                    downloadButton.bindGame(game);
                }

            } else {
                // Once the libraries are ready, the split is recomputed from the library size and
                // the game progress is refreshed, so the bar continues after the library share.
                if (pendingGameId == game.id) {
                    updateSoPercent(NativeLibsManager.getInstance().getTotalSize());
                    refreshProgress(game);
                }
                onConfigEvent(game);
            }
        }
    }

    /**
     * @param ccProgress : 当前进度
     * @param isSo       : 是否so文件
     * @return so下载时return soPercent*ccProgress/100, 游戏下载时return soPercent + gamePercent*ccProgress/100
     */
    private float computeProgress(float ccProgress, Boolean isSo) {
        // The library phase fills 0..soPercent and the game phase fills soPercent..100. With a
        // 20/80 split, a library at 50 gives 10 and a game at 50 gives 20 + 80 * 50 / 100 = 60. If
        // gamePercent is still 100, soPercent is set to 0 so the game maps one to one, and this
        // change persists in the field.
        float progress = 0;
        if (isSo) {
            progress = soPercent * ccProgress / 100;
        } else {
            if (gamePercent == 100) {
                soPercent = 0;
            }
            progress = soPercent + gamePercent * ccProgress / 100;
        }
        return progress;
    }

    /**
     * 更新soPercent
     *
     * @param pFileSize so文件大小
     */
    private void updateSoPercent(long pFileSize) {
        // The share is computed in long arithmetic and truncated before it becomes a float. A
        // 30-byte library with a 70-byte game gives 30/70, and 1 with 2 gives 33/67.
        long gameSize = game.fileSize;
        soPercent = pFileSize * 100 / (game.fileSize + pFileSize);
        new StringBuilder("gameSize ").append(gameSize).append(" pFileSize ").append(pFileSize)
                .append(" mSoPercent ").append(soPercent);
        gamePercent = 100 - soPercent;
    }

    /**
     * With isSo true the dialog asks whether to cancel the library download; otherwise it asks
     * whether to download the named game. Cancel and confirm are handled by separate listener
     * objects that receive the dialog. initView runs only after showDialog.
     */
    @SuppressLint("NewApi")
    private void showPrompt(GameInfo gameInfo, Boolean isSo) {
        String message = "";
        if (isSo) {
            message = getString(R.string.ko_cancel_download_so_promit);
        } else {
            message = getString(R.string.ko_download_game_prompt,
                    gameInfo.getLocalizedName(this));
        }
        final PromptDialog alertDialog = new PromptDialog(this,
                R.style.PromptDialog);
        alertDialog.setTitle(R.string.ko_prompt);
        alertDialog.setMessage(message);
        alertDialog.addCancelButton(R.string.ko_cancel,
                new cn.elreza.tv.gamebox.GameDetailsDismissListener(this, alertDialog));
        alertDialog.addConfirmButton(R.string.ko_confirm,
                new cn.elreza.tv.gamebox.GameDownloadClickListener(this, alertDialog, gameInfo));
        showDialog(alertDialog, false);
        alertDialog.initView();
    }

    /**
     * The number is formatted with the inherited priceFormat. The library phase uses its own
     * string. Game types 7 and 8 use the app-download wording and all other types use the
     * game-download wording.
     */
    private String progressText(float progress, Boolean isSo) {
        String desc = "";
        if (isSo) {
            desc = getResources().getString(R.string.ko_loading_libs_btn_tips_progress,
                    priceFormat.format(progress));
        } else {
            if (game.type == 7 || game.type == 8) {
                desc = getResources().getString(R.string.ko_game_downloading_app_progress,
                        priceFormat.format(progress));
            } else {
                desc = getResources().getString(R.string.ko_game_downloading_progress,
                        priceFormat.format(progress));
            }
        }
        return desc;
    }

    // 按游戏id保存分类和来源
    static void saveGameReferrer(GameDetailsActivity activity, GameInfo gameInfo) {
        // Each key is a fixed prefix with the game id appended, so id 42 stores category and
        // referrer under prefix + "42". A null game or an id of 0 or less writes nothing.
        if (gameInfo != null && gameInfo.id > 0) {
            SharedPreferenceUtils.setInt(activity,
                    PrefKeys.downloadGameCateIdKey.concat(String.valueOf(gameInfo.id)), activity.category);
            SharedPreferenceUtils.setInt(activity,
                    PrefKeys.downloadGameClickFromKey.concat(String.valueOf(gameInfo.id)), activity.referrer);
        }
    }

    /**
     * Returns true for types 7 and 8 whatever their status. Type 6 needs status 4 or 5, and other
     * types need status 2, 4 or 5. For example, type 0 with status 1 returns false.
     */
    protected static boolean isActionable(GameInfo gameInfo) {
        boolean result = true;
        int gameStatus = gameInfo.status;
        int gameType = gameInfo.type;
        new StringBuilder("  gameStatus ").append(gameStatus).append(" gameType ").append(gameType);
        switch (gameType) {
            case 6:
                result = gameStatus == 4 || gameStatus == 5;
                break;
            case 7:
            case 8:
                result = true;
                break;
            default:
                result = (gameStatus == 4 || gameStatus == 5 || gameStatus == 2);
                break;
        }
        return result;
    }

    /**
     * Set in onCreate when the intent carried no serialized GameInfo and the game had to be built
     * from individual extras.
     */
    private boolean isExternalGame = false;
    /**
     * Launch mode passed to GameLauncher. It comes from the startGameFromKey extra and defaults to
     * 4.
     */
    private int extraType;

    /**
     * Copies only the locally known fields (path, last play, status, file name, package) from the
     * manager's record onto the displayed game. With no record, status becomes -1 and fileName
     * becomes empty, which onClick treats as not yet obtained.
     */
    void copyFrom(GameInfo gi) {
        if (gi != null) {
            game.filePath = gi.filePath;
            game.lastPlay = gi.lastPlay;
            game.status = gi.status;
            game.fileName = gi.fileName;
            game.packageName = gi.getPackageName();
        } else {
            game.fileName = "";
            game.status = -1;
        }
    }

    /**
     * 刷新下载进度
     */
    final void refreshProgress(GameInfo gameInfo) {
        // A missing download record or record status 4 hides the bar. The bar is recomputed only
        // when the game's own status is 1. Other statuses leave it unchanged.
        DownloadProgress progress = KoGameManager.getInstance().getDownloadStatus(gameInfo);

        if (progress == null || 4 == progress.status) {
            downloadButton.setProgressEnable(false);
        } else if (gameInfo.status == 1) {
            long downloadedBytes = progress.finished;
            // Byte counts become a percentage, then are shifted past the library share. For
            // example, 25 of 100 bytes gives 25, which a 20/80 split turns into 40.
            float ccProgress = (float) (downloadedBytes * 100.0 / progress.length);
            new StringBuilder("DownLoad current size:").append(downloadedBytes).append("   progress: ")
                    .append(ccProgress);
            ccProgress = computeProgress(ccProgress, false);
            String desc = progressText(ccProgress, false);
            downloadButton.updateProgress(ccProgress, desc);
            downloadButton.setProgressEnable(true);
        }
    }

    @Override
    protected final boolean supportsFocusFrame() {
        return true;
    }

    @Override
    protected final ToolBarFragment getStatusBarFragment() {
        return ToolBarFragment.newInstance();
    }

    /**
     * A game marked as downloading (status 1) with zero bytes finished, and not started from this
     * screen, is changed to status 0 before binding. The passed GameInfo is modified in place.
     */
    public final void onConfigEvent(final GameInfo gameInfo) {
        DownloadProgress progress = KoGameManager.getInstance().getDownloadStatus(gameInfo);
        if (progress != null) {
            long downloadedBytes = progress.finished;
            if (pendingGameId != gameInfo.id && downloadedBytes == 0
                    && gameInfo.status == 1) {
                gameInfo.status = 0;
            }
        }
        downloadButton.bindGame(gameInfo);
    }

    /**
     * Holds the three screenshot containers. The array index of the clicked container is passed to
     * the picture browser as the "screenshot" extra.
     */
    private AutoZoomLinearLayout[] containers;
    private ImageView[] roundImageViews;
    /**
     * Loaded from a lazy resource and then hidden straight away in onCreate.
     */
    private ImageView operationTipsView;

    @Override
    public void onClick(final View v) {
        final GameInfo info = game;
        if (v == downloadButton) {
            // A non-empty release time marks an unreleased game, so a toast is shown and nothing
            // else happens.
            if (game.releaseTime != null && !game.releaseTime.equals("")) {
                ToastUtils.showToast(this, R.string.ko_new_game_toast, Toast.LENGTH_LONG);
                return;
            }
            // gameType 没有预安装的游戏且指定游戏已下载
            if (!NativeLibsManager.getInstance().checkNativeLibsReady(this)) {
                if (isActionable(info)) {
                    if (NativeLibsManager.getInstance().downloading) {
                        if (pendingGameId == info.id) {
                            showPrompt(info, true);
                        }
                    } else {
                        pendingGameId = info.id;
                        NativeLibsManager.getInstance().startDownload(this, KoCoreApplicationImpl.getInstance().getAppId());
                    }
                    return;
                }

                if (NativeLibsManager.getInstance().downloading) {
                    if (info.id == 0) {
                        showGamePrompt();
                        return;
                    }
                }
            }
            // Statuses 4 and 5, and 2 for emulator types, launch the game. Status 3 reports that
            // installation is in progress, 0 and 1 show the download prompt, and -1 starts getting
            // the file.
            switch (info.status) {
                case -1:
                    // Types 7 and 8 that are not marked as apps need file details first. The
                    // details are requested from game_single_game.fcg with the game id and system
                    // type, and GameInfoCallback handles the reply.
                    if ((7 == game.type || 8 == game.type)
                            && game.isApp == 0) {
                        if (!NetWorkManager.getInstance().hasNetwork()) {
                            ToastUtils.showToast(this, R.string.ko_network_is_required_to_next_action);
                            break;
                        }
                        /**
                         * 游戏详情界面请求游戏文件资讯接口
                         */
                        ApiRequest request = new ApiRequest("game_single_game.fcg");
                        request.put("id", String.valueOf(game.id));
                        request.put("stype", String.valueOf(I18NUtils.getKoSystemType(this)));
                        KORequestWorker<GameDetail> requestWorker = new KORequestWorker<GameDetail>();
                        requestWorker.doPostRequest(this, request, GameDetail.class,
                                new GameInfoCallback(this));
                    } else if (7 == game.type && game.isApp == 1) {
                        if (!NetWorkManager.getInstance().hasNetwork()) {
                            ToastUtils.showToast(this, R.string.ko_network_is_required_to_next_action);
                            break;
                        }
                        boolean isChecked = checkStorageSpace(this, info.fileSize);
                        if (isChecked) {
                            String p = RomPathManager.getInstance(this).getRomsPath(this, info.type);
                            info.filePath = p;
                            info.fileName = info.name + ".apk";

                            new StringBuilder("File name:").append(info.fileName);
                            new StringBuilder("File size:").append(info.fileSize);
                            new StringBuilder("File URL:").append(info.fileUrl);
                            new StringBuilder("File path:").append(info.filePath);
                            new StringBuilder("Game ID:").append(info.id);
                            KoGameManager.getInstance().downloadGame(info);
                        }
                    } else {
                        // Every other game opens the web download page with a primary and a spare
                        // search URL, the game, its category and its referrer. It also reports a
                        // download-click event with type "2".
                        Intent intent = new Intent(GameDetailsActivity.this, DownLoadWebActivity.class);
                        String url = SearchUrls.buildSearchUrl(info.id, info.name, info.nameEn);
                        String spareUrl = SearchUrls.buildSpareSearchUrl(info.id, info.name, info.nameEn);
                        intent.putExtra(ExtraKeys.webUrlKey, url);
                        intent.putExtra(ExtraKeys.spareWebUrlKey, spareUrl);
                        intent.putExtra(ExtraKeys.baseKeyA, game);
                        intent.putExtra(ExtraKeys.categoryIdKey, category);
                        intent.putExtra(ExtraKeys.clickGameFromKey, referrer);
                        startActivityWithBlur(intent);

                        ReportEvent reportEvent = new ReportEvent();
                        reportEvent.setEventId(UserEvents.getEventName(6));
                        reportEvent.addParam("post", "game_downclick");
                        reportEvent.putParam("gameid", String.valueOf(game.id));
                        reportEvent.putParam("type", "2");
                        reportEvent.putParam("cate", String.valueOf(category));
                        reportEvent.addParam("time", String.valueOf(game.downloadedBytes));
                        reportEvent.addParam("ref", String.valueOf(referrer));
                        StatReporter.report(this, reportEvent);
                    }
                    break;
                case 0:
                    showGamePrompt();
                    break;
                case 1:
                    showGamePrompt();
                    break;
                case 2:
                    // For status 2, emulator types 0, 2 and 4 launch in extraType mode and type 7
                    // installs the APK at filePath/fileName. Any other type does nothing.
                    switch (game.type) {
                        case 0:
                        case 2:
                        case 4:
                            GameLauncher.startGameInMode(this, game, extraType);
                            break;
                        case 7:
                            ApkUtils.install(this, new StringBuffer(info.filePath)
                                    .append(File.separator)
                                    .append(info.fileName).toString());
                            break;
                        default:
                            break;
                    }
                    break;
                case 3:
                    ToastUtils.showToast(this, R.string.ko_installing_tips,
                            info.name);
                    break;
                case 4:
                case 5:
                    GameLauncher.startGameInMode(this, game, extraType);
                    break;
                default:
                    break;
            }
        }
        // 双击放大 查看大图
        for (int i = 0; i < containers.length; i++) {
            if (v == containers[i]) {
                Intent intent = new Intent(this, PictureBrowserActivity.class);
                intent.putExtra(ExtraKeys.baseKeyA, game);
                intent.putExtra("screenshot", i);
                startActivityWithBlur(intent);
                return;
            }
        }
    }

    /**
     * Runs in this order: resolve the game, merge local state, fill the views, bind the button,
     * and finally register listeners. Binding needs copyFrom to have set status first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();
        setContentView(R.layout.ko_game_details_activity);
        // The intent extras must be present, because they are read with no null check.
        game = (GameInfo) getIntent().getExtras().getSerializable(ExtraKeys.baseKeyA);
        if (game == null) {
            isExternalGame = true;
            // 当从其他app启动进入到大厅详情页时，需要将游戏作为外部游戏处理
            Bundle extras = getIntent().getExtras();
            GameInfo info = new GameInfo();
            info.id = extras.getInt("KOExtenal_Game_ID");
            info.name = extras.getString("KOExtenal_Game_NAME");
            info.filePath = extras.getString("KOExtenal_Game_PATH");
            info.fileName = extras.getString("KOExtenal_Game_FILE_NAME");
            info.iconUrl = extras.getString("KOExtenal_Game_ICON_URL");
            info.deskIcon = extras.getString("KOExtenal_Game_HD_URL");
            info.fileSize = extras.getLong("KOExtenal_Game_FILE_SIZE");
            info.guideUrl = extras.getString("KOExtenal_Game_GUIDE_URL");
            info.language = extras.getString("KOExtenal_Game_LANG");
            info.nameEn = extras.getString("KOExtenal_Game_NAME_EN");
            info.tags = extras.getString("KOExtenal_Game_TAG");
            info.type = extras.getInt("KOExtenal_Game_TYPE");
            info.description = extras.getString("KOExtenal_Game_DESCRIPTION");
            info.screenshots = extras.getStringArray("KOExtenal_Game_SCREEN_SHOTS ");
            info.status = extras.getInt("KOExtenal_Game_STATUS ");
            info.toString();
            info.screenshots.toString();
            game = info;
            // 游戏信息入库
            GameInfo gameCopy = game;
            GameDatabase2.getInstance().insertGame(gameCopy);
        }
        // Missing extras default to category 0, referrer 2 and launch mode 4.
        category = getIntent().getExtras().getInt(
                ExtraKeys.categoryIdKey, 0);
        referrer = getIntent().getExtras().getInt(
                ExtraKeys.clickGameFromKey, 2);
        extraType = getIntent().getExtras().getInt(
                ExtraKeys.startGameFromKey, 4);

        // The local record is looked up by package name when the game has one and by id otherwise.
        // A null result makes copyFrom mark the game as status -1.
        GameInfo gi = !TextUtils.isEmpty(game.getPackageName()) ? KoGameManager
                .getInstance().getGameByPackage(game.getPackageName())
                : KoGameManager.getInstance().getGame(game.id);
        copyFrom(gi);
        containers = new AutoZoomLinearLayout[3];
        roundImageViews = new ImageView[3];
        gameNameZhView = ((TextView) findViewById(R.id.tgame_name_zh));
        gameNameEnView = ((TextView) findViewById(R.id.tgame_name_en));
        gameNameZhView.setText(game.getLocalizedName(this));
        gameNameEnView.setText(game.nameEn);

        detailsView = (GameDetailsView) findViewById(R.id.game_details_activity_gameDetailsView);
        downloadButton = (DownLoadButton) findViewById(R.id.game_details_content_downloadbutton);
        downloadButton.setOnClickListener(this);
        containers[0] = (AutoZoomLinearLayout) findViewById(R.id.game_details_content_container1);
        containers[0].setOnClickListener(this);
        containers[1] = (AutoZoomLinearLayout) findViewById(R.id.game_details_content_container2);
        containers[1].setOnClickListener(this);
        containers[2] = (AutoZoomLinearLayout) findViewById(R.id.game_details_content_container3);
        containers[2].setOnClickListener(this);
        roundImageViews[0] = (ImageView) findViewById(R.id.roundImageView0);
        roundImageViews[1] = (ImageView) findViewById(R.id.roundImageView1);
        roundImageViews[2] = (ImageView) findViewById(R.id.roundImageView2);

        // Only the first three screenshot URLs are loaded, because there are three image views.
        // With fewer URLs, the remaining views keep their default look.
        if (game.screenshots != null) {
            int radius_10 = getResources().getDimensionPixelSize(R.dimen.radius10px);
            for (int i = 0; i < 3 && i < game.screenshots.length; i++) {
                String imageUrl = game.screenshots[i];
                ImageUtils.getInstance().showImageRounded(imageUrl, roundImageViews[i],
                        R.drawable.ko_item_default_bg_big_shape, radius_10);
            }
        }
        // 填充游戏介绍
        GameDetailsView details = detailsView;
        details.gameInfo = game;
        // Type 7 games marked as apps use the app layout with free storage shown. Every other game
        // uses the emulator-game layout.
        if (details.gameInfo.type == 7 && details.gameInfo.isApp == 1) {
            details.mainGameLayout.setVisibility(View.GONE);
            details.mainAppLayout.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().showImageRounded(
                    details.gameInfo.getDisplayIconUrl(), details.gameIconView,
                    R.drawable.ko_item_default_bg_big_shape,
                    details.context.getResources().getDimensionPixelSize(R.dimen.radius10px));
            details.appTypeView.setText(details.getResources().getString(R.string.ko_gametype,
                    details.getResources().getString(R.string.ko_platform_apps)));
            details.appLangView.setText(details.getResources().getString(R.string.ko_gamelang,
                    details.gameInfo.language == null ? "" : details.gameInfo.language));
            details.appSizeView.setText(details.getResources().getString(R.string.ko_file_size,
                    FileSystemUtils.getHumanReadableSize(details.gameInfo.fileSize, false)));
            details.appMemoryView.setText(details.getResources().getString(R.string.ko_freespace,
                    details.getStorageSpace()));
            details.introView.setText(details.gameInfo.description == null ? ""
                    : details.gameInfo.description);
        } else {
            details.mainAppLayout.setVisibility(View.GONE);
            details.mainGameLayout.setVisibility(View.VISIBLE);
            String humanReadableSize = FileSystemUtils.getHumanReadableSize(details.gameInfo.fileSize, false);
            // Type -1 leaves the platform blank. Any other type is used directly as an index into
            // the platforms array.
            if (details.gameInfo.type == -1) {
                details.platformView.setText("");
            } else {
                details.platformView.setText(details.getResources().getString(R.string.ko_platform,
                        details.platforms[details.gameInfo.type]));
            }
            details.introView.setText(details.gameInfo.description == null ? ""
                    : details.gameInfo.description);
            details.langView.setText(details.getResources().getString(R.string.ko_gamelang,
                    details.gameInfo.language == null ? "" : details.gameInfo.language));
            details.categoryView.setText(details.getResources().getString(R.string.ko_gametype,
                    details.gameInfo.tags));
            details.sizeView.setText(details.getResources().getString(R.string.ko_file_size,
                    humanReadableSize));
            ImageUtils.getInstance().showImageRounded(details.gameInfo.iconUrl, details.gameIconView,
                    R.drawable.ko_item_default_bg_big_shape,
                    details.context.getResources().getDimensionPixelSize(R.dimen.radius10px));
            // The handle QR image is shown when playType contains the digit 2 or the type is below
            // 7. The image variant depends on whether the system language is Chinese.
            if (String.valueOf(details.gameInfo.playType).contains("2") || details.gameInfo.type < 7) {
                if (I18NUtils.isChineseSystem()) {
                    ImageUtils.getInstance().showImageRounded(
                            "http://tv.qrhost.example/images/qrcode/pic_info_handle_code_zh_cn.png",
                            details.handCodeView, R.drawable.ko_item_default_bg_big_shape,
                            details.context.getResources().getDimensionPixelSize(R.dimen.radius10px));
                } else {
                    ImageUtils.getInstance().showImageRounded(
                            "http://tv.qrhost.example/images/qrcode/pic_info_handle_code_en_us.png",
                            details.handCodeView, R.drawable.ko_item_default_bg_big_shape,
                            details.context.getResources().getDimensionPixelSize(R.dimen.radius10px));
                }
            }
            // 模拟器游戏默认补齐操作方式1和2
            String playTypes = String.valueOf(details.gameInfo.playType);
            if (!playTypes.contains("1") && details.gameInfo.type < 7) {
                playTypes = playTypes + "1";
            }
            if (!playTypes.contains("2") && details.gameInfo.type < 7) {
                playTypes = playTypes + "2";
            }
            // Each digit d of playTypes selects icon d - 1, and the count is capped at the number
            // of icons. For example, playType 3 on type 0 becomes "312" and shows three icons. A
            // digit of 0 or an index out of range is caught and logged, and that icon is skipped.
            int count = playTypes.length() <= details.gameTypeIcons.length ? playTypes.length()
                    : details.gameTypeIcons.length;
            for (int i = 0; i < count; i++) {
                ImageView playTypeView = new ImageView(details.context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 10, 0);
                playTypeView.setLayoutParams(params);
                try {
                    int parseInt = Integer.parseInt(String.valueOf(playTypes.charAt(i)));
                    String iconUrl = ResourceLoader.getDrawableUri(details.gameTypeIcons[parseInt - 1]);
                    ImageUtils.getInstance().showImage(iconUrl, playTypeView);
                    details.playTypeLayout.addView(playTypeView);
                } catch (Exception e) {
                    GameDetailsView.logger.e("play type index error!");
                }
            }
        }
        // The status-3 branch reuses extraFlag as an installation percentage and shows it only
        // when it is positive.
        downloadButton.bindGame(game);
        refreshProgress(game);
        if (game.status == 3) {
            int progress = game.extraFlag;
            if (progress > 0) {
                downloadButton.applyProgress(progress, false);
                downloadButton.setProgressEnable(true);
            }
        }
        operationTipsView = (ImageView) findViewById(R.id.operation_iv_tips);
        ImageUtils.getInstance().showImageFromLazyRes("ico_operation_footer_type_2.png", operationTipsView);
        operationTipsView.setVisibility(View.GONE);
        game.toString();
        // Both listeners registered here are removed in onDestroy.
        KoGameManager.getInstance().registerGameStatusListener(gameListener);
        StorageManager.getInstance().addListener(taskListener);
    }

    @Override
    protected void onDestroy() {
        // Releases the library, game-status and storage listeners before the base class tears
        // down.
        NativeLibsManager.getInstance().removeListener(emulatorListener);
        KoGameManager.getInstance().unregisterGameStatusListener(gameListener);
        StorageManager.getInstance().removeListener(taskListener);
        super.onDestroy();
    }

    private TextView gameNameZhView;// 中文名称
    private TextView gameNameEnView;// 英文名称
    int category;
    int referrer;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // A type 7 or 8 game found installed on return is marked status 4, both locally and in the
        // manager, and then rebound.
        if (game != null
                && (game.type == 7 || game.type == 8)
                && ApkUtils.isInstalled(this, game.getPackageName())) {
            game.status = 4;
            KoGameManager.getInstance().setGameStatus(game, 4);
            onConfigEvent(game);
        }
        // Clearing pendingGameId before updateNativeLibsButton means the combined library-and-game
        // bar is not restored after leaving and returning to the screen.
        pendingGameId = 0;
        updateNativeLibsButton();
        // The library listener is added only while the libraries are missing, and only once per
        // activity instance.
        if (!NativeLibsManager.getInstance().checkNativeLibsReady(this)) {
            if (emulatorListener == null) {
                emulatorListener = new NativeLibsListener(this, (byte) 0);
                NativeLibsManager.getInstance().addListener(emulatorListener);
            }
        }
        detailsView.updateStorageStatus();
        super.onResume();
        // 如果外部参数中 获取焦点id 则梳理焦点
        if (focusId != 0) {
            if (getWindow().getDecorView() != null) {
                Handler handler = new Handler();
                handler.postDelayed(new GameDetailsFocusTask(this), 600);
            }
        }
    }

    /**
     * game status change监听器.
     */
    private GameStatusListener gameListener = new GameStatusListener(this);
    /**
     * 侦听下载任务的监听器.
     */
    private DelayedRefreshListener taskListener = new DelayedRefreshListener(this);
}
