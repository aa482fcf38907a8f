/*
 * Handler that hides BattleResultFragment2's result card when it receives a message whose what is
 * 0. It holds the fragment through a WeakReference, so queued messages do not keep the fragment
 * reachable.
 */
package cn.elreza.ko.tv.fragments;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ResultCardHandler extends Handler {
    private WeakReference<BattleResultFragment2> fragmentRef;

    public ResultCardHandler(final BattleResultFragment2 resultFragment) {
        this.fragmentRef = new WeakReference<>(resultFragment);
    }

    @Override
    public final void handleMessage(final Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                final BattleResultFragment2 resultFragment = this.fragmentRef.get();
                // If the fragment has been collected or is no longer added, case 0 falls through
                // to default and the message is dropped. All other what values are ignored as
                // well.
                if (resultFragment != null && resultFragment.isAdded()) {
                    BattleResultFragment2.hideResultCard(resultFragment);
                    return;
                }
            default:
                return;
        }
    }
}
