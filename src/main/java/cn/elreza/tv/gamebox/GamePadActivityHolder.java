/*
 * Wraps a MyGamePadActivity; listeners reach the activity through its stateHelper field of this
 * type.
 */
package cn.elreza.tv.gamebox;

final class GamePadActivityHolder {
    final MyGamePadActivity activity;

    private GamePadActivityHolder(MyGamePadActivity activity) {
        this.activity = activity;
    }

    GamePadActivityHolder(MyGamePadActivity activity, byte byte0) {
        this(activity);
    }
}
