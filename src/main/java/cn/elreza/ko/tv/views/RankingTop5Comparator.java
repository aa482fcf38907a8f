/*
 * Orders RankEntry objects by ascending rank value. For example, ranks 3 and 1 compare as 2, so
 * rank 1 sorts first. A null entry or missing rank compares equal to anything.
 */
package cn.elreza.ko.tv.views;

import java.util.Comparator;

import cn.elreza.ko.bnet.model.RankEntry;

final class RankingTop5Comparator implements Comparator {

    private RankingTop5Comparator() {
    }

    RankingTop5Comparator(byte ignored) {
        this();
    }

    @Override
    public final int compare(Object o1, Object o2) {
        RankEntry rankEntry1 = (RankEntry) o1;
        RankEntry rankEntry2 = (RankEntry) o2;
        if (rankEntry1 != null && rankEntry2 != null && rankEntry1.rank != null && rankEntry2.rank != null) {
            return rankEntry1.rank.getValue() - rankEntry2.rank.getValue();
        } else {
            return 0;
        }
    }
}
