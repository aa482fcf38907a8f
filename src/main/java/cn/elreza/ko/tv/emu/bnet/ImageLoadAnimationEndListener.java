package cn.elreza.ko.tv.emu.bnet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import cn.elreza.ko.widget.image.ImageLoader;

/**
 * 动画结束后播放闪电动画，非房主显示等待提示
 */
final class ImageLoadAnimationEndListener extends AnimatorListenerAdapter {
    final BNetStageModePrepareActivity activity;

    ImageLoadAnimationEndListener(BNetStageModePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Slides the room id in before the thunder flash animation is started.
        BNetStageModePrepareActivity.playRoomIdAnimation(this.activity);
        ImageLoader.playAnimation(this.activity.thunderFlashView, 3, this.activity);
        // Only non-host players get the waiting hint.
        if (!this.activity.isHost) {
            this.activity.waitingHintView.setVisibility(View.VISIBLE);
        }
    }
}
