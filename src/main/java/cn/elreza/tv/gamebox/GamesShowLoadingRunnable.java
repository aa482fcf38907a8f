/*
 * Starts LoadingLibsProgressActivity from GamesShowActivity through startActivityWithBlur, passing
 * startGameFromKey, and then clears the activity's firstLaunch flag.
 */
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
        // Opens the library-loading screen with startGameFromKey set to 1, once per launch.
        Intent intent = new Intent(this.activity, LoadingLibsProgressActivity.class);
        intent.putExtra(ExtraKeys.startGameFromKey, 1);
        this.activity.startActivityWithBlur(intent);
        this.activity.firstLaunch = false;
    }
}
