/*
 * Keeps a list of game detail records as one JSON array in shared preferences, fetches a single
 * game's detail from the server, and answers feature questions about a game. loadGameDetails
 * parses the stored array with Gson and findGameDetail searches it, while saveGameDetails replaces
 * the whole stored array. requestGameDetail hands its response to the caller's listener and does
 * not write the preference itself. The capability checks delegate to other managers and keep no
 * state here.
 */
package cn.elreza.ko.tv.data;

import android.content.Context;
import android.text.TextUtils;

import cn.elreza.ko.bnet.request.Wc3Request;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.NetRequestCacheManager;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.resource.ResourceManager;
import cn.elreza.ko.tv.data2.GameImages;
import cn.elreza.ko.util.GameServiceUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;

import com.google.gson.Gson;

public class GameInfoCache {

    private static GameInfoCache instance;

    private GameInfoCache() {
    }

    private static final Object lock = new Object();

    public static GameInfoCache getInstance() {
        // Creation is guarded by lock so concurrent first calls get one instance; the static
        // methods here never use it.
        synchronized (lock) {
            if (instance == null) {
                instance = new GameInfoCache();
            }
        }
        return instance;
    }

    public static GameImages[] loadGameDetails(Context context) {
        String detailString = SharedPreferenceUtils.getString(context, HOME_DATA_GAME_DETAILS, "");
        // An empty or missing entry yields null rather than an empty array, so callers must check
        // for null.
        if (!TextUtils.isEmpty(detailString)) {
            Gson gson = new Gson();
            GameImages[] details = gson.fromJson(detailString, GameImages[].class);
            return details;
        }
        return null;
    }

    public static void saveGameDetails(Context context, GameImages[] details) {
        // A null array or empty JSON leaves the stored value unchanged; otherwise the whole list
        // is replaced.
        if (details != null) {
            Gson gson = new Gson();
            String detailString = gson.toJson(details);
            if (!TextUtils.isEmpty(detailString)) {
                SharedPreferenceUtils.setString(context, HOME_DATA_GAME_DETAILS, detailString);
            }
        }
    }

    public static GameImages findGameDetail(Context context, int gameID) {
        // Each lookup reparses the full stored JSON and returns the first record whose converted
        // gameId equals gameID, or null.
        GameImages[] gameImagesArray = loadGameDetails(context);
        if (gameImagesArray != null) {
            for (GameImages gameImages : gameImagesArray) {
                if (KOInteger.valueOf(gameImages.gameId) == gameID) {
                    return gameImages;
                }
            }
        }
        return null;
    }

    public static void requestGameDetail(Context context, int gameID, SimpleRequestCallback<GameImages> listener) {
        Wc3Request request = new Wc3Request("getbattlegameinfo.do");
        request.put("templateID", "1");
        request.put("gameID", gameID);
        // Parameters are sent unencrypted, and the worker is told the response is not encrypted
        // either.
        request.isParamRequireEncrypt = false;

        KORequestWorker<GameImages> worker = new KORequestWorker<GameImages>(NetRequestCacheManager.CACHE_POLICY_BY_DATE);
        worker.isResponseEncrypted = false;
        logger.d("requestNewGameDetailAsyn req=" + request.getFullUrl());
        worker.doGetRequest(context, request, GameImages.class, listener);
    }

    private static final Logger logger = Logger.getLogger(GameInfoCache.class);

    public static final String HOME_DATA_GAME_DETAILS = "home_data_game_details";

    public static final boolean checkAvailable(int gameID, int resourceId) {
        // Both the game and its resource library must be available; the library is not checked
        // when the game is not.
        if (!KoGameManager.getInstance().isGameAvailable(gameID)) {
            return false;
        }
        return ResourceManager.getInstance().isLibAvailable(resourceId);
    }

    public static final boolean hasRanking(int gameID) {
        return GameServiceUtils.hasRanking(gameID);
    }

    public static final boolean hasMiddleJoin(int gameID) {
        return GameServiceUtils.hasMiddleJoin(gameID);
    }

    public static final boolean hasVideo(int gameID) {
        return GameServiceUtils.hasVideo(gameID);
    }

    public static final boolean hasCompetition(int gameID) {
        return GameServiceUtils.hasCompetition(gameID);
    }

    public static final boolean hasSingleGame(int gameID) {
        return GameServiceUtils.hasSingleGame(gameID);
    }

    public static final boolean hasInternetBattle(int gameID) {
        return GameServiceUtils.hasInternetBattle(gameID);
    }

}
