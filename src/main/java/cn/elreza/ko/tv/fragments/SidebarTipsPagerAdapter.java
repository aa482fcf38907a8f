/*
 * Supplies the sidebar's tips pager with NovicePageFragment pages built from a list of NoviceEntry
 * items. A modulo maps each position onto the list, so the pager can keep advancing past the last
 * tip and start again from the first. The automatic advancing comes from SidebarHandler.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import cn.elreza.ko.tv.data2.NoviceEntry;

import java.util.List;

final class SidebarTipsPagerAdapter extends FragmentPagerAdapter {
    private List<NoviceEntry> entries;
    final BNetSidebarFragment sidebar;

    public SidebarTipsPagerAdapter(BNetSidebarFragment bNetSidebarFragment, FragmentManager pNoviceTipsFragment, List pList) {
        super(pNoviceTipsFragment);
        this.sidebar = bNetSidebarFragment;
        this.entries = pList;
    }

    @Override
    public final void destroyItem(final View container, final int position, final Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public final int getCount() {
        // A practically unbounded count lets the automatic rotation keep advancing without
        // reaching an end. A game without tips gets no pages.
        return entries == null ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public final Fragment getItem(final int position) {
        final int entryCount = entries.size();
        int index = 0;
        if (entryCount != 0) {
            // For example, with 3 tips, position 7 maps to index 1 and position 9 maps to index 0.
            index = position % entryCount;
        }
        BNetSidebarFragment.logger.d("getItem position:" + position + " index:" + index);
        NoviceEntry entry = entries.get(index);
        // Each call creates a new page. FragmentPagerAdapter calls getItem only when its fragment
        // manager holds no fragment for that position.
        return NovicePageFragment.newInstance(entry.noviceTipsText, entry.novicePageImageUrl);
    }
}
