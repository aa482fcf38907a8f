package cn.elreza.tv.gamebox;

import android.content.Intent;

import cn.elreza.ko.tv.misc.ExtraKeys;

final class GamesShowLoadingRunnable implements Runnable {
    final GamesShowActivity activity;

    GamesShowLoadingRunnable(GamesShowActivity gamesShowActivity) {
        this.activity = gamesShowActivity;
    }

    @Override
    public final void run() {
        // Opens the library-loading screen with startGameFromKey set to 1, then calls access$4500
        // on the activity.
        Intent intent = new Intent(this.activity, LoadingLibsProgressActivity.class);
        intent.putExtra(ExtraKeys.startGameFromKey, 1);
        this.activity.startActivityWithBlur(intent);
        GamesShowActivity.access$4500(this.activity);
    }
}
