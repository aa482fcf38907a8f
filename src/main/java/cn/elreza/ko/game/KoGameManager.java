/*
 * Keeps an in-memory list of game records, mirrored in the SQLite tables game and game_recycler,
 * and keeps each record's numeric status in step with download tasks, package and plugin installs,
 * storage events and game files found on disk. The instance init method runs once and wires
 * everything up: the database and receivers, a reconcile pass over stored rows
 * (refreshGameStates), the extension table, a background scan, the download engine, and finally
 * re-queuing unfinished downloads. Download task callbacks come in through handleDownloadState,
 * which turns task codes into game status, saves the status, then calls the registered
 * GameEventListener objects through dispatchDownloadStatus. Every removal goes through
 * removeGameById, which drops the game from the list and from both tables and then notifies
 * listeners. containsGame, containsPackage and removeUnavailableGames walk games without a null
 * check, so init must run before them.
 */
package cn.elreza.ko.game;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.elreza.ko.R;
import cn.elreza.ko.download.DownloadManager;
import cn.elreza.ko.download.DownloadNetworkListener;
import cn.elreza.ko.download.DownloadManager$StorageBroadcastReceiver;
import cn.elreza.ko.download.db.DownloadDao;
import cn.elreza.ko.download.db.DownloadStorage;
import cn.elreza.ko.download.task.DownloadException;
import cn.elreza.ko.download.task.DownloadInfo;
import cn.elreza.ko.download.task.DownloadState;
import cn.elreza.ko.download.task.DownloadManager2;
import cn.elreza.ko.game.config.DownloadProgress;
import cn.elreza.ko.game.config.FileItem;
import cn.elreza.ko.game.config.GameDetail;
import cn.elreza.ko.game.config.GameSummary;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.gm.database.GameDatabase2;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.managers.ExternalStoragesManager;
import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.plugin.framework.manager.PluginsManager;
import cn.elreza.ko.util.ApkUtils;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.CIDUtils;
import cn.elreza.ko.util.FileSystemBasicUtils;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.ko.util.PackageUtils;
import cn.elreza.ko.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 游戏管理者 <br/>
 */
public class KoGameManager {
    public final static Logger logger = Logger.getLogger(KoGameManager.class);

    /**
     * game box 包名列表
     */
    private static final String[] gameBoxPackages = new String[]{"cn.elreza.tv.gamebox"};

    /**
     * 实例
     */
    private static KoGameManager instance;

    /**
     * Game 监听集合
     */
    private Vector<GameEventListener> gameStatusListeners;

    /**
     * APP context
     */
    public Context context;

    /**
     * Handler to deliver message to main thread
     */
    public Handler mainHandler;

    /**
     * 监听 Package 添加、替换、移除广播
     */
    public PackageChangeReceiver packageReceiver;
    /**
     * 监听插件添加、移除、添加失败广播
     */
    public PluginChangeReceiver pluginReceiver;

    /**
     * Set once by init from GameDatabase2.getInstance(); the status, file-info, restore and delete
     * SQL in this class all runs through its dbHelper, and each of those steps is skipped when
     * dbHelper is null.
     */
    public GameDatabase2 gameDatabase;

    /**
     * Assigned in init; init also fills this manager's context, network listener and storage
     * receiver, but only while its context is still null.
     */
    public DownloadManager downloadManager;

    /**
     * Registered with DownloadManager in init and constructed with this manager, so task state
     * changes can reach handleDownloadState.
     */
    public DownloadStatusListener downloadListener;

    /**
     * Maps a lowercased extension to the type code given to putExtensions in init; parseLocalFile
     * accepts a file when its extension is a key here or its name ends in ".zip".
     */
    public Map<String, Integer> extensionTypes;

    /**
     * Cache of all known games, created empty by init; lookups by id, package or path are linear
     * scans that return the first match, and getAllGames hands out a sorted copy.
     */
    public List<GameInfo> games;

    /**
     * deleted games
     */
    public List<GameInfo> deletedGames;

    /**
     * Created lazily by unzipGameFile as a fixed pool of three threads, so at most three unzip
     * jobs run at the same time.
     */
    public ExecutorService executor;

    /**
     * Created only by requestInstalledGames when there is no network; while it is non-null, later
     * offline calls do not register a second listener.
     */
    public NetworkChangeListener networkListener;

    /**
     * Added to externalStoragesManager in init so that storage mount and removal events reach this
     * manager.
     */
    public StorageEventCallback storageListener;
    public ExternalStoragesManager externalStoragesManager;

    /**
     * Set to true whenever requestInstalledGames or searchLocalGames actually starts a server
     * request.
     */
    boolean serverRequested;

    /**
     * Starts at 0; handleDownloadState auto-installs a finished type 7 download only while this is
     * 0 or less.
     */
    public int activeTaskCount;
    /**
     * True from the constructor; it is the auto-install switch checked in handleDownloadState.
     */
    boolean autoInstall;
    /**
     * Created by startLoading before the scan thread starts; searchLocalGames posts what=2
     * messages to it for known games whose status is not 4.
     */
    LocalGameScanHandler messageHandler;

    /**
     * 正在准备/进行的游戏 id
     */
    public int currentGameId;
    public int playingGameId;

    /**
     * unfinished Games
     */
    private List<GameInfo> unfinishedGames;

    /**
     * Private, so getInstance is the only source of the single manager; context, games and
     * database stay null until init runs.
     */
    private KoGameManager() {
        this.gameStatusListeners = new Vector<>();
        this.autoInstall = true;
        this.activeTaskCount = 0;
        this.mainHandler = null;
        this.networkListener = null;
        this.serverRequested = false;
    }

    /**
     * Double-checked creation: the unlocked null test skips the lock on later calls, and the
     * second test inside the lock stops two threads that both saw null from each making a manager.
     */
    public static KoGameManager getInstance() {
        if (instance == null) {
            synchronized (KoGameManager.class) {
                if (instance == null) {
                    instance = new KoGameManager();
                }
            }
        }
        return instance;
    }

    /**
     * Converts a download task state into a DownloadProgress, copying length, speed and finished
     * bytes and remapping the status: 100 or 106 become 0, 101 becomes 1, 103 becomes 2, 104 or
     * 107 become 7, and any other code becomes 8. For example, a task in state 107 yields a
     * progress whose status is 7.
     */
    private static DownloadProgress buildDownloadStatus(int gameId, DownloadState downloadState) {
        int convertTaskStatusToGameStatus;
        DownloadProgress progress = new DownloadProgress(gameId);
        switch (downloadState.status) {
            case 100:
            case 106:
                convertTaskStatusToGameStatus = 0;
                break;
            case 101:
                convertTaskStatusToGameStatus = 1;
                break;
            case 103:
                convertTaskStatusToGameStatus = 2;
                break;
            case 104:
            case 107:
                convertTaskStatusToGameStatus = 7;
                break;
            default:
                convertTaskStatusToGameStatus = 8;
                break;
        }
        progress.status = convertTaskStatusToGameStatus;
        progress.length = downloadState.length;
        progress.downloadSpeed = downloadState.downloadSpeed;
        progress.finished = downloadState.finished;
        return progress;
    }

