package cn.elreza.emulator.arcade;

/**
 * Told the number of the stage just cleared (scene 6 of the core).
 */
public interface CountListener {
    void onCount(int count);
}
