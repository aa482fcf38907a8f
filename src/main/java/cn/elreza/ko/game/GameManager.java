/*
 * Lazily created singleton that ties together the game database, the KoGameManager game store and
 * external storage events. The constructor reads the API host, URL prefix and endpoint names. It
 * also takes the database and store singletons and registers a storage listener. That listener
 * turns storage states into handler messages 2100 and 2101, which StorageEventHandler turns back
 * into calls to broadcastStorageListChanged. That method forwards media-mounted or media-removed
 * action strings to each registered MessageCallback. Game lookups simply delegate to the store.
 */
package cn.elreza.ko.game;

import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.gm.database.GameDatabase2;
import cn.elreza.ko.gm.b.callback.MessageCallback;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.managers.ExternalStoragesManager;
import cn.elreza.ko.managers.StorageListener;
import cn.elreza.ko.net.ServerConfigsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameManager {

    private static final Logger logger = Logger.getLogger(GameManager.class);

    private static final String[] gameAppPackages = {"cn.elreza.tv.gamebox"};

    private static GameManager instance;

    private static final Object lock = new Object();

    private boolean initialized = false;
    private Map<String, Integer> retryCounts = new HashMap<String, Integer>();

    /**
     * Filled by addListener and read by broadcastStorageListChanged; there is no removal path
     * here.
     */
    List<MessageCallback> listeners = new ArrayList<MessageCallback>();

    /**
     * StorageEventHandler calls the no-argument Handler constructor, which binds to the current
     * thread's Looper. The first getInstance call must therefore come from a thread that has a
     * Looper, or construction throws.
     */
    private StorageEventHandler handler = new StorageEventHandler(this);

    private String apiHost = null;
    private String apiUrlPrefix = null;
    private String gameCidApi = null;
    private String singleGameApi = null;
    private String apkByNameApi = null;

    public GameDatabase2 gameDao = null;

    /**
     * 游戏库（本地游戏列表与状态）
     */
    public KoGameManager gameStore = null;

    private GameManager() {
        apiHost = ServerConfigsManager.getServerConfigs().apiHost;
        apiUrlPrefix = ServerConfigsManager.ServerConfig.apiUrlPrefix;
        gameCidApi = "game_getgamecid.fcg";
        singleGameApi = "game_single_game.fcg";
        apkByNameApi = "apk_getfromname.fcg";

        gameDao = GameDatabase2.getInstance();
        gameStore = KoGameManager.getInstance();
        // A mounted (1) or removed (3) storage reaches the listeners through the handler.
        ExternalStoragesManager.getInstance().addListener(new StorageListener() {
            @Override
            public void onStorageChanged(int state, String path) {
                if (state == 1) {
                    handler.sendEmptyMessage(2100);
                } else if (state == 3) {
                    handler.sendEmptyMessage(2101);
                }
            }
        });
    }

    public void addListener(MessageCallback listener) {
        listeners.add(listener);
    }

    /**
     * Creation is done under the lock, so concurrent first calls still build a single instance;
     * later calls return the existing one.
     */
    public static GameManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new GameManager();
            }
        }
        return instance;
    }

    /**
     * Passes a storage broadcast action to every registered listener.
     */
    void broadcastStorageListChanged(String action) {
        // Each listener is called in registration order. An exception from one listener is logged
        // and does not stop the others from being notified.
        if (listeners.size() > 0) {
            int count = listeners.size();
            for (int i = 0; i < count; i++) {
                try {
                    listeners.get(i).onMessage(action);
                } catch (Exception e) {
                    logger.e("broadcastStorageListChanged.error " + e.toString());
                }
            }
        }
    }

    public GameInfo getGame(int gameId) {
        return gameStore.getGame(gameId);
    }

    public boolean hasGame(int gameId) {
        // True exactly when the store returns a non-null game for the id.
        return getGame(gameId) != null;
    }
}
