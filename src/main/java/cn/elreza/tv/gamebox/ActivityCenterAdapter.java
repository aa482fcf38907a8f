/*
 * Feeds a RecyclerView with one card per ButtonEvent. Each card is inflated from a layout and gets
 * the shared focus listener, and on bind it shows the event's background image and text. The
 * zoom-in animation is loaded once in the constructor. It sits in a package-visible field next to
 * the activity reference.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.data2.ButtonEvent;
import cn.elreza.ko.util.ImageUtils;

final class ActivityCenterAdapter extends RecyclerView.Adapter {
    final ActivityCenterActivity activity;
    /**
     * One listener instance is shared by every card this adapter inflates, rather than one per
     * view.
     */
    private ItemFocusChangeListener focusListener = new ItemFocusChangeListener(this, (byte) 0);
    private LayoutInflater inflater;
    private ButtonEvent[] items;
    Animation zoomInAnimation;

    public ActivityCenterAdapter(ActivityCenterActivity activityCenterActivity, Context context, ButtonEvent[] buttonEvents) {
        this.activity = activityCenterActivity;
        this.inflater = LayoutInflater.from(context);
        this.items = buttonEvents;
        this.zoomInAnimation = AnimationUtils.loadAnimation(context, R.anim.ko_activity_center_item_zoom_in);
    }

    @Override
    public final int getItemCount() {
        // A null array counts as empty, so the list shows no cards instead of failing.
        return this.items == null ? 0 : this.items.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = this.inflater.inflate(R.layout.ko_activity_center_content_item_layout, viewGroup, false);
        view.setOnFocusChangeListener(this.focusListener);
        return new ActivityCenterItemHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ActivityCenterItemHolder activityCenterItemHolder = (ActivityCenterItemHolder) viewHolder;
        ButtonEvent buttonEvent = this.items[position];
        // A null entry binds nothing, so a recycled holder keeps whatever image and title it
        // showed before.
        if (buttonEvent != null) {
            // ImageLoadListener gets the adapter so that its callbacks can reach the adapter's
            // fields.
            ImageUtils.getInstance().showImage(buttonEvent.background, activityCenterItemHolder.contentImage, 0, false, 0, new ImageLoadListener(this));
            activityCenterItemHolder.titleText.setText(buttonEvent.text);
        }
    }
}
