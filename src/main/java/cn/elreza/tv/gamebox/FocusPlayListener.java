/*
 * Reacts to focus changes on grid items of the individual-center activity. A focused item records
 * its position in listPosition, asks the activity's focus frame to update, shows its selection
 * layout and play icon, and takes the focused background. An unfocused item hides both and gets
 * the normal background.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.views.recyclerview.OnItemFocusChangeListener;

final class FocusPlayListener implements OnItemFocusChangeListener {
    final IndividualCenterActivity activity;

    FocusPlayListener(IndividualCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemFocusChange(View gridItem, int position, boolean focus) {
        // Every item layout must contain background_cover, lyt_selected and iv_play, or the calls
        // below act on a null view.
        View background = gridItem.findViewById(R.id.background_cover);
        RelativeLayout lyt_selected = (RelativeLayout) gridItem.findViewById(R.id.lyt_selected);
        ImageView iv_play = (ImageView) gridItem.findViewById(R.id.iv_play);
        if (focus) {
            activity.listPosition = position;
            IndividualCenterActivity.logger.dd("onFocusChange mListPosition:%d", activity.listPosition);
            activity.getFocusFrame().update();
            lyt_selected.setVisibility(View.VISIBLE);
            iv_play.setVisibility(View.VISIBLE);
            background.setBackgroundResource(R.drawable.ko_vs_focus_2);
        } else {
            lyt_selected.setVisibility(View.GONE);
            iv_play.setVisibility(View.GONE);
            background.setBackgroundResource(R.drawable.ko_vs_item_wrap_bg_2);
        }
    }
}
