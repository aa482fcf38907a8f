package cn.elreza.ko.tv.app;

import android.content.Context;

import cn.elreza.ko.game.config.GameListResponse;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.resource.ResourceManager;
import cn.elreza.ko.util.FileSystemUtils;

/**
 * Answer of getDependResource.do: the resource manager is set up with the dependent resources
 * under the app's SD-card root.
 */
final class DependResourceCallback extends SimpleRequestCallback<GameListResponse> {

    final KoCoreApplicationImpl app;
    final Context context;

    DependResourceCallback(KoCoreApplicationImpl app, Context context) {
        this.app = app;
        this.context = context;
    }

    @Override
    public final void onResponseSucceed(Response<GameListResponse> response) {
        if (response.data != null) {
            ResourceManager.getInstance().init(context, FileSystemUtils.getAppSDCardRootPath(context), response.data);
        }
    }
}
