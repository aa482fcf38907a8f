/*
 * Handles a successful config response by choosing a writable root directory and then starting
 * resource loading for the same channel. The app's SD card root is preferred; if it cannot be
 * created or written, a per-pid-channel folder under the internal files dir is used instead. The
 * resource manager is then initialized with the game list, the busy flag is released, and loading
 * begins. Nothing happens if the context has already been collected.
 */
package cn.elreza.ko.resource;

import android.content.Context;

import cn.elreza.ko.game.config.GameListResponse;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.util.FileSystemBasicUtils;
import cn.elreza.ko.util.FileSystemUtils;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 请求配置回调类
 */
final class ConfigRequestCallback extends SimpleRequestCallback {
    final ResourceManager owner;
    /**
     * The default of 5 is always replaced by the constructor argument.
     */
    private int channel = 5;
    /**
     * Held weakly so the callback does not keep the context alive; once it is cleared, the whole
     * response is ignored.
     */
    private WeakReference<Context> contextRef;
    public ConfigRequestCallback(ResourceManager owner,Context context, int channel) {
        this.owner = owner;
        this.contextRef = new WeakReference<>(context);
        this.channel = channel;
    }

    @Override
    public final void onResponseSucceed(Object responseObject) {
        Response response = (Response) responseObject;
        Context context = contextRef.get();
        if (context != null) {
            String sdcardPath = FileSystemUtils.getAppSDCardRootPath(context);
            String rootPath;
            File kdcardDir = new File(sdcardPath);
            // mkdir runs first so the exists/canWrite check below reflects whether the directory
            // could actually be created.
            kdcardDir.mkdir();
            if (!kdcardDir.exists() || !kdcardDir.canWrite()) {
                rootPath = context.getFilesDir().toString()
                        + "/" + FileSystemBasicUtils.getKORootDirNameWithPidChannel();
                File apkRootDir = new File(rootPath);
                if (!apkRootDir.exists()) {
                    apkRootDir.mkdir();
                }
            } else {
                rootPath = sdcardPath;
            }

            // A response without data goes to owner.notifyError with code 1 for this channel, and
            // nothing is loaded.
            if (response.data == null) {
                owner.notifyError(1, "request Config fail", channel);
            } else {
                ResourceManager.getInstance().init(context,
                        rootPath, (GameListResponse) response.data);
                // 准备成功后，开始load资源操作；本次请求占用的 busy 先释放，否则该类型只会进入等待列表
                owner.busy = false;
                ResourceManager.getInstance().loadResources(context, channel);
            }
        }
    }
}
