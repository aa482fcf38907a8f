/*
 * Closes ModifySexActivity once the animation it is attached to ends, so finishing waits for that
 * animation to complete.
 */
package cn.elreza.tv.gamebox;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class FinishSexAnimListener extends AnimationEndAdapter {

  FinishSexAnimListener(ModifySexActivity activity) {
    this.activity = activity;
  }

  private ModifySexActivity activity;

  @Override
  public final void onAnimationEnd(Animation animation) {
    this.activity.finish();
  }
}
