/*
 * Swaps an item's background_cover drawable between a focused and an unfocused look as focus moves
 * through a list. It also stores the focused position in the activity's listPosition; losing focus
 * leaves listPosition unchanged.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.views.recyclerview.OnItemFocusChangeListener;

final class FocusBackgroundListener2 implements OnItemFocusChangeListener {
	final IndividualCenterActivity activity;

	FocusBackgroundListener2(IndividualCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemFocusChange(View item, int position, boolean focus) {
		View background = item.findViewById(R.id.background_cover);
		if (focus) {
			activity.listPosition = position;
			background.setBackgroundResource(R.drawable.ko_vs_focus_2);
			IndividualCenterActivity.logger.dd("onFocusChange mListPosition:%d", activity.listPosition);
		} else {
			background.setBackgroundResource(R.drawable.ko_vs_item_wrap_bg_2);
		}
	}
}
