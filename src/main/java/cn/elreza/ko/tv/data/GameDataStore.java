/*
 * Process-wide store of rank entries per game id, loaded from assets by a GameDataLoader thread
 * and handed to GameDataListener callbacks. requestData registers a listener and either answers at
 * once when loaded is true or starts a loader. The loader calls setData for each game and then
 * notifyListeners, which calls every registered listener with its game's entries. Methods that
 * touch the map or the listener list are synchronized on the instance.
 */
package cn.elreza.ko.tv.data;

import android.content.res.AssetManager;
import android.util.Pair;
import android.util.SparseArray;

import cn.elreza.ko.bnet.model.RankEntry;
import cn.elreza.ko.log.Logger;

import java.util.ArrayList;

public class GameDataStore {

    static final Logger logger = Logger.getLogger(GameDataStore.class);
    private static final String TAG = GameDataStore.class.getSimpleName();
    private final static Object lock = new Object();
    private static GameDataStore instance = null;

    /**
     * Written by the loader thread once all data is stored, and read in requestData to choose
     * between answering now and loading.
     */
    boolean loaded = false;
    private SparseArray<RankEntry[]> gameDataById = new SparseArray<RankEntry[]>();
    /**
     * Each entry pairs the requested game id with its listener, so the same listener may appear
     * several times with different ids.
     */
    private ArrayList<Pair<Integer, GameDataListener>> listeners = new ArrayList<Pair<Integer, GameDataListener>>();

    private GameDataStore() {

    }

    public static GameDataStore getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new GameDataStore();
            }
        }
        return instance;
    }

    final synchronized void setData(int gameID, RankEntry[] array) {
        logger.dd("setData gameID:%s  array:%s", gameID, array);
        // A game id that appears twice in the asset keeps the array from its last segment.
        gameDataById.put(gameID, array);
    }

    private synchronized RankEntry[] getData(int gameID) {
        logger.dd("getData : %s  gameID: %s", gameDataById.size(), gameID);
        return gameDataById.get(gameID);
    }

    /**
     * Runs on the loader thread while holding this store's lock, so other store calls wait until
     * every callback returns. Listeners whose game has no data receive null.
     */
    final synchronized void notifyListeners() {
        for (Pair<Integer, GameDataListener> pair : listeners) {
            int id = pair.first;
            pair.second.onDataLoaded(getData(id));
        }
    }

    final synchronized void onLoadFailed() {

    }

    /**
     * The listener is registered even when data is already loaded, so any later notifyListeners
     * also calls it. Until a load has finished, each call here starts its own max-priority loader
     * thread.
     */
    public final synchronized void requestData(int gameID, AssetManager am, GameDataListener listener) {
        if (listeners != null) {
            Pair<Integer, GameDataListener> pair = new Pair<Integer, GameDataListener>(gameID, listener);
            listeners.add(pair);
        }

        if (loaded) {
            if (listener != null) {
                listener.onDataLoaded(gameDataById.get(gameID));
            }
        } else {
            GameDataLoader loader = new GameDataLoader(this, am);
            Thread t = new Thread(loader);
            t.setPriority(Thread.MAX_PRIORITY);
            t.start();
        }
    }

    /**
     * Removes only the first registration whose listener is the same object (compared with ==). A
     * listener registered for several game ids needs one call per registration.
     */
    public final synchronized void removeListener(GameDataListener listener) {
        if (listeners != null) {
            GameDataListener gdl = null;
            int len = listeners.size();
            for (int i = 0; i < len; i++) {
                Pair<Integer, GameDataListener> pair = listeners.get(i);
                if (pair != null) {
                    gdl = pair.second;
                }
                if (listener == gdl) {
                    listeners.remove(i);
                    break;
                }
            }
        }
    }
}
