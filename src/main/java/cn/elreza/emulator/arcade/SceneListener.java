package cn.elreza.emulator.arcade;

/**
 * Told by Emulator.jniOnSceneOrCharacterChange when the scene or a player's character changes.
 */
public interface SceneListener {
    void onSceneChanged(SceneState state);
}
