/*
 * Stores the recommended gamepad products from the reply on the activity along with their count,
 * then asks the activity to show them.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.ProductInfo;

final class RecommendGamePadCallback extends SimpleRequestCallback {
    final RecommendGamePadActivity activity;

    RecommendGamePadCallback(RecommendGamePadActivity activity) {
        this.activity = activity;
    }

    public final void onResponseSucceed(Object entity) {
        Response<ProductInfo[]> response = (Response) entity;
        if (response != null) {
            this.activity.products = (ProductInfo[]) response.data;
            this.activity.productCount = this.activity.products.length;
        }
        // showProducts also runs when the response is null, with whatever products the activity
        // already held.
        RecommendGamePadActivity.showProducts(this.activity);
    }
}
