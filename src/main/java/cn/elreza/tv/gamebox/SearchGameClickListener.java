/*
 * Routes clicks on the search screen's on-screen keyboard keys by view id. Backspace removes the
 * last character, clear empties the input and space adds one. Any other id is ignored.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;

final class SearchGameClickListener implements View.OnClickListener {
    final SearchGameActivity activity;

    SearchGameClickListener(SearchGameActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (view.getId() == R.id.search_game_back_space_button) {
            SearchGameActivity.deleteLastChar(this.activity);
        } else if (view.getId() == R.id.search_game_clear_button) {
            SearchGameActivity.clearInput(this.activity);
        } else if (view.getId() == R.id.search_game_space_button) {
            SearchGameActivity.appendSpace(this.activity);
        }
    }
}