    /**
     * 系统启动加载游戏
     */
    final void startLoading() {
        // The handler is created once and reused on later calls; it must exist before the scan
        // thread runs, because searchLocalGames posts messages to it.
        if (messageHandler == null) {
            messageHandler = new LocalGameScanHandler(this);
        }
        // Each call starts a new scan thread, so calling this twice runs two scans at the same
        // time.
        new ExternalStorageScanThread(this).start();
    }

    /**
     * Picks name or nameEn depending on whether the system language is Chinese. A positive status
     * is passed as a second format argument: error code 3 gives getString(id, name, "3"). Zero or
     * a negative value formats with the name only, which is why dispatchDownloadStatus passes 0
     * for success messages.
     */
    private void showStatusToast(GameInfo gameInfo, int messageResId, int status) {
        String message;
        String gameName = gameInfo.name;
        if (!I18NUtils.isChineseSystem(this.context)) {
            gameName = gameInfo.nameEn;
        }
        if (status > 0) {
            message = context.getString(messageResId, gameName, String.valueOf(status));
        } else {
            message = context.getString(messageResId, gameName);
        }
        ToastUtils.showToast(this.context, message);
    }

    /**
     * 向服务器查询已安装的非系统应用对应的游戏信息；无网络时等待网络恢复
     */
    static void requestInstalledGames(KoGameManager gameManager) {
        // With no network this method sends nothing; it registers a listener instead, which is
        // expected to call it again once the network is back.
        if (NetWorkManager.getInstance().hasNetwork()) {
            gameManager.serverRequested = true;
            // Flag 0 returns the plain ApplicationInfo list of every installed package; the loop
            // below reduces it to candidate game packages.
            List<ApplicationInfo> installedApplications = gameManager.context.getPackageManager().getInstalledApplications(0);
            List<String> packageNames = new ArrayList<>();
            int size = installedApplications.size();
            for (int i = 0; i < size; i++) {
                ApplicationInfo info = installedApplications.get(i);
                String packageName = info.packageName;
                // Keeps only non-empty package names of non-system apps that no cached game
                // already claims, so packages already tracked are never asked about again.
                if (info != null && !TextUtils.isEmpty(packageName) && !AppUtils.isSystemApp(info) && !gameManager.containsPackage(packageName)) {
                    packageNames.add(info.packageName);
                }
            }
            // Copies the list into an array because putArray takes a String array.
            String[] pkgNames = new String[packageNames.size()];
            for (int i = 0; i < pkgNames.length; i++) {
                pkgNames[i] = packageNames.get(i);
            }
            new StringBuilder("pkgNames:").append(Arrays.toString(pkgNames));
            ServerConfigsManager.ServerConfig config = ServerConfigsManager.getServerConfigs();
            // Builds a POST to the configured server with plain parameters; the reply is parsed as
            // a GameSummary array and handed to InstalledGamesCallback together with this manager.
            KORequest koRequest = new KORequest(config.snsKoboxServer, com.calvilio.callback.HostConfig.getServiceName(4), "apks_getfromname.do");
            koRequest.isParamRequireEncrypt = false;
            koRequest.putArray("pkgNames", pkgNames);
            KORequestWorker<GameSummary[]> koRequestWorker = new KORequestWorker<>();
            koRequestWorker.isResponseEncrypted = false;
            koRequestWorker.doPostRequest(gameManager.context, koRequest, GameSummary[].class, new InstalledGamesCallback(gameManager));
        } else if (gameManager.networkListener == null) {
            gameManager.networkListener = new NetworkChangeListener(gameManager);
            NetWorkManager.getInstance().registerNetWorkChangeListener(gameManager.networkListener);
        }
    }

    /**
     * Called after a game file has been extracted. It stores the extracted file's directory, name
     * and length in the cached game and in the database, then sets status 4 in both. getInstance()
     * returns the same manager as gameManager, because the private constructor allows only the
     * singleton.
     */
    static void updateUnzipGameInfo(KoGameManager gameManager, int gameId, File file) {
        GameInfo game = gameManager.getGame(gameId);
        if (game == null) {
            logger.e("updateUnzipGameInfo game == null");
        } else {
            String parent = file.getParent();
            String name = file.getName();
            long length = file.length();
            game.filePath = parent;
            game.fileName = name;
            game.fileSize = length;
            game.status = 4;
            GameDatabase2.getInstance().updateFileInfo(game.id, parent, name, length);
            getInstance().updateGameStatus(game.id, 4);
        }
    }

    /**
     * Merges a game found on disk. A known id has its path and status refreshed unless its status
     * is 1, 5 or 4. An unknown game is added unless isSpecialGame matches it. For type 6,
     * getStatusForFile picks the status: "pac.zip" gives 2 and "pac.iso" gives 4. Every other type
     * gets 4.
     */
    static void addLocalGame(KoGameManager gameManager, GameInfo game) {
        int status = 4;
        GameInfo tempGame = gameManager.getGame(game.id);
        new StringBuilder("addLocalGame tempGame:").append(tempGame);
        if (tempGame != null) {
            // Statuses 1, 5 and 4 are left as they are, so a game already in one of those states
            // is not reset by a rescan.
            if (tempGame.status != 1 && tempGame.status != 5 && tempGame.status != 4) {
                if (game.type == 6) {
                    status = getStatusForFile(game.fileName);
                }
                tempGame.status = status;
                tempGame.filePath = game.filePath;
                tempGame.fileName = game.fileName;
                gameManager.updateGameStatus(tempGame.id, status);
                if (tempGame != null) {
                    gameManager.gameDatabase.updateFileInfo(tempGame.id, tempGame.filePath, tempGame.fileName, tempGame.fileSize);
                }
                gameManager.dispatchStatusChange(tempGame, tempGame.status);
            }
        } else if (!isSpecialGame(game)) {
            // New games get their status before addGame, so the row that addGame inserts already
            // holds it.
            game.status = game.type == 6 ? getStatusForFile(game.fileName) : status;
            gameManager.addGame(game);
            gameManager.dispatchStatusChange(game, game.status);
        }
    }

