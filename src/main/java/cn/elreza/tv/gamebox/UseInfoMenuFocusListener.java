/*
 * Styles menu text items by focus. A focused TextView gets brighter text and the selected
 * background, and grows to 110% over 300 ms. On losing focus it gets dimmer text and no
 * background, and shrinks back to 100%. Views that aren't TextViews are left alone.
 */
package cn.elreza.tv.gamebox;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import cn.elreza.ko.core.R;

final class UseInfoMenuFocusListener implements View.OnClickListener, View.OnFocusChangeListener {
    /** Activity */
    final UseInfoMenuActivity activity;

    private UseInfoMenuFocusListener(UseInfoMenuActivity activity) {
        this.activity = activity;
    }

    UseInfoMenuFocusListener(UseInfoMenuActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        final TextView nickNameView = activity.nicknameView;
        final TextView avatarView = activity.avatarView;
    }

    @Override
    public final void onFocusChange(View view, boolean focus) {
        if (view instanceof TextView) {
            TextView v = (TextView) view;
            if (focus) {
                v.setTextColor(activity.getResources().getColor(R.color.ko_white_per90));
                v.setBackgroundResource(R.drawable.ko_nav_sub_selected_bg);
                // Both axes get separate animators with the same values and 300 ms duration, so
                // the text scales evenly. Because each animator starts from a fixed value, a view
                // caught mid-animation jumps to that value first.
                ObjectAnimator.ofFloat(v, "scaleX", new float[]{1.0f, 1.1f}).setDuration(300).start();
                final ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", new float[]{1.0f, 1.1f});
                scaleY.setDuration(300).start();

            } else {
                v.setTextColor(activity.getResources().getColor(R.color.ko_white_per30));
                // Passing resource 0 removes the background.
                v.setBackgroundResource(0);
                ObjectAnimator.ofFloat(v, "scaleX", new float[]{1.1f, 1.0f}).setDuration(300).start();
                final ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", new float[]{1.1f, 1.0f});
                scaleY.setDuration(300).start();
            }
        }
    }
}
