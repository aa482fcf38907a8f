/*
 * Orders ranking entries by rank in ascending order, so rank 1 comes first.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.bnet.model.RankEntry;

import java.util.Comparator;

final class RankingComparator implements Comparator {
    private RankingComparator() {
    }

    RankingComparator(byte ignored) {
        this();
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        RankEntry lv = (RankEntry) lhs;
        RankEntry rv = (RankEntry) rhs;
        // A negative result puts lhs first: ranks 2 and 5 give -3, so rank 2 is placed first.
        return lv.rank.getValue() - rv.rank.getValue();
    }
}
