package cn.elreza.emulator.arcade;

/**
 * Told a game result: win/lose (1 player, 0 com, 2 tie), the stage and the P1~P4 scores (null for
 * a plain win/lose report).
 */
public interface PadListener {
    void onPadInput(int winLose, int stage, int[] scores);
}