    /**
     * 根据下载任务状态更新游戏状态并通知监听者
     */
    static void handleDownloadState(KoGameManager gameManager, GameInfo game, DownloadState downloadState) {
        game.downloadDuration = downloadState.duration;
        int taskStatus = downloadState.status;
        // Task 103: a type 7 game gets status 2 and waits for install. Types 6 and 8 get status 2
        // and are handed to the unzip pool. Any other type becomes status 4 at once and has its
        // last-play time stamped.
        if (taskStatus == 103) {
            if (game.type != 7) {
                if (game.type != 6 && game.type != 8) {
                    game.status = 4;
                    gameManager.updateLastPlayTime(game, System.currentTimeMillis());
                } else {
                    game.status = 2;
                    gameManager.unzipGameFile(game);
                }
            } else {
                game.status = 2;
            }
            gameManager.updateGameStatus(game.id, game.status);
        } else if (taskStatus == 101) {
            if (game.status != 1) {
                game.status = 1;
                gameManager.updateGameStatus(game.id, game.status);
            }
        } else if (taskStatus != 100 && taskStatus != 106) {
            if (taskStatus == 104) {
                if (game.status != 7) {
                    game.status = 7;
                    gameManager.updateGameStatus(game.id, game.status);
                }
            } else if (taskStatus != 105 && taskStatus != 108) {
                if (taskStatus == 107 && game.status != 7) {
                    game.status = 7;
                    gameManager.updateGameStatus(game.id, game.status);
                }
            } else {
                // A type 7 game whose app or plugin is already installed is brought back from
                // game_recycler instead of deleted; the early return skips the listener dispatch
                // and the auto-install check below.
                if (game.type == 7 && (ApkUtils.isInstalled(gameManager.context, game.getPackageName()) || ApkUtils.isPluginInstalled(gameManager.context, game.getPackageName()))) {
                    GameInfo restored = gameManager.restoreGame(game);
                    gameManager.updateGameStatusByPackage(restored.getPackageName(), restored.status);
                    return;
                }
                // The leftover download file is deleted without a toast, and the removal toast is
                // shown only when the task code is 105.
                gameManager.deleteInstallFile(game, false);
                gameManager.removeGameById(game.id, taskStatus == 105);
            }
        } else if (game.status != 0) {
            game.status = 0;
            gameManager.updateGameStatus(game.id, game.status);
        }
        // Listeners get the raw task state only after the game status above has been stored.
        gameManager.dispatchDownloadStatus(game, downloadState);
        // Auto-install needs all of these: no active task count, a finished task (103),
        // autoInstall on, and a type 7 game.
        if (gameManager.activeTaskCount <= 0 && taskStatus == 103 && gameManager.autoInstall && game.type == 7) {
            gameManager.installGame(gameManager.context, game);
        }
    }

    /**
     * Searches two fixed folder names under rootPath; each one is walked recursively by
     * searchLocalGames.
     */
    static void searchGameBoxDirs(KoGameManager gameManager, String rootPath) {
        String[] dirNames = {"VSGameBox", "KOGameBox"};
        for (int i = 0; i < dirNames.length; i++) {
            gameManager.searchLocalGames(new File(rootPath, dirNames[i]));
        }
    }

    static void onPackageStatusChanged(KoGameManager gameManager, String packageName, int status) {
        gameManager.updateGameStatusByPackage(packageName, status);
    }

    /**
     * 把数据库中尚未在内存列表里的游戏加入列表
     */
    final void initLocalGamesFromDB() {
        // Adds rows from the database whose id is not cached yet, so calling this again does not
        // duplicate games.
        for (GameInfo game : gameDatabase.listGames()) {
            if (!containsGame(game.id)) {
                games.add(game);
            }
        }
    }

    /**
     * Reconciles the games with disk and installs. A game whose local file exists gets status 4,
     * or 2 for type 7. A game whose file is missing is deleted if its status is -1, if it is a
     * type 7 game at status 4 that is no longer installed, or if it is a non-type-7 game at status
     * 2 or 4. Surviving games at status 0 or 1 are collected as unfinished. Finally, installed
     * type 7 games are forced to status 4.
     */
    private void refreshGameStates() {
        List<GameInfo> listGames = gameDatabase.listGames();
        if (!listGames.isEmpty()) {
            games.addAll(listGames);
        }
        ArrayList<GameInfo> gamesToRemove = new ArrayList<>();
        // Replaced on each call; init passes this list to cleanTempDirs, which re-queues the
        // downloads it holds.
        unfinishedGames = new ArrayList<>();
        if (games != null && !games.isEmpty()) {
            for (GameInfo gameInfo : games) {
                if (new File(gameInfo.getLocalFilePath()).exists()) {
                    int newStatus;
                    // Example: a type 6 game at status 2 whose file exists falls to the second
                    // test and still gets 4; only type 7 gets 2 here.
                    if (gameInfo.type == 6 && gameInfo.status == 4) {
                        newStatus = 4;
                    } else if (gameInfo.type != 7) {
                        newStatus = 4;
                    } else {
                        newStatus = 2;
                    }
                    gameInfo.status = newStatus;
                    updateGameStatus(gameInfo.id, newStatus);
                } else {
                    boolean toDelete;
                    int status = gameInfo.status;
                    if (gameInfo.status == -1) {
                        toDelete = true;
                    } else if (status == 4 && gameInfo.type == 7) {
                        String packageName = gameInfo.getPackageName();
                        toDelete = !ApkUtils.isPluginInstalled(this.context, packageName) && !ApkUtils.isInstalled(this.context, packageName);
                    } else {
                        toDelete = (status == 2 || status == 4) && gameInfo.type != 7 && !new File(gameInfo.getLocalFilePath()).exists();
                    }
                    if (toDelete) {
                        gamesToRemove.add(gameInfo);
                    } else if (gameInfo.status == 0 || gameInfo.status == 1) {
                        unfinishedGames.add(gameInfo);
                    }
                }
                // Runs for every type 7 game, whether or not its file exists, so an app installed
                // outside this manager is marked 4 even while its installer file is still present.
                if (gameInfo.type == 7) {
                    if (gameInfo.status != 4 && (ApkUtils.isInstalled(this.context, gameInfo.getPackageName()) || ApkUtils.isPluginInstalled(this.context, gameInfo.getPackageName()))) {
                        setGameStatus(gameInfo, 4);
                    }
                }
            }
            // Removal waits until after the loop, because removeGameById changes games and would
            // break the iteration over it.
            Iterator<GameInfo> it = gamesToRemove.iterator();
            while (it.hasNext()) {
                removeGameById(it.next().id, false);
            }
        }
    }

    /**
     * 清理临时文件
     *
     * @param unfinishedGames unfinished games to download again
     */
    private void cleanTempDirs(List<GameInfo> unfinishedGames) {
        File mSystem = new File(FileSystemUtils.getSDCardPathWithSeparator(this.context).concat(FileSystemBasicUtils.getKORootDirNameWithPidChannel()).concat("/.System"));
        if (mSystem.exists() && mSystem.isDirectory()) {
            File cache = mSystem.getParentFile();
            FileSystemUtils.deleteDirectoryFilesByExtention(cache, ".td");
            FileSystemUtils.deleteDirectoryFilesByExtention(cache, ".td.cfg");
            for (GameInfo game : unfinishedGames) {
                downloadGame(game);
            }
            FileSystemUtils.deleteDirectory(mSystem);
        }
    }

    /**
     * Searches deletedGames, which onGameStatusChanged fills on status -1, and returns the first
     * game with that package; an empty package gives null.
     */
    static GameInfo getDeletedGameByPackage(KoGameManager gameManager, String packageName) {
        if (TextUtils.isEmpty(packageName) || gameManager.games == null) {
            return null;
        }
        for (GameInfo game : gameManager.deletedGames) {
            if (packageName.equals(game.getPackageName())) {
                return game;
            }
        }
        return null;
    }

