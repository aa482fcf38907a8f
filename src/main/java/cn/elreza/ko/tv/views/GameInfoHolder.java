/*
 * Groups the views of one game info block: the container found by layout id under a root view,
 * plus its screenshot, name and detail children.
 */
package cn.elreza.ko.tv.views;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;

public final class GameInfoHolder {
    public Activity activity;
    public LinearLayout container;
    public ImageView screenshotView;
    public TextView nameView;
    public TextView detailView;

    public GameInfoHolder(Activity activity, View rootView, int layoutId) {
        this.activity = activity;
        // With a null root, every view field stays null and only the activity is kept, so callers
        // must check before using the views.
        if (rootView != null) {
            container = (LinearLayout) rootView.findViewById(layoutId);
            screenshotView = (ImageView) container.findViewById(R.id.screenshot);
            nameView = (TextView) container.findViewById(R.id.name);
            detailView = (TextView) container.findViewById(R.id.detail);
        }
    }
}
