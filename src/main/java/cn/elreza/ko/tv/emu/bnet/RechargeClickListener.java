/*
 * Click listener that opens the recharge screen for the game given at construction, passing the
 * game id as an intent extra.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.elreza.tv.currency.KCodeRechargeActivity;

/**
 * 充值
 */
final class RechargeClickListener implements View.OnClickListener {
    final FbaBNetAgainstModeActivity activity;
    final Context context;
    final int gameId;

    RechargeClickListener(FbaBNetAgainstModeActivity activity, Context context, int gameId) {
        this.activity = activity;
        this.context = context;
        this.gameId = gameId;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.context, KCodeRechargeActivity.class);
        // The game id is passed on as given, with no range check, so 0 or a negative id goes
        // through unchanged.
        intent.putExtra("KOExtenal_Game_ID", this.gameId);
        // FLAG_ACTIVITY_NEW_TASK is required when this
        // context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The screen is started from the stored context, not from the context of the clicked view.
        this.context.startActivity(intent);
    }
}
