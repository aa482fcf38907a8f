/*
 * Creates a FighterMovesDetailFragment for each page and gives it the PageState at the same
 * position in the activity's fighters list, together with the activity's gameId. The page count is
 * fixed at construction and does not follow later changes to that list. Before a page's data is
 * handed over, the first page's state gets hasNext set and the last page's state gets selected
 * set.
 */
package cn.elreza.tv.gamebox;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import cn.elreza.ko.tv.data2.PageState;
import cn.elreza.ko.tv.fragments.FighterMovesDetailFragment;

final class FighterMovesPagerAdapter extends FragmentPagerAdapter {

    final FighterMovesListActivity activity;
    private int pageCount;

    public FighterMovesPagerAdapter(FighterMovesListActivity movesListActivity,
                                    FragmentManager fragmentManager, int count) {
        super(fragmentManager);
        activity = movesListActivity;
        pageCount = count;
    }

    public final int getCount() {
        return pageCount;
    }

    public final Fragment getItem(int position) {
        FighterMovesDetailFragment fragment = new FighterMovesDetailFragment();
        PageState pageState = (PageState) activity.fighters.get(position);
        // With a single page, position 0 takes only the first branch, so that page's selected flag
        // is not set here.
        if (position == 0) {
            pageState.hasNext = true;
        } else if (position == pageCount - 1) {
            pageState.selected = true;
        }
        fragment.fighterData = pageState;
        fragment.fighterId = activity.gameId;
        return fragment;
    }
}
