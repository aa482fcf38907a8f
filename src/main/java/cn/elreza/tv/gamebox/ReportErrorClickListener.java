/*
 * Reports the stored error text through StatReporter when it is not null, then turns the report
 * button into an exit button by swapping its label and listener, so a second press exits the
 * application through ReportExitClickListener.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.report.StatReporter;

final class ReportErrorClickListener implements View.OnClickListener {

  ReportErrorClickListener(MainActivity activity, String errorMessage) {
    this.activity = activity;
    this.errorMessage = errorMessage;
  }

  final MainActivity activity;

  private String errorMessage;

    @Override
    public final void onClick(View v) {
      if (this.errorMessage != null) {
        StatReporter.reportError(this.activity, this.errorMessage);
      }
      this.activity.networkDetailText.setText(R.string.ko_loading_failed_report_error_result);
      this.activity.reportButton.setText(R.string.ko_exit);
      this.activity.reportButton.setOnClickListener(new ReportExitClickListener(this));
    }
}
