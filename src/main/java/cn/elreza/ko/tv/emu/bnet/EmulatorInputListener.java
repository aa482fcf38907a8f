/*
 * Scene listener that passes each emulator scene change unchanged to the activity's
 * onSceneChanged.
 */
package cn.elreza.ko.tv.emu.bnet;

import cn.elreza.emulator.arcade.SceneListener;
import cn.elreza.emulator.arcade.SceneState;

final class EmulatorInputListener implements SceneListener {
    final FbaBNetBaseActivity activity;

    private EmulatorInputListener(FbaBNetBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is never read; it only gives a package-visible way to reach the private
     * constructor.
     */
    EmulatorInputListener(FbaBNetBaseActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public void onSceneChanged(SceneState camera) {
        new StringBuilder("GameSceneInfo = ").append(camera.toString());
        activity.onSceneChanged(camera);
    }
}
