/*
 * Click listener that opens KCodeRechargeActivity for a game: each click builds an intent carrying
 * the game id under the KOExtenal_Game_ID extra and starts it from the stored context.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.elreza.tv.currency.KCodeRechargeActivity;

/**
 * 打开充值页面的点击监听器
 */

final class SubsidyConfirmListener implements View.OnClickListener {
    final FbaBNetBaseActivity activity;
    final Context context;
    final int gameId;

    SubsidyConfirmListener(FbaBNetBaseActivity activity, Context context, int gameId) {
        this.activity = activity;
        this.context = context;
        this.gameId = gameId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, KCodeRechargeActivity.class);
        intent.putExtra("KOExtenal_Game_ID", gameId);
        // NEW_TASK lets the start succeed even when the stored context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
