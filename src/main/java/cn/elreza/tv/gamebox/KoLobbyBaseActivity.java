/*
 * Serves as a base lobby activity: while keyEventBlocked is true it swallows every key event, and
 * on destroy it clears the content layout's background.
 */
package cn.elreza.tv.gamebox;

import android.view.KeyEvent;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;

public class KoLobbyBaseActivity extends KoCoreBaseActivity {
    //日志
    private static final Logger logger = Logger.getLogger(KoLobbyBaseActivity.class);


    //是否阻塞了键盘
    public boolean keyEventBlocked = false;

    /**
     * 分发键盘事件
     *
     * @param event 键盘事件
     * @return 是否处理
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //如果屏蔽了键盘事件，则不进行处理
        if (keyEventBlocked) {
            // Returning true consumes the event, so neither this activity nor its views handle it,
            // including back.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The background is cleared after the base class has finished its own teardown.
        ApkResourceManager.clearBackground(contentLayout);
    }
}
