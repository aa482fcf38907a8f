/*
 * Orders games for the manager list. A lower status rank comes first, and games of equal rank are
 * ordered newest createTime first.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.game.config.GameInfo;

import java.util.Comparator;

final class GameStatusComparator implements Comparator {
    final GameManagerActivity activity;

    private GameStatusComparator(GameManagerActivity activity) {
        this.activity = activity;
    }

    GameStatusComparator(GameManagerActivity activity, byte unused) {
        this(activity);
    }

    /**
     * Ranks 1 go to statuses 1, 3 and 6. Rank 2 goes to status 0 and to status 2 of type 6, and
     * rank 3 to statuses 4, 5 and status 2 of other types. Any other status gets 0 and sorts to
     * the top.
     */
    private static int getSortPriority(GameInfo game) {
        switch (game.status) {
            case 0:
                return 2;
            case 1:
                return 1;
            case 2:
                return 6 == game.type ? 2 : 3;
            default:
                switch (game.status) {
                    case 3:
                    case 6:
                        return 1;
                    case 4:
                    case 5:
                        return 3;
                    default:
                        return 0;
                }
        }
    }

    @Override
    public final int compare(Object first, Object second) {
        GameInfo firstGame = (GameInfo) first;
        GameInfo secondGame = (GameInfo) second;
        int firstPriority = getSortPriority(firstGame);
        int secondPriority = getSortPriority(secondGame);
        if (firstPriority == secondPriority) {
            // Equal ranks compare createTime in reverse, so a game created at 200 sorts before one
            // created at 100.
            long timeDiff = firstGame.createTime - secondGame.createTime;
            if (timeDiff > 0L) {
                return -1;
            } else if (timeDiff < 0L) {
                return 1;
            } else {
                return 0;
            }
        } else if (firstPriority > secondPriority) {
            return 1;
        } else {
            return firstPriority < secondPriority ? -1 : 0;
        }
    }
}
