/*
 * Makes ModifySexActivity's title view visible when its animation ends, before passing the event
 * on to AnimationEndAdapter.
 */
package cn.elreza.tv.gamebox;

import android.view.animation.Animation;
import android.widget.TextView;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ShowSexViewAnimListener extends AnimationEndAdapter {

  ShowSexViewAnimListener(ModifySexActivity activity) {
    this.activity = activity;
  }

  private ModifySexActivity activity;

    @Override
    public final void onAnimationEnd(Animation animation) {
      this.activity.titleView.setVisibility(TextView.VISIBLE);
      super.onAnimationEnd(animation);
    }
}
