/*
 * Drives the staggered show and hide sequences of a CenterLockHorizontalScrollView by re-posting
 * messages to itself every 200 ms, using the view's pendingScrollIndex as the cursor. Message 0
 * walks forward from the cursor and message 4 walks backward. Each sequence ends with one call to
 * itemAnimEndListener, and other message codes are ignored.
 */
package cn.elreza.ko.tv.views;

import android.animation.AnimatorSet;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.elreza.ko.tv.animation.AnimationHelper;

final class CenterLockScrollHandler extends Handler {
    final CenterLockHorizontalScrollView scrollView;

    CenterLockScrollHandler(CenterLockHorizontalScrollView view) {
        scrollView = view;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // visible items slide in one by one, the remaining ones are shown at once
                if (scrollView.pendingScrollIndex < scrollView.visibleCount) {
                    View itemView = scrollView.itemViews.get(scrollView.pendingScrollIndex);
                    AnimatorSet animatorSet = AnimationHelper.slideLeftFadeIn(itemView, 400L, 750.0F, 50.0F);
                    animatorSet.addListener(new ItemShowListener(this, itemView));
                    animatorSet.start();
                    // The cursor advances before the re-post so the next message handles the next
                    // item. For example, with visibleCount 3 and itemCount 5, items 0, 1 and 2
                    // animate at 0, 200 and 400 ms, and at 600 ms items 3 and 4 appear and the
                    // listener is notified.
                    scrollView.pendingScrollIndex++;
                    scrollView.handler.sendEmptyMessageDelayed(0, 200L);
                    break;
                }
                while (scrollView.pendingScrollIndex < scrollView.itemCount) {
                    View itemView = scrollView.itemViews.get(scrollView.pendingScrollIndex);
                    itemView.setVisibility(View.VISIBLE);
                    // Alpha is set to 1 so the items beyond the visible count appear fully opaque
                    // without any animation.
                    itemView.setAlpha(1.0F);
                    scrollView.pendingScrollIndex++;
                }
                if (scrollView.itemAnimEndListener != null) {
                    scrollView.itemAnimEndListener.onFinished();
                }
                break;
            case 4:
                // items are hidden from the last visible one backwards
                if (scrollView.pendingScrollIndex == scrollView.visibleCount - 1) {
                    for (int i = scrollView.visibleCount; i < scrollView.itemCount; i++) {
                        scrollView.itemViews.get(i).setVisibility(View.INVISIBLE);
                    }
                }
                if (scrollView.pendingScrollIndex >= 0) {
                    View itemView = scrollView.itemViews.get(scrollView.pendingScrollIndex);
                    itemView.setVisibility(View.INVISIBLE);
                    CenterLockHorizontalScrollView.createSlideOutAnimator(itemView).start();
                    // Once the cursor drops below 0, the next message skips this branch and
                    // reaches the listener call.
                    scrollView.pendingScrollIndex--;
                    scrollView.handler.sendEmptyMessageDelayed(4, 200L);
                    break;
                }
                if (scrollView.itemAnimEndListener != null) {
                    scrollView.itemAnimEndListener.onFinished();
                }
                break;
            default:
                break;
        }
    }
}
