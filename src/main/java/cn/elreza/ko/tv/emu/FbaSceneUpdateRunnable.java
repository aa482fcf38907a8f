/*
 * Copies the three arguments when it is constructed, so a side-bar update can run later with those
 * values. Later changes made by the caller do not reach it.
 */
package cn.elreza.ko.tv.emu;

/**
 * Hands enabled, sceneId and sceneIndex to FbaMainActivity.updateSidesBar when run.
 */
final class FbaSceneUpdateRunnable implements Runnable {

    final FbaMainActivity activity;
    final boolean enabled;
    final int sceneId;
    final int sceneIndex;

    FbaSceneUpdateRunnable(FbaMainActivity activity, boolean enabled, int sceneId, int sceneIndex) {
        this.activity = activity;
        this.enabled = enabled;
        this.sceneId = sceneId;
        this.sceneIndex = sceneIndex;
    }

    @Override
    public final void run() {
        activity.updateSidesBar(enabled, sceneId, sceneIndex);
    }
}
