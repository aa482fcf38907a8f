/*
 * Handles the reply to an exchange request by writing the count of product 100 from the returned
 * Bag into the sidebar fragment's diamond text view. The fragment is held only weakly, so a
 * pending reply does not keep it alive.
 */
package cn.elreza.ko.tv.fragments;

import com.calvilio.currency.sdk.bean.Bag;
import com.calvilio.currency.sdk.bean.Product;

import java.lang.ref.WeakReference;

final class ExchangeCallback extends com.calvilio.callback.StatusJsonCallback {
    private WeakReference<ShoppingMallSideBarFragment> fragmentRef;

    public ExchangeCallback(ShoppingMallSideBarFragment fragment) {
        fragmentRef = new WeakReference<ShoppingMallSideBarFragment>(fragment);
    }

    @Override
    public final void onFail(int errCode, String msg) {
        ShoppingMallSideBarFragment.logger.ee("exchange K code failed, errCode:%s, msg:%s", errCode, msg);
    }

    @Override
    public final void onSuccess(String s, Object result) {
        Bag bag = (Bag) result;
        new StringBuilder("OnCalviLioCurrencyCallback onSuccess :").append(bag).append(s);
        // A null here means the fragment was already collected, and the reply is dropped.
        ShoppingMallSideBarFragment fragment = fragmentRef.get();
        if (fragment != null) {
            if (bag != null && bag.products != null && bag.products.size() > 0) {
                for (Product product : bag.products) {
                    // Only product 100 is shown. If several entries match, the last one's count
                    // stays; if none match, the text is left unchanged.
                    if (product.productID == 100) {
                        fragment.diamondView.setText(String.valueOf(product.count));
                    }
                }
            } else {
                fragment.diamondView.setText("0");
            }
        }
    }
}
