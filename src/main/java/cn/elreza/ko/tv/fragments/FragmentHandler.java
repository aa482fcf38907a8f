/*
 * Handler that holds its BattleResultFragment only weakly and, on a message whose what is 0, asks
 * that fragment to hide its result card.
 */
package cn.elreza.ko.tv.fragments;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class FragmentHandler extends Handler {

    /**
     * A weak reference lets the fragment be garbage-collected while messages are still queued;
     * get() then returns null, and the message is dropped.
     */
    private WeakReference<BattleResultFragment> fragmentRef;

    public FragmentHandler(BattleResultFragment fragment) {
        this.fragmentRef = new WeakReference<BattleResultFragment>(fragment);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                BattleResultFragment fragment = fragmentRef.get();
                // Message 0 hides the result card only while it is still alive and added. Other
                // values are ignored.
                if (fragment != null && fragment.isAdded()) {
                    BattleResultFragment.hideResultCard(fragment);
                }
                break;
            default:
                break;
        }
    }

}