    /**
     * Does nothing when the local file is absent; when it exists, the toast is shown only if
     * remind is true.
     */
    private void deleteInstallFile(GameInfo gameInfo, boolean remind) {
        File file = new File(gameInfo.getLocalFilePath());
        if (file.exists()) {
            file.delete();
            String gameName = gameInfo.name;
            if (!I18NUtils.isChineseSystem(this.context)) {
                gameName = gameInfo.nameEn;
            }
            if (remind) {
                ToastUtils.showToast(this.context, this.context.getString(R.string.ko_game_install_file_delete, gameName));
            }
        }
    }

    /**
     * 查找本地游戏
     *
     * @param fileInfo
     */
    private void searchLocalGames(File fileInfo) {
        new StringBuilder("searchForLocalGame:").append(fileInfo.getPath());
        if (fileInfo.exists() && fileInfo.canRead() && fileInfo.isDirectory()) {
            if ("roms".equalsIgnoreCase(fileInfo.getName())) {
                for (FileItem fileItem : scanLocalFiles(fileInfo.getPath())) {
                    if (fileItem.isDirectory) {
                        new StringBuilder("FIND GAME : ").append(fileItem.path);
                        GameInfo mGame = getGameByFilePath(fileItem.path);
                        if (mGame == null) {
                            File file = new File(fileItem.path);
                            if (NetWorkManager.getInstance().hasNetwork()) {
                                this.serverRequested = true;
                                // Without a CID there is nothing to look up, so no request is sent
                                // for that file.
                                String mCid = CIDUtils.getCidHex(file);
                                long mSize = file.length();
                                new StringBuilder("KoGameManager requestGameInfo : ").append(file.getPath()).append("  cid:  ").append(mCid).append(", filesize: ").append(mSize);
                                if (!TextUtils.isEmpty(mCid)) {
                                    ServerConfigsManager.ServerConfig config = ServerConfigsManager.getServerConfigs();
                                    KORequest koRequest = new KORequest(config.snsKoboxServer, "", "getOnlineGameInfo.do");
                                    koRequest.isParamRequireEncrypt = false;
                                    koRequest.put("fileCid", mCid);
                                    koRequest.put("sysLanguage", String.valueOf(I18NUtils.getKoSystemType(this.context)));
                                    koRequest.put("fileSize", String.valueOf(mSize));

                                    KORequestWorker<GameDetail> koRequestWorker = new KORequestWorker<>();
                                    koRequestWorker.isResponseEncrypted = false;
                                    new StringBuilder("doRequest:").append(koRequest.toString());
                                    // The callback receives the file and its CID so the reply can
                                    // be matched to the file that was scanned.
                                    koRequestWorker.doPostRequest(this.context, koRequest, GameDetail.class, new GameInfoCallback(this, file, mCid));
                                }
                            }
                        } else if (mGame.status != 4) {
                            // Message what=2 carries the known game as obj, for the handler to
                            // process on its own looper.
                            Message mExtractFileMsg = messageHandler.obtainMessage(2);
                            mExtractFileMsg.obj = mGame;
                            messageHandler.sendMessage(mExtractFileMsg);
                        }
                    }
                }
                return;
            }
            // Directories not named "roms" are only walked further; listFiles returns null for
            // unreadable folders, and that case is skipped.
            File[] subFiles = fileInfo.listFiles();
            if (subFiles != null) {
                for (File subFile : subFiles) {
                    if (subFile.isDirectory()) {
                        searchLocalGames(subFile);
                    }
                }
            }
        }
    }

