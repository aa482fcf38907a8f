/*
 * Starts an intent whose action comes from the ko_config_intent_action_home string resource, then
 * finishes the GamesShowActivity, so the click leaves this screen for whatever handles that
 * action.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

import cn.elreza.ko.core.R;

final class HomeClickListener implements View.OnClickListener {
	final GamesShowActivity activity;

	private HomeClickListener(GamesShowActivity activity) {
		this.activity = activity;
	}

	HomeClickListener(GamesShowActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.getResources().getString(R.string.ko_config_intent_action_home));
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
