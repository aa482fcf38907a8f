/*
 * Runs the sidebar's two timed loops on the thread that created the handler. Each message re-posts
 * itself, so the list request repeats every 30 seconds and the tips page advances every 10
 * seconds. The loops stop when onDestroyView removes pending messages. A message that arrives
 * after the fragment has been collected or detached is dropped without re-posting, which also ends
 * that loop.
 */
package cn.elreza.ko.tv.fragments;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class SidebarHandler extends Handler {

    private WeakReference<BNetSidebarFragment> sidebarRef;

    public SidebarHandler(BNetSidebarFragment pSidebarFragment) {
        sidebarRef = new WeakReference<BNetSidebarFragment>(pSidebarFragment);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        BNetSidebarFragment fragment = sidebarRef.get();
        if (fragment == null || fragment.isDetached()) {
            return;
        }
        BNetSidebarFragment.logger.d("PspHandler msg.what:" + msg.what);
        switch (msg.what) {
            case BNetSidebarFragment.START_SHOW_AGORA:
                fragment.requestPspOnlineList();
                sendEmptyMessageDelayed(BNetSidebarFragment.START_SHOW_AGORA, 30000L);
                break;
            case BNetSidebarFragment.START_SHOW_NEXT_NOVEICE_TIPS:
                int currentItem = fragment.tipsPager.getCurrentItem();
                // The pager's page count is effectively unbounded, so the next index always
                // exists, and the adapter wraps that index onto the tip list.
                fragment.tipsPager.setCurrentItem(currentItem + 1, true);
                sendEmptyMessageDelayed(BNetSidebarFragment.START_SHOW_NEXT_NOVEICE_TIPS, 10000L);
                break;
        }
    }
}
