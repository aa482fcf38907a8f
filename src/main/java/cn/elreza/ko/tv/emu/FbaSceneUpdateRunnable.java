package cn.elreza.ko.tv.emu;

/**
 * Hands enabled, sceneId and sceneIndex to FbaMainActivity.access$3700 when run.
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
        FbaMainActivity.access$3700(activity, enabled, sceneId, sceneIndex);
    }
}
