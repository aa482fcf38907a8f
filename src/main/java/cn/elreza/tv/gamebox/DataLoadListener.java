/*
 * Turns launch progress callbacks into updates of MainActivity's status text and progress bar, and
 * ends loading through onDataLoaded or showNetworkError. The activity is held weakly and callbacks
 * are dropped once it is gone. Progress never moves backwards, and each accepted update calls
 * resetTimeoutMessage.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.misc.ProgressListener;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

final class DataLoadListener implements ProgressListener {

  public DataLoadListener(MainActivity mainActivity) {
    activityRef = new WeakReference<MainActivity>(mainActivity);
    lastProgress = 0.0F;
  }

  private WeakReference<MainActivity> activityRef;

  private float lastProgress;

  /**
   * Adds a leading space and two decimals, so 45.5 becomes " 45.50" and the status text ends in "
   * 45.50%".
   */
  private DecimalFormat progressFormat = new DecimalFormat(" ##0.00");

  /**
   * 更新进度条
   */
  private void updateProgress(float process, MainActivity activity) {

    // Only an exact 100 with a start image hides the status text, bar and time tip; any other
    // value shows the percentage.
    if ((process == 100f) && activity.hasStartImage) {
      activity.statusText.setVisibility(View.INVISIBLE);
      activity.loadProgress.setVisibility(View.INVISIBLE);
      activity.loadTimeTip.setVisibility(View.INVISIBLE);
    } else {
      activity.statusText.setText(activity.getString(R.string.ko_data_loading) + progressFormat.format(process)+"%");
      activity.loadProgress.setProgress(process);
    }

  }
    @Override
    public final void onUpdate(int step, int status, float progress, String message) {
      MainActivity activity = this.activityRef.get();
      if (activity != null) {
        switch (step) {
          case 0:
            activity.statusText
                .setText(activity.getString(R.string.ko_data_loading) + " 0.00%");
            activity.resetTimeoutMessage();
            break;
          case 1:
          case 2:
            break;
          case 3:
            // Step 3 ignores values below the last accepted one, so after 40 an incoming 35 is
            // dropped while another 40 is accepted.
            if (this.lastProgress <= progress) {
              this.lastProgress = progress;

              // 设置进度条
              updateProgress(progress,activity);

              activity.resetTimeoutMessage();
            }

            break;
          // On completion, message 6, the one MainHandler acts on, is removed before onDataLoaded
          // so that handler cannot act on the same load again.
          case 4:
            // Step 4 fails only when status is -1 and resources are not loaded; status -1 with
            // resources already loaded still completes.
            if (status == -1 && !ResourceLoader.isResourcesLoadSucceed(activity)) {
              String errorMessage = "step:" + step + " status:" + status + " progress:"
                  + progress;
              MainActivity.LOG.info(errorMessage);
              activity.showNetworkError(message, errorMessage);
              break;
            }

            // 设置进度条
            updateProgress(100F,activity);

            // 移除超时消息
            activity.handler.removeMessages(6);

            // 加载完毕
            MainActivity.onDataLoaded(activity);
            break;
        }
      }
    }
}
