/*
 * Two-seat variant of the stage-mode waiting room. It sets playerCount to 2 and uses a layout with
 * a middle icon instead of the check button. It staggers its second seat through handler message
 * fields and launches FbaBNetTwoManStageModeActivity.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.DeviceUtils;

public class BNetTwoManStageModePrepareActivity extends BNetStageModePrepareActivity {
    private static final Logger logger = Logger.getLogger(BNetTwoManStageModePrepareActivity.class);
    private ImageView middleIconView;

    @Override
    protected final void initPlayerCount() {
        playerCount = 2;
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.ko_battle_two_man_stage_mode_prepare_activity);
        middleIconView = (ImageView) findViewById(R.id.bnet_two_man_stage_prepare_player_middle_icon);
        middleIconView.setImageResource(R.drawable.ko_player_middle_icon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected final boolean hasCheckButton() {
        return false;
    }

    @Override
    protected final void playCheckEntryAnimation() {
        int[] location = new int[2];
        middleIconView.getLocationOnScreen(location);
        slideInView(DeviceUtils.getScreenWidth() - location[0], middleIconView, null);
    }

    @Override
    protected final void playEntryAnimation() {
        int[] location = new int[2];
        playerItems[0].getLocationOnScreen(location);
        slideInView(DeviceUtils.getScreenWidth() - location[0], playerItems[0], null);

        // Uses what instead of arg1, unlike the base version: what 1 goes at 150 ms, then what 0
        // with arg1 1 at 300 ms.
        Message msg_p1 = Message.obtain();
        msg_p1.what = 1;
        handler.sendMessageDelayed(msg_p1, 150L);
        Message msg_p2 = Message.obtain();
        msg_p2.what = 0;
        msg_p2.arg1 = 1;
        handler.sendMessageDelayed(msg_p2, 300L);
    }

    @Override
    protected final void setLaunchTarget(final Intent intent) {
        intent.setClass(this, FbaBNetTwoManStageModeActivity.class);
    }
}
