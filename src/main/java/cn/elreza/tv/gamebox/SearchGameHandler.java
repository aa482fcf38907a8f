/*
 * Runs search-screen work posted as messages. Code 257 requests search page 0, code 258 shows the
 * hot searches, and any other code goes to the base Handler.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint({"HandlerLeak"})
final class SearchGameHandler extends Handler {
    final SearchGameActivity activity;

    SearchGameHandler(SearchGameActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 257:
                this.activity.requestSearchPage(0);
                return;
            case 258:
                this.activity.showHotSearch();
                return;
            default:
                super.handleMessage(msg);
                return;
        }
    }
}
