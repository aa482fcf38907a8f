/*
 * Splits a list of games into pages of five, each shown as a SpecialGamesFragment in the special
 * details ViewPager. The page count is fixed at construction. getItem builds one page's fragment
 * from its slice of games. instantiateItem records every page's fragment in the activity's
 * fragments list, which the page listener reads. The page equal to the activity's
 * currentPagerIndex is marked to take focus.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.game.config.GameInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;
import cn.elreza.ko.tv.fragments.SpecialGamesFragment;

import java.util.ArrayList;
import java.util.List;

final class SpecialDetailsPagerAdapter extends FragmentPagerAdapter {
    final SpecialDetailsActivity activity;
    private List<GameInfo> pageItems;
    private int pageCount;

    public SpecialDetailsPagerAdapter(SpecialDetailsActivity activity, FragmentManager fm, List<GameInfo> pageItems) {
        super(fm);
        this.activity = activity;
        int count = pageItems.size();
        this.pageCount = 0;
        // Ceiling division by five: 12 games give 12 / 5 = 2 plus a remainder, so 3 pages; 10
        // games give exactly 2; 0 games give 0.
        if (count % 5 == 0) {
            pageCount = count / 5;
        } else {
            pageCount = (count / 5) + 1;
        }
        this.pageItems = pageItems;

        // The activity's list is replaced before any page is instantiated and is then filled by
        // instantiateItem.
        activity.fragments = new ArrayList<>();
    }

    /**
     * 每页最多5个游戏，为对应页创建fragment。
     */
    @Override
    public final Fragment getItem(int position) {
        SpecialGamesFragment fragment = null;
        List<GameInfo> gamesPerPage;
        // Only the iteration matching position builds a fragment; a position outside 0 to
        // pageCount - 1 returns null.
        for (int i = 0; i < pageCount; i++) {
            if (position == i) {
                gamesPerPage = new ArrayList<>();
                for (int j = 0; j < 5; j++) {
                    // Page i covers indexes i*5 to i*5+4. For 12 games, page 2 gets only indexes
                    // 10 and 11, because the bounds check drops 12 to 14.
                    int inputPosition = i * 5 + j;
                    if (inputPosition >= 0 && inputPosition < pageItems.size()) {
                        gamesPerPage.add(pageItems.get(inputPosition));
                    }
                }
                fragment = SpecialGamesFragment.newInstance(activity.cateId, gamesPerPage);
                if (i == activity.currentPagerIndex) {
                    // Only the fragment for the page currently selected in the activity is asked
                    // to take focus.
                    fragment.needsFocus = true;
                }
            }
        }
        return fragment;
    }

    /**
     * A page restored with the activity is reused without getItem, so the list is filled here.
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        SpecialGamesFragment fragment = (SpecialGamesFragment) super.instantiateItem(container, position);
        // Pads with nulls so set() can address any position even when pages are instantiated out
        // of order. For example, position 2 arriving first gives [null, null, fragment].
        while (activity.fragments.size() <= position) {
            activity.fragments.add(null);
        }
        activity.fragments.set(position, fragment);
        return fragment;
    }

    /**
     * 返回POSITION_NONE，使notifyDataSetChanged()时重建页面。
     */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public final int getCount() {
        return pageCount;
    }
}
