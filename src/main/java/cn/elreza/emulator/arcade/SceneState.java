package cn.elreza.emulator.arcade;

/**
 * Scene number and the character index of P1~P4, as the core reports them.
 */
public class SceneState {
    public int scene;
    public int playerOneCharacterIdx;
    public int playerTwoCharacterIdx;
    public int playerThreeCharacterIdx;
    public int playerFourCharacterIdx;

    @Override
    public String toString() {
        return "SceneState{scene=" + scene + ", P1=" + playerOneCharacterIdx + ", P2=" + playerTwoCharacterIdx
                + ", P3=" + playerThreeCharacterIdx + ", P4=" + playerFourCharacterIdx + "}";
    }
}
