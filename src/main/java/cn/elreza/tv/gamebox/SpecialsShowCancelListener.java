/*
 * Finishes the specials screen when its dialog is cancelled, for example with the back key.
 */
package cn.elreza.tv.gamebox;

import android.content.DialogInterface;

/**
 * 专题页
 */
final class SpecialsShowCancelListener implements DialogInterface.OnCancelListener {

	final SpecialsShowActivity activity;

	SpecialsShowCancelListener(SpecialsShowActivity specialsShowActivity) {
		this.activity = specialsShowActivity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
