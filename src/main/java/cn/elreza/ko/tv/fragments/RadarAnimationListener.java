package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;
import cn.elreza.ko.widget.image.ImageLoader;

/**
 * When the radar animation ends, a win loads the light animation and starts the light-up.
 * Otherwise the radar restarts after 500 ms, looping until a win.
 */
final class RadarAnimationListener extends AnimationEndAdapter {
    final BattleResultFragment owner;

    RadarAnimationListener(BattleResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animaiton) {
        if (owner.isWin) {
            ImageLoader.loadImage(owner.getActivity(), owner.radarLightIcon, R.anim.ko_radar_light);
            owner.startLightUp();
        } else {
            owner.handler.postDelayed(new RadarRestartTask(this), 500);
        }
    }

}
