package cn.elreza.emulator.arcade;

/**
 * Told the stage result the core reports with scene 6 ("Stage Clear"): 0 cleared, 1 failed.
 */
public interface CountListener {
    void onCount(int count);
}
