/*
 * Receives ranking results for RankingListFragment and writes them into its fields. A new,
 * non-empty board is sorted and padded into the nine-slot placeholder when short. It then fills
 * the top cards and the list, finds the logged-in user and scrolls to them. Every path, success or
 * not, installs a fresh ItemSelectedListener.
 */
package cn.elreza.ko.tv.fragments;

import android.text.TextUtils;

import cn.elreza.ko.bnet.callback.RankCallback;
import cn.elreza.ko.bnet.model.RankEntry;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.tv.viewholder.RankingListItemViewHolder;

import java.util.Arrays;

final class RankingDataListener implements RankCallback {
    final RankingListFragment fragment;

    RankingDataListener(final RankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRankResult(RankEntry[] allRankEntries, boolean result, boolean containOnlineTime) {
        RankEntry[] topThreeRankEntries;
        if (result) {
            if (allRankEntries == null || allRankEntries.length <= 0) {
                fragment.listView.setOnItemSelectedListener(new ItemSelectedListener(fragment));
                return;
            }
            fragment.requestSucceed = true;
            // Sorting by RankEntry's natural ordering happens before the comparison, so the same
            // board in a different order counts as unchanged.
            Arrays.sort(allRankEntries);
            //mRankingData变化 才进行刷新
            if (null != fragment.rankingData && Arrays.equals(fragment.rankingData, allRankEntries)) {
                fragment.listView.setOnItemSelectedListener(new ItemSelectedListener(fragment));
                return;
            }
            final int len = allRankEntries.length;
            // Up to nine entries are copied into placeholderData. Slots from len onward keep what
            // they held before: the blank entry or an earlier result. The placeholder array itself
            // becomes rankingData.
            if (len < 10) {
                for (int index = 0; index < len; index++) {
                    fragment.placeholderData[index] = allRankEntries[index];
                }
                fragment.rankingData = fragment.placeholderData;
            } else {
                fragment.rankingData = allRankEntries;
            }
            topThreeRankEntries = fragment.rankingData;
            // Indexes 0 to 2 exist in both cases, since the placeholder has nine slots and a full
            // board has at least ten.
            fragment.bindTopItem(fragment.topOneLayout, topThreeRankEntries[0]);
            fragment.bindTopItem(fragment.topTwoLayout, topThreeRankEntries[1]);
            fragment.bindTopItem(fragment.topThreeLayout, topThreeRankEntries[2]);
            RankingListItemViewHolder.setItemCanFocused(true);
            fragment.adapter.setItems(fragment.rankingData);
            RankEntry[] entries = fragment.rankingData;
            int localMyIndex = -1;
            for (int i = 0; i < entries.length; i++) {
                RankEntry rankEntry = entries[i];
                // Only all-digit user ids are checked against the logged-in account; the first
                // match wins, and -1 remains when none matches.
                if (rankEntry.userId != null && TextUtils.isDigitsOnly(rankEntry.userId)
                        && BnetUserManager.loadCachedAccount().isLoginUserId(rankEntry.userId)) {
                    localMyIndex = i;
                    break;
                }
            }
            fragment.myIndex = localMyIndex;
            RankingListFragment.LOGGER.dd(" len %s , myIndex %s", len, fragment.myIndex);
            //用户排在前三直接显示前三，否则滚动到自己所在的位置
            if (len <= 3 || fragment.myIndex < 3) {
                fragment.listView.setSelection(0);
                // Marks the selection event caused by setSelection so that ItemSelectedListener
                // skips it instead of moving focus.
                fragment.needIgnoreSelection = true;
            } else {
                // Example with visibleItemCount 7, so visibleHalf is 3. myIndex 10 gives index 7,
                // which is placed three item heights from the top. myIndex 5 gives index 2, which
                // is not above 3, so the list stays at the top.
                int index = fragment.myIndex - 3;
                final int visibleHalf = fragment.visibleItemCount / 2;
                if (index > visibleHalf) {
                    fragment.listView.setSelectionFromTop(index, fragment.itemHeight * 3);
                } else {
                    fragment.listView.setSelection(0);
                }
                fragment.needIgnoreSelection = true;
            }
            fragment.listView.setOnItemSelectedListener(new ItemSelectedListener(fragment));
        } else {
            fragment.listView.setOnItemSelectedListener(new ItemSelectedListener(fragment));
        }
    }
}
