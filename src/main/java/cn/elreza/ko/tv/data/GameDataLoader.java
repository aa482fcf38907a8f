/*
 * Background task that reads a bundled asset of per-game rank data, parses it into RankEntry
 * arrays and stores them in GameDataStore. It collects the stream into a ChunkedByteBuffer and
 * decodes it as UTF-8. It then splits the text on '|' into one record per game, fills the store
 * with setData, sets loaded and calls notifyListeners. On an IOException while reading or closing,
 * it logs the error and calls onLoadFailed instead.
 */
package cn.elreza.ko.tv.data;

import android.content.res.AssetManager;
import android.text.TextUtils;

import cn.elreza.ko.bnet.model.RankEntry;
import cn.elreza.ko.net.JsonIntegerDeserializer;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.tv.animation.ChunkedByteBuffer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

final class GameDataLoader implements Runnable {

    final GameDataStore store;
    private AssetManager am;

    /**
     * Rejects a null AssetManager up front, because run() opens the asset through it later on
     * another thread.
     */
    public GameDataLoader(GameDataStore store, AssetManager am) {
        this.store = store;
        if (am == null) {
            throw new IllegalArgumentException();
        }
        this.am = am;
    }


    @Override
    public final void run() {
        InputStream in = null;
        try {
            in = am.open("default/top5.txt", AssetManager.ACCESS_STREAMING);

            BufferedInputStream bis = new BufferedInputStream(in);
            byte[] buf = new byte[4096];
            int read;
            final ChunkedByteBuffer cbb = new ChunkedByteBuffer();
            // Each read becomes one chunk. cbb.count++ yields the slot index, and when the arrays
            // are full they grow to index + 2: with length 2 and count 2, the third chunk grows
            // them to 4.
            while ((read = bis.read(buf)) != -1) {
                //add chunk
                Object[] chunks = cbb.chunks;
                int[] lengths = cbb.lengths;
                int expandedAccessIndex = cbb.count++;
                if (cbb.count > chunks.length) {
                    Object[] newChunks = new Object[expandedAccessIndex + 2];
                    System.arraycopy(chunks, 0, newChunks, 0, expandedAccessIndex);
                    cbb.chunks = newChunks;

                    int[] newLength = new int[expandedAccessIndex + 2];
                    System.arraycopy(lengths, 0, newLength, 0, expandedAccessIndex);
                    cbb.lengths = newLength;
                }
                // The buffer array is stored by reference, not copied, which is why a new
                // 4096-byte buffer is allocated after each chunk. Reusing buf would overwrite
                // earlier chunks.
                cbb.chunks[expandedAccessIndex] = buf;
                cbb.lengths[expandedAccessIndex] = read;
                // 每个块使用独立的缓冲区
                buf = new byte[4096];
                //add chunk end
            }
            String json = new String(cbb.toByteArray(), "UTF-8");

            if (!TextUtils.isEmpty(json)) {
                // Each '|'-separated segment is one game's JSON object. The regex escapes '|'
                // because it is the alternation operator.
                String[] array = json.split("\\|");
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Registers JsonIntegerDeserializer so Gson uses it for any KOInteger-typed values
                // it meets while parsing.
                gsonBuilder.registerTypeAdapter(KOInteger.class, new JsonIntegerDeserializer());
                Gson gson = gsonBuilder.create();
                if (array != null) {
                    for (String str : array) {
                        // The id is found by text position: 9 is the length of "gameid": and the
                        // end is the segment's first comma. {"gameid":12,"list":[...]} gives "12",
                        // which works only when no comma comes before the gameid value.
                        int gameID = Integer.parseInt(str.substring(str.indexOf("\"gameid\":") + 9, str.indexOf(",")));
                        // Slices from the first '[' up to, but not including, the last '}'. For
                        // {"gameid":12,"list":[{...}]} the outer closing brace is dropped and Gson
                        // parses [{...}] as a RankEntry array.
                        RankEntry[] result = gson.fromJson(str.substring(str.indexOf("["), str.lastIndexOf("}")), RankEntry[].class);
                        store.setData(gameID, result);
                    }

                    // Set only after every segment has been stored. From then on, requestData
                    // answers from memory instead of starting a loader.
                    store.loaded = true;
                    store.notifyListeners();
                }
            }
        } catch (IOException e) {
            GameDataStore.logger.e(e);
            // loaded stays false on this path, so a later requestData starts a new load.
            store.onLoadFailed();
        } finally {
            // Closing happens in finally, so the asset stream is released whether parsing
            // succeeded or threw.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    GameDataStore.logger.e(ex);
                    store.onLoadFailed();
                }
            }
        }
    }
}
