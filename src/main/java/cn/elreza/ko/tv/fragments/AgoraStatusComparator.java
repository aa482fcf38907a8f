/*
 * Orders group entries by the status value of each group's first player, in ascending order,
 * before the sidebar list is redrawn.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.tv.data2.GroupInfo;

import java.util.Comparator;

final class AgoraStatusComparator implements Comparator {

    final BNetSidebarFragment sidebar;

    AgoraStatusComparator(BNetSidebarFragment bNetSidebarFragment) {
        this.sidebar = bNetSidebarFragment;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        GroupInfo lhsentry = (GroupInfo) lhs;
        GroupInfo rhsentry = (GroupInfo) rhs;
        Integer lhsStatus = lhsentry.players[0].status.getValue();
        Integer rhsStatus = rhsentry.players[0].status.getValue();
        // The sign of the difference gives the order. For example, status 1 against status 2
        // yields -1, which places the first entry ahead.
        int result = lhsStatus - rhsStatus;
        BNetSidebarFragment.logger.d("lhsStatus :" + lhsStatus + " rhsStatus:" + rhsStatus + " result:" + result);
        return result;
    }
}
