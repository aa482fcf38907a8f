package cn.elreza.emulator.arcade;

/**
 * Told the novice teaching events of the core: the opponent was knocked out (onReady), and the
 * location check of a step (onResult, result 0 or 1).
 */
public interface EmulatorCallback {
    void onReady();

    void onResult(int code, int result);
}
