/*
 * Reacts to the focus widget: losing focus turns off the activity's key handling and gaining it
 * turns it back on. A focused ImageView tagged with a game tile becomes the activity's
 * gridItemView and plays its highlight. A focused QR code view reloads the arena home when
 * autoRefresh is set.
 */
package cn.elreza.ko.tv.arena;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import cn.elreza.ko.tv.arena.view.BattleGameItemView;
import cn.elreza.ko.tv.arena.view.QRCodeItemView;
import cn.elreza.ko.widget.focus.FocusStateCallback;

final class FocusStateListener implements FocusStateCallback {
    final MainFrameActivity activity;

    FocusStateListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void onFocusLost() {
        activity.keyEventEnabled = false;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void onFocusGained(View view) {
        activity.keyEventEnabled = true;
        if (view instanceof ImageView) {
            Object tag = ((ImageView) view).getTag();
            // 只处理游戏项, 二维码项忽略
            if (!(tag instanceof QRCodeItemView) && tag instanceof BattleGameItemView) {
                BattleGameItemView itemView = (BattleGameItemView) tag;
                activity.gridItemView = itemView;
                itemView.setDescTextViewSelected(true);
                // The pending scale-down is cancelled and the light image's animation is cleared,
                // so the scale-up does not mix with a running shrink.
                itemView.scaleDownAnimation.cancel();
                itemView.lightImage.clearAnimation();
                itemView.lightImage.startAnimation(itemView.scaleUpAnimation);
                itemView.focusIcon.setVisibility(View.VISIBLE);
            }
        } else if (view.getTag() instanceof QRCodeItemView) {
            if (activity.autoRefresh) {
                activity.requestArenaHome(false);
            }
        }
    }
}
