/*
 * Wraps a game entry for list display and defines its ordering and equality. Sorting first groups
 * entries by the rank typeRank derives from status, smaller rank first, and within one rank puts
 * the larger createTime first; compareTo only casts and delegates to compareWith. Equality matches
 * by package name when both sides have one, else by nonzero id when both have one, else falls back
 * to the parent's equals.
 */
package cn.elreza.ko.tv.data2;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import cn.elreza.ko.game.config.GameInfo;

import java.io.Serializable;

/**
 * 游戏列表Item
 */
public final class GameListItem extends GameInfo implements Serializable, Comparable {
    public Drawable icon;
    public String title;
    private int rank = 0;

    /**
     * 进行游戏项的排序时，根据游戏类型进行优先排序
     *
     * @param gameItem 游戏对象信息
     * @return 游戏排行
     */
    private static final int typeRank(final GameInfo gameItem) {
        int rank = 0;
        // Status 1, 3 and 6 give rank 1, status 0 gives 2, and 2, 4 and 5 give 3; any other status
        // keeps 0, which sorts ahead of every listed status.
        switch (gameItem.status) {
            case 0:
                rank = 2;
                break;
            case 1:
                rank = 1;
                break;
            case 2:
                rank = 3;
                break;
            case 3:
            case 6:
                rank = 1;
                break;
            case 4:
            case 5:
                rank = 3;
                break;
        }
        return rank;
    }

    @Override
    public final int compareWith(final GameInfo o) {
        final GameInfo gameItem = o;
        final int typeRank0 = typeRank(this);
        final int typeRank1 = typeRank(gameItem);
        if (typeRank0 == typeRank1) {
            // 类型相同，按照时间排序
            final long sir = this.createTime - gameItem.createTime;
            if (sir > 0) {
                return -1;
            }
            if (sir < 0) {
                return 1;
            }
        } else {
            // 不同类型进行特有排序
            if (typeRank0 > typeRank1) {
                return 1;
            } else if (typeRank0 < typeRank1) {
                return -1;
            }
        }
        return 0;
    }

    @Override
    public final int compareTo(final Object o) {
        // A non-GameInfo argument throws ClassCastException.
        return compareWith((GameInfo) o);
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof GameListItem) {
            final GameListItem other = (GameListItem) o;
            // Package names decide when both are non-empty. Otherwise nonzero ids decide when both
            // have one. Failing both, equality defers to GameInfo.
            if (!TextUtils.isEmpty(other.getPackageName()) && !TextUtils.isEmpty(getPackageName())) {
                return other.getPackageName().equals(getPackageName());
            } else if ((other.id != 0 && this.id != 0)) {
                return other.id == this.id;
            } else {
                return super.equals(o);
            }
        } else {
            return super.equals(o);
        }
    }
}
