/*
 * Receives the result of a currency bag query and writes the counts of two products into the main
 * screen's coin and ticket text views. The activity is held through a weak reference, so a result
 * that arrives after the activity is gone is logged and then dropped. A failed query leaves the
 * shown counts as they are.
 */
package cn.elreza.ko.tv.arena;

import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.bean.Bag;
import com.calvilio.currency.sdk.bean.Product;

import java.lang.ref.WeakReference;

final class CurrencyCallback extends StatusJsonCallback {
    public CurrencyCallback(MainFrameActivity activity) {
        activityRef = new WeakReference<MainFrameActivity>(activity);
    }

    @Override
    public final void onSuccess(String s, Object o) {
        Bag bag = (Bag) o;

        MainFrameActivity.logger.i("OnCalviLioCurrencyCallback onSuccess :" + bag + s);

        MainFrameActivity activity = activityRef.get();

        if (activity != null) {
            // A null bag, a missing product list or an empty list shows 0 for both counts instead
            // of leaving older values on screen.
            if (bag == null || bag.products == null || bag.products.size() <= 0) {
                activity.coinCountText.setText("0");
                activity.ticketCountText.setText("0");
            } else {
                for (Product product : bag.products) {
                    // Products with any other ID are skipped, and a bag without ID 133 or 134
                    // leaves that view's text unchanged.
                    if (product.productID == 133) {
                        activity.coinCountText.setText(String.valueOf(product.count));
                    }
                    if (product.productID == 134) {
                        activity.ticketCountText.setText(String.valueOf(product.count));
                    }
                }
            }
        }
    }

    @Override
    public final void onFail(int i, String s) {
        // 查询失败时保持当前显示
    }

    @Override
    public final void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
    }

    private WeakReference<MainFrameActivity> activityRef;
}
