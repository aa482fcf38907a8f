/*
 * Callback that receives a single player id.
 */
package cn.elreza.gamepad;

public interface PlayerIdCallback {
    void onPlayerId(int playerId);
}
