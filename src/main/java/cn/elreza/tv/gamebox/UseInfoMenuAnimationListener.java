/*
 * Makes the activity's menuLayout visible when the attached animator starts, so the menu is shown
 * during its animation; the end of the animation changes nothing.
 */
package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class UseInfoMenuAnimationListener extends AnimatorListenerAdapter {
    final UseInfoMenuActivity activity;

    UseInfoMenuAnimationListener(UseInfoMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        activity.menuLayout.setVisibility(View.VISIBLE);
    }
}
