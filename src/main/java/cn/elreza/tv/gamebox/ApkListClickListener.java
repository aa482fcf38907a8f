package cn.elreza.tv.gamebox;

import android.view.View;

/**
 * Uninstalls whichever apk is selected at click time, not when the listener was created.
 */
final class ApkListClickListener implements View.OnClickListener {

  ApkListClickListener(ApkListActivity activity) {
    this.activity = activity;
  }

  private ApkListActivity activity;

    @Override
    public final void onClick(View v) {
      ApkListActivity.uninstallApp(this.activity, this.activity.selectedIndex);
    }
}
