/*
 * Replaces the loading display with a styled prompt: the progress bar and time tip are hidden, and
 * the status text is reshown in light green at 30px with a background shape, 10px padding and the
 * ko_alpha_in animation.
 */
package cn.elreza.tv.gamebox;

import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.elreza.ko.core.R;

final class MainTipsRunnable implements Runnable {

  MainTipsRunnable(MainActivity activity) {
    this.activity = activity;
  }

  private MainActivity activity;

    @Override
    public final void run() {
        // The status text is hidden along with the others and made visible again on the next line,
        // so it is the only one left once restyled.
        this.activity.statusText.setVisibility(View.INVISIBLE);
        this.activity.loadProgress.setVisibility(View.INVISIBLE);
        this.activity.loadTimeTip.setVisibility(View.INVISIBLE);
        this.activity.statusText.setVisibility(View.VISIBLE);
        this.activity.statusText.setTextColor(activity.getResources().getColor(
                R.color.ko_font_light_green_alpha100));
        this.activity.statusText.setText(R.string.ko_press_any_key_to_enter);
        // COMPLEX_UNIT_PX takes the value as it is, since getDimension has already converted the
        // dimension to pixels.
        this.activity.statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(
                R.dimen.font_size30px));
        this.activity.statusText.setBackgroundResource(R.drawable.ko_main_tips_bg_shape);
        final int padding10px = activity.getResources().getDimensionPixelSize(R.dimen.ko_dimen_10px);
        this.activity.statusText.setPadding(padding10px, padding10px, padding10px, padding10px);

        Animation anim = AnimationUtils.loadAnimation(this.activity, R.anim.ko_alpha_in);
        this.activity.statusText.startAnimation(anim);
    }
}
