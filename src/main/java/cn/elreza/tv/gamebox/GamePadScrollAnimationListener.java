/*
 * Animation listener for the pad slots. When the animation ends, it hides slot 2 or slot 3 if that
 * slot is the activity's focusedIndex, then scrolls the pad row to its right end and looks for
 * focus there.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.core.R;

final class GamePadScrollAnimationListener implements Animation.AnimationListener {
    final MyGamePadActivity activity;

    @Override
    public final void onAnimationEnd(Animation animation) {
        // focusedIndex holds a view id, compared here against the slot ids. Clearing the animation
        // first drops any transformation it left before the view is set to GONE. Other slots are
        // left visible.
        if (activity.focusedIndex == R.id.my_game_pad_item_idx2) {
            activity.findViewById(R.id.my_game_pad_item_idx2).clearAnimation();
            activity.findViewById(R.id.my_game_pad_item_idx2).setVisibility(View.GONE);
        } else if (activity.focusedIndex == R.id.my_game_pad_item_idx3) {
            activity.findViewById(R.id.my_game_pad_item_idx3).clearAnimation();
            activity.findViewById(R.id.my_game_pad_item_idx3).setVisibility(View.GONE);
        }
        // Scroll to the right end, then search for focus in that
        // direction.
        activity.scrollView.fullScroll(View.FOCUS_RIGHT);
        activity.scrollView.focusSearch(View.FOCUS_RIGHT);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    private GamePadScrollAnimationListener(MyGamePadActivity activity) {
        this.activity = activity;
    }

    GamePadScrollAnimationListener(MyGamePadActivity activity, byte byte0) {
        this(activity);
    }
}
