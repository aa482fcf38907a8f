/*
 * Shows the supported gamepads in a four-column grid filled from a server request. onCreate
 * configures the grid, shows a cancelable loading dialog and sends the request through a worker,
 * handing the response to GamePadListCallback. showGamepads hides the loading dialog, then binds a
 * GamePadAdapter and focuses the grid, or shows a toast when the list is null or empty.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v17.leanback.widget.VerticalGridView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data2.GameIntro;
import cn.elreza.ko.tv.request.ApiRequest;
import cn.elreza.ko.util.ToastUtils;

import java.util.List;

/**
 * 显示支持的手柄列表Activity
 */
public class GamePadSupportedListActivity extends KoCoreBaseActivity {
    static final Logger logger = Logger.getLogger(GamePadSupportedListActivity.class);

    private VerticalGridView gamepadGridView;
    private GamePadAdapter gamepadAdapter;
    private String noFocusTag;

    private Handler handler = new Handler();
    GameIntro[] gamepads;

    /**
     * Loading is hidden first on both outcomes, so a null or empty result still clears the dialog
     * before the toast appears.
     */
    protected final void showGamepads(final List<GameIntro> gamepads) {
        hideLoading();
        if (gamepads != null && !gamepads.isEmpty()) {
            this.gamepadAdapter = new GamePadAdapter(this, this, gamepads);
            this.gamepadGridView.setAdapter(this.gamepadAdapter);
            this.gamepadGridView.requestFocus();
        } else {
            ToastUtils.showToast(this,R.string.ko_no_supported_gamepads);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_supported_gamepads_show_activity);
        this.noFocusTag = getResources().getString(R.string.ko_no_focus_tag);
        this.gamepadGridView = (VerticalGridView) findViewById(R.id.supported_gamepads_gv_files);
        this.gamepadGridView.setNumColumns(4);
        this.gamepadGridView.setWindowAlignment(3);
        this.gamepadGridView.setFocusScrollStrategy(1);
        this.gamepadGridView.setTag(this.noFocusTag);
        // Cancelling the loading dialog runs CancelFinishListener.
        showLoadingDialog(new CancelFinishListener(this));

        ApiRequest request = new ApiRequest("game_adaptercontrol.fcg");
        // The response body is parsed as a GameIntro array before it reaches the callback.
        this.sendRequestWithWorker(request, GameIntro[].class, new GamePadListCallback(this), 1, 0);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every callback and message queued on this handler, so nothing
        // posted earlier runs after teardown.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
    }
}
