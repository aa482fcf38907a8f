/*
 * Starts LaunchHelper with the application context, MainActivity's intent and a new
 * DataLoadListener that reports progress back to that activity.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.misc.LaunchHelper;

final class LaunchRunnable implements Runnable {

  LaunchRunnable(MainActivity activity) {
    this.activity = activity;
  }

  private MainActivity activity;

    @Override
    public final void run() {
            LaunchHelper.start(KoCoreApplicationImpl.getInstance().application.getApplicationContext(),
                    this.activity.getIntent(), new DataLoadListener(this.activity));
    }
}
