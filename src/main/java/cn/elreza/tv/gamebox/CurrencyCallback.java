/*
 * Takes the result of a currency bag query for IndividualCenterActivity and writes product counts
 * into its gold and coin text views. The activity is held through a weak reference, so a result
 * that arrives after the activity has been collected does nothing. A failure is only handed to the
 * activity's shared logger.
 */
package cn.elreza.tv.gamebox;

import com.calvilio.currency.sdk.bean.Bag;
import com.calvilio.currency.sdk.bean.Product;

import java.lang.ref.WeakReference;

/**
 * description：个人中心界面获取金币/金币回调
 *
 * <h3>概要</h3>
 * 失败：控制日志输出<br>
 * 成功：设置金币/金币数目
 */
final class CurrencyCallback extends com.calvilio.callback.StatusJsonCallback {
    private WeakReference<IndividualCenterActivity> activityRef;

    /**
     * @param activity:进行金币/金币查询的界面
     */
    public CurrencyCallback(IndividualCenterActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onFail(int errCode, String errMsg) {
        IndividualCenterActivity.logger.ee("exchange K code failed, errCode:%s, msg:%s", Integer.valueOf(errCode), errMsg);
    }

    /**
     * Walks every product in the bag. Product ID 133 fills goldCountText, 134 fills coinCountText,
     * and other IDs are ignored; for example, {133: 50, 134: 7} shows 50 and 7. hasProducts
     * becomes true for any product, so a bag holding only other IDs leaves both texts unchanged. A
     * null bag, a null list or an empty list shows 0 for both.
     */
    @Override
    public final void onSuccess(String str, Object obj) {
        boolean hasProducts = false;
        Bag bag = (Bag) obj;
        new StringBuilder("OnCalviLioCurrencyCallback onSuccess :").append(bag).append(str);
        IndividualCenterActivity individualCenterActivity = this.activityRef.get();
        if (individualCenterActivity != null && individualCenterActivity.goldCountText != null) {
            if (!(bag == null || bag.products == null || bag.products.size() <= 0)) {
                for (Product product : bag.products) {
                    if (product.productID == 133) {
                        individualCenterActivity.goldCountText.setText(String.valueOf(product.count));
                    }
                    if (product.productID == 134) {
                        individualCenterActivity.coinCountText.setText(String.valueOf(product.count));
                    }
                    hasProducts = true;
                }
            }
            if (!hasProducts) {
                individualCenterActivity.goldCountText.setText("0");
                individualCenterActivity.coinCountText.setText("0");
            }
        }
    }
}
