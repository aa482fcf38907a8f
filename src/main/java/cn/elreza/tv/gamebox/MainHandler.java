/*
 * Handles MainActivity's messages through a weak reference and acts only on message 6: if
 * resources are loaded it finishes through onDataLoaded, otherwise it shows the retry error.
 */
package cn.elreza.tv.gamebox;

import android.os.Handler;
import android.os.Message;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceLoader;

import java.lang.ref.WeakReference;

final class MainHandler extends Handler {

  public MainHandler(MainActivity mainActivity) {
    activityRef = new WeakReference<MainActivity>(mainActivity);
  }

  private WeakReference<MainActivity> activityRef;

    @Override
    public final void handleMessage(Message message) {
      MainActivity activity = this.activityRef.get();
      if (activity != null) {
        switch (message.what) {
          case 0:
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
          default:
            return;
          case 6:
            // Resources found loaded still count as success here, so this path can complete
            // loading without DataLoadListener's step 4.
            if (ResourceLoader.isResourcesLoadSucceed(activity)) {
              MainActivity.onDataLoaded(activity);
              return;
            }

            // The message's own string form is passed as the error detail.
            activity.showNetworkError(
                activity.getResources().getString(R.string.ko_loading_failed_retry_tips),
                message.toString());
            break;
        }
      }
    }
}
