package cn.elreza.emulator.arcade;

/**
 * Told the key delays the core measured in a net battle (debug type 1~3, count, delays).
 */
public interface InputListener {
    void onInput(int debugType, int delta, int[] data);
}