    /**
     * Lists one level only and never recurses. Entries rejected by parseLocalFile are dropped, and
     * an empty path or a non-directory gives an empty list.
     */
    private List<FileItem> scanLocalFiles(String path) {
        long timeStart = System.currentTimeMillis();

        List<FileItem> items = new ArrayList<>();
        if (!TextUtils.isEmpty(path)) {
            File pathFile = new File(path);
            if (pathFile.exists() && pathFile.isDirectory()) {
                File[] files = pathFile.listFiles();
                if (files != null) {
                    for (File file : files) {
                        FileItem item = parseLocalFile(file);
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
            }
        }

        long timeEnd = System.currentTimeMillis();
        new StringBuilder("scanLocalFiles(").append(path).append(") cost ").append(String.format("%.3f", (timeEnd - timeStart) / 1000.0f));
        return items;
    }

    /**
     * 移除已不可用的游戏（未安装的 APK 游戏或位于指定路径下的游戏）并取消其下载
     */
    static void removeUnavailableGames(KoGameManager gameManager, String path) {
        // Collects first and removes afterwards, so games is not changed while it is being
        // iterated. A type 7 game is kept while its plugin or app is installed. Any other game is
        // dropped when filePath contains path, which is a substring match: path "/mnt/usb" also
        // matches "/mnt/usb1/roms". Each dropped game's download is cancelled by fileUrl.
        List<GameInfo> toRemove = new ArrayList<>();
        for (GameInfo game : gameManager.games) {
            if (game.type == 7) {
                if (game.isPlugin ? PluginsManager.getInstance().isPluginInstalled(gameManager.context, game.getPackageName())
                        : PackageUtils.isInstallApp(gameManager.context, game.getPackageName())) {
                    continue;
                }
                toRemove.add(game);
                continue;
            }
            if (game.filePath.contains(path)) {
                toRemove.add(game);
            }
        }
        for (GameInfo game : toRemove) {
            gameManager.removeGameById(game.id, false);
            DownloadManager.cancelDownload(game.fileUrl);
        }
    }

    /**
     * Ids of 0 or less, or a list not yet created, give null.
     */
    public final GameInfo getGame(int gameId) {
        if (gameId <= 0 || this.games == null) {
            return null;
        }
        for (GameInfo game : this.games) {
            if (gameId == game.id) {
                return game;
            }
        }
        return null;
    }

    /**
     * Returns the first cached game whose package equals packageName; an empty name or an
     * uncreated list gives null.
     */
    public final GameInfo getGameByPackage(String packageName) {
        if (TextUtils.isEmpty(packageName) || this.games == null) {
            return null;
        }
        for (GameInfo game : this.games) {
            if (packageName.equals(game.getPackageName())) {
                return game;
            }
        }
        return null;
    }

    /**
     * Skips hidden names and names containing "neogeo" or "pgm". A file is accepted if its
     * lowercased extension is a key in extensionTypes or its name ends in ".zip". The ".zip" test
     * is case-sensitive, so "A.ZIP" passes only if "zip" is in the map. A regular file gives an
     * item with isDirectory true; a non-empty directory gives false. The md5 field holds the file
     * name and the name field holds the parent path.
     */
    public final FileItem parseLocalFile(File file) {
        FileItem item = null;
        if (file != null && file.exists() && file.canRead()) {
            String name = file.getName();
            String extension = FileSystemUtils.getExtensionWithoutDot(file.getPath()).toLowerCase(Locale.getDefault());
            if (!name.startsWith(".") && (extensionTypes.containsKey(extension) || name.endsWith(".zip")) &&
                    !name.contains("neogeo") && !name.contains("pgm")) {
                if (!file.isDirectory()) {
                    item = new FileItem();
                    item.isDirectory = true;
                    item.path = file.getPath();
                    item.md5 = file.getName();
                    item.name = file.getParent();
                    item.size = file.length();
                } else if (!file.getName().startsWith(".") && file.list() != null && file.list().length > 0) {
                    item = new FileItem();
                    item.path = file.getPath();
                    item.md5 = file.getName();
                    item.name = file.getParent();
                    item.size = file.length();
                    item.isDirectory = false;
                }
            }
        }
        return item;
    }

    /**
     * Acts only on a cached type 7 game. It uses the cached copy for the file path but the
     * argument's isPlugin and package. A plugin whose file exists is installed through
     * PluginsManager; an app whose file exists goes to ApkUtils.install. An app already installed
     * is marked 4. When neither a file nor an install exists, the game is removed with a toast.
     */
    public final void installGame(Context context, GameInfo game) {
        boolean mPluginInstalled;
        boolean mApkInstalled;
        File mFile;

        GameInfo image = getGame(game.id);
        if (context != null && image != null && image.type == 7) {
            mFile = new File(image.getLocalFilePath());
            if (game.isPlugin) {
                if (mFile.exists()) {
                    PluginsManager.getInstance().install(context, image.getLocalFilePath());
                    onGameStatusChanged(image, 6);
                    return;
                }
                mPluginInstalled = ApkUtils.isPluginInstalled(context, game.getPackageName());
                if (mPluginInstalled) {
                    return;
                }
            } else if (mFile.exists()) {
                ApkUtils.install(context, image.getLocalFilePath());
                return;
            } else {
                mApkInstalled = ApkUtils.isInstalled(context, game.getPackageName());
                if (mApkInstalled) {
                    onGameStatusChanged(image, 4);
                    return;
                }
            }
            removeGameById(game.id, true);
        }
    }

    /**
     * 添加游戏或恢复游戏
     *
     * @param game
     */
    final void addGame(GameInfo game) {
        new StringBuilder("addGame(Game pGame):").append(game.toString());
        if (!containsGame(game.id)) {
            game.createTime = System.currentTimeMillis();
            games.add(game);
            gameDatabase.insertGame(game);
        }
    }

    /**
     * Moves the row from game_recycler back into game, then reloads it from the database. Every
     * cached entry with that id is replaced with the fresh object; if no entry has the id, the
     * fresh object is appended. Database errors are logged and the reload still runs.
     */
    final GameInfo restoreGame(GameInfo game) {
        GameInfo ret = null;
        if (game != null) {
            GameDatabase2 database = this.gameDatabase;
            int gameId = game.id;
            if (!(database.dbHelper == null || gameId <= 0)) {
                SQLiteDatabase db = database.dbHelper.getWritableDatabase();
                try {
                    // "insert or replace" overwrites any game row that already has this id, so the
                    // restored copy wins.
                    db.execSQL("insert or replace into game select * from game_recycler where id = ?", new Object[]{Integer.valueOf(gameId)});
                    db.execSQL("delete from game_recycler where id = ?", new Object[]{Integer.valueOf(gameId)});
                } catch (Exception e) {
                    GameDatabase2.LOG.e("restoreGame.error : " + e.getMessage());
                }
            }

            // 刷新从数据库获取的最新game数据
            ret = gameDatabase.getGame(game.id);

            // 替换内存缓存中的游戏
            boolean isGameInCache = false;
            for (int i = 0; i < this.games.size(); i++) {
                if (this.games.get(i).id == game.id) {
                    this.games.set(i, ret);
                    isGameInCache = true;
                }
            }

            // 缓存中没有时追加
            if (!isGameInCache) {
                this.games.add(ret);
            }

        } else {
            logger.ee("restoreGame(), pGame is null.");
        }
        return ret;
    }

    /**
     * Returns true for a non-type-7 game only when its file existed and was deleted, and the game
     * is then removed with a toast. For type 7, the plugin or app uninstall is started and true is
     * returned at once, while the game stays in the list here.
     */
    public final boolean deleteGame(GameInfo game) {
        new StringBuilder("deleteGame:").append(game.toString());
        int gameId = game.id;
        if (containsGame(gameId)) {
            GameInfo mGame = getGame(gameId);
            if (mGame.type != 7) {
                File newFile = new File(mGame.getLocalFilePath());
                if (newFile.exists() && newFile.delete()) {
                    removeGameById(mGame.id, true);
                    return true;
                }
            } else {
                String packageName = mGame.getPackageName();
                if (!TextUtils.isEmpty(packageName)) {
                    if (mGame.isPlugin) {
                        ApkUtils.uninstallPlugin(this.context, packageName);
                        return true;
                    }
                    ApkUtils.uninstallApk(this.context, packageName);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 系统控制：暂停所有下载任务
     */
    public static void pauseAllDownloads() {
        // getInstance() runs first, which creates the DownloadManager singleton if needed before
        // the static call.
        DownloadManager.getInstance();
        DownloadManager.pauseAllDownloadTasks();
    }

    /**
     * 系统控制：恢复所有下载任务
     */
    public static void resumeAllDownloads() {
        DownloadManager.getInstance();
        DownloadManager.resumeAllDownloadTasks();
    }

    /**
     * 下载游戏
     *
     * @param game
     */
    public final void downloadGame(GameInfo game) {
        if (game != null) {
            new StringBuilder("downloadGame:").append(game.toString());
            String gameUrl = game.fileUrl;
            long size = game.fileSize;
            String fileName = game.getDownloadFileName();
            String savePath = game.filePath;
            String saveSample = game.fileCid;
            addGame(game);
            DownloadManager.getInstance();
            DownloadManager.requestDownload(new DownloadInfo(gameUrl, fileName, savePath, saveSample, size));
        }
    }

    /**
     * Downloads are keyed by fileUrl, so pause, resume and cancel reach every task that uses the
     * same URL.
     */
    public static void resumeDownload(GameInfo game) {
        String downloadUrl = game.fileUrl;
        DownloadManager.getInstance();
        DownloadManager.resumeDownload(downloadUrl);
    }

    public static void pauseDownload(GameInfo game) {
        new StringBuilder("pauseDownloadGame:").append(game);
        String downloadUrl = game.fileUrl;
        DownloadManager.getInstance();
        DownloadManager.pauseDownload(downloadUrl);
    }

    public static void cancelDownload(GameInfo game) {
        String downloadUrl = game.fileUrl;
        DownloadManager.getInstance();
        DownloadManager.cancelDownload(downloadUrl);
    }

    public static void prepare() {
    }

    public static void init() {
    }

    public static void initReporter() {
    }

    public static void release() {
    }

    /**
     * Matches the package against gameBoxPackages; addLocalGame uses this to keep those packages
     * from being added as local games.
     */
    public static boolean isSpecialGame(GameInfo game) {
        for (int i = 0; i < gameBoxPackages.length; i++) {
            if (game.getPackageName().equals(gameBoxPackages[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a new list sorted by GameInfo's natural order. The elements are the cached objects
     * themselves, so changing a game changes the cache, but reordering the list does not.
     */
    public final List<GameInfo> getAllGames() {
        List<GameInfo> mList = new ArrayList<>();
        if (this.games != null) {
            for (GameInfo game : this.games) {
                mList.add(game);
            }
            Collections.sort(mList);
        }
        return mList;

    }

    /**
     * Only games at status 4.
     */
    public final List<GameInfo> getFinishedGames() {
        List<GameInfo> mList = new ArrayList<>();
        if (this.games != null) {
            for (GameInfo game : this.games) {
                if (game.status == 4) {
                    mList.add(game);
                }
            }
        }
        return mList;
    }

    /**
     * Statuses 0 and 1, the same pair refreshGameStates sets aside as unfinished.
     */
    public final List<GameInfo> getWaitingGames() {
        List<GameInfo> mList = new ArrayList<>();
        if (this.games != null) {
            for (GameInfo game : this.games) {
                if (game.status == 1 || game.status == 0) {
                    mList.add(game);
                }
            }
        }
        return mList;
    }

    /**
     * A live download task wins and is mapped by buildDownloadStatus. With no task, the cached
     * game's status is returned. A null or uncached game gives null.
     */
    public final DownloadProgress getDownloadStatus(GameInfo game) {
        if (game != null) {
            String downloadUrl = game.fileUrl;
            DownloadManager.getInstance();
            DownloadState downloadState = DownloadManager.getTaskInfo(downloadUrl);
            new StringBuilder("DownloadStatus :").append(downloadState);
            if (downloadState != null) {
                return buildDownloadStatus(game.id, downloadState);
            }
            GameInfo cachedGame = getGame(game.id);
            if (cachedGame != null) {
                return new DownloadProgress(game.id, cachedGame.status);
            }
        }
        return null;
    }

    /**
     * Ids of 0 or less never match, so callers never treat an unset id as cached.
     */
    private boolean containsGame(int gameId) {
        if (gameId > 0) {
            for (GameInfo game : this.games) {
                if (game.id == gameId) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean containsPackage(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            for (GameInfo game : this.games) {
                if (packageName.equals(game.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each game's local path goes through File.getPath, which drops a trailing separator, but
     * filePath is compared as given. So "/r/a.nes" matches a game stored as "/r/a.nes", and a
     * filePath ending in "/" does not.
     */
    public final GameInfo getGameByFilePath(String filePath) {
        if (TextUtils.isEmpty(filePath) || this.games == null) {
            return null;
        }
        for (GameInfo game : this.games) {
            if (filePath.equals(new File(game.getLocalFilePath()).getPath())) {
                return game;
            }
        }
        return null;
    }

    /**
     * Requires status 4 or 5, then checks that the install or the file still exists. This method
     * has a side effect: a game that is gone is removed here, with a toast.
     */
    public final boolean isGameAvailable(int gameId) {
        boolean exists;
        GameInfo gameById = getGame(gameId);
        if (gameById == null || (gameById.status != 4 && gameById.status != 5)) {
            return false;
        }
        if (gameById.type == 7) {
            if (gameById.isPlugin) {
                exists = PluginsManager.getInstance().isPluginInstalled(this.context, gameById.getPackageName());
            } else {
                exists = ApkUtils.isInstalled(this.context, gameById.getPackageName());
            }
        } else {
            exists = new File(gameById.getLocalFilePath()).exists();
        }
        if (!exists) {
            removeGameById(gameById.id, true);
        }
        return exists;
    }

    /**
     * Only the first game with that package is updated; an empty package changes nothing.
     */
    private void updateGameStatusByPackage(String packageName, int status) {
        for (GameInfo game : this.games) {
            if (!(TextUtils.isEmpty(packageName) || !packageName.equals(game.getPackageName()))) {
                onGameStatusChanged(game, status);
                return;
            }
        }
    }

    /**
     * Case-sensitive: "a.zip" gives 2, while "a.ZIP" and "a.iso" give 4.
     */
    private static int getStatusForFile(String fileName) {
        return fileName.endsWith(".zip") ? 2 : 4;
    }

    /**
     * An unknown id does nothing, so no listener or toast fires. Otherwise the game leaves the
     * list and both the game and game_recycler tables, and then listeners are told.
     */
    private void removeGameById(int gameId, boolean remind) {
        if (containsGame(gameId)) {
            GameInfo gameById = getGame(gameId);
            this.games.remove(gameById);
            GameDatabase2 database = this.gameDatabase;
            GameDatabase2.LOG.dd("DB deleteGame gameID=%s", Integer.valueOf(gameId));
            if (!(database.dbHelper == null || gameId <= 0)) {
                SQLiteDatabase db = database.dbHelper.getWritableDatabase();
                try {
                    db.execSQL("delete from game where id = ?", new Object[]{Integer.valueOf(gameId)});
                    db.execSQL("delete from game_recycler where id = ?", new Object[]{Integer.valueOf(gameId)});
                } catch (Exception e) {
                    GameDatabase2.LOG.e("deleteGame.error : " + e.getMessage());
                }
            }
            notifyGameRemoved(gameById, remind);
        }
    }

    /**
     * Status 4: stores it, or re-adds the game and drops it from deletedGames if it was not
     * cached, then deletes the installer file with a toast, stamps the play time and reports the
     * game as unzipped. Status -1: remembers the game in deletedGames, removes it with a toast and
     * reports it as recycled. Every other status is ignored.
     */
    final void onGameStatusChanged(GameInfo game, int status) {
        switch (status) {
            case 4:
                game.status = status;
                if (containsGame(game.id)) {
                    updateGameStatus(game.id, game.status);
                } else {
                    this.deletedGames.remove(game);
                    addGame(game);
                }
                deleteInstallFile(game, true);
                updateLastPlayTime(game, System.currentTimeMillis());
                dispatchStatusChange(game, game.status);
                return;

            case -1:
                this.deletedGames.add(game);
                removeGameById(game.id, true);
                dispatchStatusChange(game, status);
                return;

            default:
                return;
        }
    }

    /**
     * Every listener first receives the raw progress. When the iterator runs out, the status
     * decides the outcome: 1 sets status 3; 3 sets status 4 and reports unzipped; 4 reports a file
     * change and sets status 2. Each case returns, which ends the loop. Being synchronized, it
     * shares one lock with the other dispatch methods.
     */
    final synchronized void onDownloadProgress(GameInfo game, int status, long totalLength, long position, String md5) {
        int gameId = game.id;
        Iterator<GameEventListener> it = this.gameStatusListeners.iterator();
        while (true) {
            if (it.hasNext()) {
                it.next().updateDownloadProgress(gameId, status, totalLength, position, md5);
            } else {
                GameInfo gameInfo = getGame(gameId);
                switch (status) {
                    case 1:
                        gameInfo.status = 3;
                        updateGameStatus(gameId, 3);
                        return;

                    case 3:
                        gameInfo.status = 4;
                        updateGameStatus(gameId, 4);
                        for (GameEventListener gameInfoManager2Var2 : this.gameStatusListeners) {
                            gameInfoManager2Var2.onGameUnzipped(game);
                        }
                        return;

                    case 4:
                        for (GameEventListener gameInfoManager2Var22 : this.gameStatusListeners) {
                            gameInfoManager2Var22.onGameFileChanged(game, md5);
                        }
                        gameInfo.status = 2;
                        updateGameStatus(gameId, 2);
                        return;

                    default:
                        return;
                }
            }
        }
    }

    /**
     * Listeners always hear about the deletion; the localized toast appears only when notify is
     * true.
     */
    private synchronized void notifyGameRemoved(GameInfo game, boolean notify) {
        Iterator<GameEventListener> it = this.gameStatusListeners.iterator();
        while (it.hasNext()) {
            it.next().onGameDeleted(game);
        }
        if (notify) {
            String gameName = game.name;
            if (!I18NUtils.isChineseSystem(this.context)) {
                gameName = game.nameEn;
            }
            ToastUtils.showToast(this.context, this.context.getString(R.string.ko_task_status_deleted, gameName));
        }
    }

    /**
     * Only -1 (recycled) and 4 (unzipped) reach listeners; all other values are dropped.
     */
    final synchronized void dispatchStatusChange(GameInfo game, int status) {
        switch (status) {
            case -1:
                for (GameEventListener listener : this.gameStatusListeners) {
                    listener.onGameRecycled(game);
                }
                return;

            case 4:
                for (GameEventListener listener : this.gameStatusListeners) {
                    listener.onGameUnzipped(game);
                }
                return;

            default:
                return;
        }
    }

    /**
     * Routes each task code to one listener callback and, for some codes, a toast. Code 101 builds
     * one progress object that all listeners share. Codes 107, 108 and 109 pass the task's error
     * code into the toast, for example "...3" for code 3. Codes 103, 105 and 112 toast with no
     * code.
     */
    private synchronized void dispatchDownloadStatus(GameInfo gameInfo, DownloadState taskInfo) {
        switch (taskInfo.status) {
            case 100:
                for (GameEventListener listener : this.gameStatusListeners) {
                    listener.onGameDownloading(gameInfo);
                }
                break;

            case 101:
                DownloadProgress progress = buildDownloadStatus(gameInfo.id, taskInfo);
                for (GameEventListener listener : this.gameStatusListeners) {
                    listener.onGameStateChanged(gameInfo, progress);
                }
                break;

            case 103:
                for (GameEventListener listener : this.gameStatusListeners) {
                    listener.onGameDownloaded(gameInfo);
                }
                showStatusToast(gameInfo, R.string.ko_task_status_success, 0);
                break;

            case 104:
                buildDownloadStatus(gameInfo.id, taskInfo);
                Iterator<GameEventListener> it = this.gameStatusListeners.iterator();
                while (it.hasNext()) {
                    it.next().onGameInstalled(gameInfo);
                }
                break;

            case 105:
                Iterator<GameEventListener> it2 = this.gameStatusListeners.iterator();
                while (it2.hasNext()) {
                    it2.next().onGameUninstalled(gameInfo);
                }
                showStatusToast(gameInfo, R.string.ko_task_status_deleted, 0);
                break;

            case 106:
                for (GameEventListener listener : this.gameStatusListeners) {
                    listener.onGameDownloading(gameInfo);
                }
                break;

            case 107:
                DownloadException downloadException = taskInfo.error;
                for (GameEventListener listener : this.gameStatusListeners) {
                    listener.onGameStatusChanged(gameInfo, downloadException.errorCode);
                }
                showStatusToast(gameInfo, R.string.ko_task_status_failed, downloadException.errorCode);
                break;

            case 108:
                DownloadException downloadException2 = taskInfo.error;
                for (GameEventListener listener : this.gameStatusListeners) {
                    listener.onGameError(gameInfo, downloadException2.errorCode, downloadException2.errorMessage);
                }
                showStatusToast(gameInfo, R.string.ko_task_status_add_fail, downloadException2.errorCode);
                break;

            case 109:
                DownloadException downloadException3 = taskInfo.error;
                for (GameEventListener listener : this.gameStatusListeners) {
                    listener.onGameStatusChanged(gameInfo, downloadException3.errorCode);
                }
                showStatusToast(gameInfo, R.string.ko_task_status_resume_fail, downloadException3.errorCode);
                break;

            case 112:
                for (GameEventListener listener : this.gameStatusListeners) {
                    listener.onGameAdded(gameInfo);
                }
                showStatusToast(gameInfo, R.string.ko_task_status_add_success, 0);
                break;

            default:
                break;
        }
    }

    /**
     * Duplicate registrations are ignored. Because the Vector is also read under this lock,
     * registering does not interleave with a dispatch in progress.
     */
    public final synchronized void registerGameStatusListener(GameEventListener gameInfoChangeListener) {
        new StringBuilder("registeOnGameStatusChangeListener:").append(gameInfoChangeListener.toString());
        if (gameInfoChangeListener != null && this.gameStatusListeners != null && !this.gameStatusListeners.contains(gameInfoChangeListener)) {
            this.gameStatusListeners.add(gameInfoChangeListener);
        }
    }

    public final synchronized void unregisterGameStatusListener(GameEventListener gameInfoChangeListener) {
        new StringBuilder("unregisteOnGameStatusChangeListener:").append(gameInfoChangeListener.toString());
        if (gameInfoChangeListener != null && this.gameStatusListeners != null && this.gameStatusListeners.contains(gameInfoChangeListener)) {
            this.gameStatusListeners.remove(gameInfoChangeListener);
        }
    }

    /**
     * The cached time is set even when the database write is skipped. The SQL keeps the larger
     * value, so a stored 2000 stays 2000 when 1500 is passed. A non-positive time or id skips the
     * write.
     */
    public final void updateLastPlayTime(GameInfo game, long lastPlayTime) {
        GameInfo cached = getGame(game.id);
        if (cached != null) {
            cached.lastPlay = lastPlayTime;
        }
        if (!(this.gameDatabase == null)) {
            GameDatabase2 database = this.gameDatabase;
            int gameId = game.id;
            if (!(database.dbHelper == null || gameId <= 0 || lastPlayTime <= 0)) {
                SQLiteDatabase db = database.dbHelper.getWritableDatabase();
                try {
                    db.execSQL("update game set lastplay = max(?, lastplay) where id = ?", new Object[]{Long.valueOf(lastPlayTime), Integer.valueOf(gameId)});
                } catch (Exception e) {
                    GameDatabase2.LOG.e("updateGameLastPlayTime.error : " + e.getMessage());
                }
            }
        }
    }

    /**
     * Writes the database only; callers set game.status themselves, or use setGameStatus, which
     * does both. Statuses outside 0 to 8, such as -1, are never written.
     */
    public final void updateGameStatus(int gameId, int status) {
        GameDatabase2 database;
        if (!(this.gameDatabase == null)) {
            database = this.gameDatabase;
            if (!(database.dbHelper == null || gameId <= 0 || status < 0 || status > 8)) {
                SQLiteDatabase db = database.dbHelper.getWritableDatabase();
                try {
                    db.execSQL("update game set status = ? where id = ?", new Object[]{Integer.valueOf(status), Integer.valueOf(gameId)});
                } catch (Exception e) {
                    GameDatabase2.LOG.e("updateGameStatus.error : " + e.getMessage());
                }
            }
        }
    }

    /**
     * The unzip job runs on the shared pool; a null game is logged and ignored.
     */
    public final void unzipGameFile(GameInfo game) {
        if (game == null) {
            logger.e("unzipGameFile exception , game == null");
            return;
        }
        if (this.executor == null) {
            this.executor = Executors.newFixedThreadPool(3);
        }
        this.executor.execute(new UnzipRunnable(this, game));
    }

    /**
     * Each extension in the array maps to extentionType, and a later call overwrites an earlier
     * one for the same extension; a missing array is caught and leaves the map unchanged.
     */
    private void putExtensions(Context context, int resId, int extentionType) {
        try {
            String[] extensions = context.getResources().getStringArray(resId);
            if (extensions != null && extensions.length > 0) {
                for (String extension : extensions) {
                    this.extensionTypes.put(extension.toLowerCase(Locale.getDefault()), extentionType);
                }
            }
        } catch (Resources.NotFoundException e) {
            new StringBuilder("putExtentions.error ").append(e.toString());
        }
    }

    public final void setGameStatus(GameInfo game, int status) {
        game.status = status;
        updateGameStatus(game.id, status);
    }

    /**
     * 初始化
     *
     * @param context     context
     * @param dbFilePath  数据库及下载记录存放的路径
     * @param systemPath  系统文件路径（仅记录日志）
     */
    public final void init(Context context, String dbFilePath, String systemPath) {
        // The whole body runs only while context is null, so later calls are ignored. Order
        // matters: the database opens before refreshGameStates reads it; extensions are loaded
        // before startLoading, whose thread calls parseLocalFile; and cleanTempDirs runs last,
        // using the unfinished list built earlier.
        logger.dd("dbFilePath = %s systemFilePath = %s", dbFilePath, systemPath);
        if (this.context == null) {
            this.context = context.getApplicationContext();
            // Bound to the main looper, so anything posted through mainHandler runs on the UI
            // thread.
            this.mainHandler = new Handler(this.context.getMainLooper());
            this.gameDatabase = GameDatabase2.getInstance();
            this.downloadManager = DownloadManager.getInstance();
            this.extensionTypes = new HashMap<>();
            this.games = new ArrayList<>();
            this.deletedGames = new ArrayList<>();
            this.downloadListener = new DownloadStatusListener(this);
            this.storageListener = new StorageEventCallback(this);
            this.externalStoragesManager = ExternalStoragesManager.getInstance();

            // register package receiver
            if (packageReceiver == null) {
                // Add, replace and remove broadcasts with the package scheme keep installed type 7
                // games in step.
                packageReceiver = new PackageChangeReceiver(this);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
                intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
                intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
                intentFilter.addDataScheme("package");
                this.context.registerReceiver(packageReceiver, intentFilter);
            }

            // register pluginsManager receiver
            if (pluginReceiver == null) {
                // Registered once, inside the run-once body, for added, removed and failed plugin
                // broadcasts.
                pluginReceiver = new PluginChangeReceiver();
            }
            IntentFilter pluginFilter = new IntentFilter();
            pluginFilter.addAction("cn.elreza.ko.plugin.PLUGIN_ADDED");
            pluginFilter.addAction("cn.elreza.ko.plugin.PLUGIN_REMOVED");
            pluginFilter.addAction("cn.elreza.ko.plugin.PLUGIN_ADDED_FAILED");
            this.context.registerReceiver(pluginReceiver, pluginFilter);

            DownloadManager.getInstance().addListener(this.downloadListener);

            // init external storages manager
            ExternalStoragesManager storagesManager = this.externalStoragesManager;
            Context appContext = this.context;
            // The shared storage manager is set up only the first time; an earlier owner's setup
            // is left alone.
            if (storagesManager.context == null) {
                storagesManager.context = appContext.getApplicationContext();
                storagesManager.refreshStorages();
                if (storagesManager.receiver == null) {
                    storagesManager.receiver = storagesManager.new StorageBroadcastReceiver();
                    IntentFilter storageFilter = new IntentFilter();
                    storageFilter.addAction("android.intent.action.MEDIA_MOUNTED");
                    storageFilter.addAction("android.intent.action.MEDIA_EJECT");
                    storageFilter.addAction("android.intent.action.MEDIA_REMOVED");
                    storageFilter.addDataScheme("file");
                    storagesManager.context.registerReceiver(storagesManager.receiver, storageFilter);
                }
            }
            this.externalStoragesManager.addListener(this.storageListener);
            // Must come before refreshGameStates, which reads the game table.
            this.gameDatabase.open(context, dbFilePath);
            refreshGameStates();
            // Registration order sets precedence: an extension listed in both the SFC and FC
            // arrays ends up with 2, because the later put wins.
            putExtensions(this.context, R.array.ko_sfc_extentions, 3);
            putExtensions(this.context, R.array.ko_fc_extentions, 2);
            putExtensions(this.context, R.array.ko_gba_extentions, 4);
            putExtensions(this.context, R.array.ko_psp_extentions, 6);
            startLoading();

            // init download manager
            DownloadManager download = this.downloadManager;
            // Download setup runs only if no other caller has given the DownloadManager a context
            // yet.
            if (context != null && download.context == null) {
                download.context = context.getApplicationContext();
                DownloadManager2 taskManager = DownloadManager2.getInstance();
                // The initialized flag keeps the task engine from being rebuilt and its tasks from
                // being restored twice.
                if (!taskManager.initialized) {
                    taskManager.initialized = true;
                    Looper mainLooper = context.getMainLooper();
                    taskManager.handler = new Handler(mainLooper);
                    taskManager.storage = DownloadStorage.getInstance();
                    // dbFilePath also holds the download records, so the folder is created before
                    // DownloadDao opens it.
                    File storageDir = new File(dbFilePath);
                    if (!storageDir.exists()) {
                        storageDir.mkdirs();
                    }
                    DownloadStorage storage = taskManager.storage;
                    storage.dao = new DownloadDao(context, dbFilePath);
                    if (taskManager.executor == null) {
                        taskManager.executor = Executors.newFixedThreadPool(1);
                    }
                    taskManager.validUrls = new ArrayList<>();
                    taskManager.validUrls.add("http://");
                    taskManager.tasks = new HashMap<>();
                    // Runs after the tasks map and validUrls exist, since restored tasks are
                    // loaded into them.
                    taskManager.restoreTasks();
                }
                NetWorkManager.getInstance().init(context);
                if (download.networkListener == null) {
                    download.networkListener = new DownloadNetworkListener(download);
                }
                NetWorkManager.getInstance().registerNetWorkChangeListener(download.networkListener);
                if (download.storageReceiver == null) {
                    download.storageReceiver = new DownloadManager$StorageBroadcastReceiver(download, (byte) 0);
                    IntentFilter downloadStorageFilter = new IntentFilter();
                    downloadStorageFilter.addAction("android.intent.action.MEDIA_MOUNTED");
                    downloadStorageFilter.addAction("android.intent.action.MEDIA_EJECT");
                    downloadStorageFilter.addAction("android.intent.action.MEDIA_REMOVED");
                    downloadStorageFilter.addDataScheme("file");
                    download.context.registerReceiver(download.storageReceiver, downloadStorageFilter);
                }
            }
            // Re-queues the unfinished games that refreshGameStates collected, once the download
            // setup above is done.
            cleanTempDirs(this.unfinishedGames);
        }
    }
}
