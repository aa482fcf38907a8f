package cn.elreza.tv.gamebox;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener of the third top card: DOWN is consumed, so focus stays inside the column of cards.
 */
final class RankingKeyListener implements View.OnKeyListener {
    final RankingListActivity activity;

    RankingKeyListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
    }
}
