/*
 * Starts the launch sequence through LaunchHelper with the application context, the activity's
 * intent and a new DataLoadListener; MainRenderer posts it to the activity's handler once the GL
 * surface exists.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.misc.LaunchHelper;

final class LaunchAfterSurfaceRunnable implements Runnable {

  LaunchAfterSurfaceRunnable(MainRenderer renderer) {
    this.renderer = renderer;
  }

  private MainRenderer renderer;

    @Override
    public final void run() {
      LaunchHelper.start(KoCoreApplicationImpl.getInstance().application.getApplicationContext(),
              this.renderer.activity.getIntent(), new DataLoadListener(this.renderer.activity));
    }
}
