/*
 * Second stage of the report button: reaches MainActivity through the ReportErrorClickListener
 * that installed it and calls exitApplication.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

final class ReportExitClickListener implements View.OnClickListener {

  ReportExitClickListener(ReportErrorClickListener reportErrorClickListener) {
    this.parent = reportErrorClickListener;
  }

  private ReportErrorClickListener parent;

    @Override
    public final void onClick(View v) {
      parent.activity.exitApplication();
    }
}
