/*
 * On a successful guide request, replaces the activity's imageUrls with the response's guideUrls
 * and calls reloadStepImage, so the current step shows the new list.
 */
package cn.elreza.ko.tv.emu.teaching;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.GameGuide;

/**
 * 服务器给出的步骤图片地址（rookieGuideURL.do）：取代本地表中的地址并重新加载当前步骤的图片
 */
final class GameImageTypeCallback extends SimpleRequestCallback<GameGuide> {
    private final ImageTypeTeachStepsActivity activity;

    GameImageTypeCallback(ImageTypeTeachStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponseSucceed(Response<GameGuide> response) {
        // A response without data keeps the earlier imageUrls and triggers no reload.
        if (response.data != null) {
            activity.imageUrls = response.data.guideUrls;
            activity.reloadStepImage();
        }
    }
}
