package cn.elreza.tv.gamebox;

/**
 * Holds only the activity. The player listener reaches it through activity.stateHelper and does
 * nothing while that is null.
 */
final class GamePadActivityHolder {
    final MyGamePadActivity activity;

    private GamePadActivityHolder(MyGamePadActivity activity1) {
        this.activity = activity1;
    }

    GamePadActivityHolder(MyGamePadActivity activity1, byte byte0) {
        this(activity1);
    }
}
