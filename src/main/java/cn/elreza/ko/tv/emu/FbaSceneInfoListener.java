/*
 * Maps each scene change reported by the emulator to a side-bar update on the activity, using the
 * current game id and player one's character position.
 */
package cn.elreza.ko.tv.emu;

import cn.elreza.emulator.arcade.SceneListener;
import cn.elreza.emulator.arcade.SceneState;

final class FbaSceneInfoListener implements SceneListener {

    final FbaMainActivity activity;

    private FbaSceneInfoListener(FbaMainActivity activity) {
        this.activity = activity;
    }

    FbaSceneInfoListener(FbaMainActivity activity, byte tag) {
        this(activity);
    }

    @Override
    public final void onSceneChanged(SceneState sceneInfo) {
        new StringBuilder("GameSceneInfo = ").append(sceneInfo.toString());
        // The reported character index is treated as 1-based; a reported 0 becomes -1 here, which
        // the check below treats as no character chosen.
        int charIndex = sceneInfo.playerOneCharacterIdx - 1;
        final int scene = sceneInfo.scene;
        if (scene >= 0) {
            // Only scene 3 with a chosen character passes false; any other non-negative scene
            // passes true, even with charIndex -1. Example: scene 3 with playerOneCharacterIdx 2
            // calls updateSidesBar(false, id, 1). Negative scenes change nothing.
            if (scene == 3 && charIndex >= 0) {
                activity.updateSidesBar(false, activity.gameInfo.id, charIndex);
            } else {
                activity.updateSidesBar(true, activity.gameInfo.id, charIndex);
            }
        }
    }
}
