/*
 * Pager adapter over a prebuilt list of views, one per page. A page is added to the container on
 * demand, gets its image from the screenshot at the same index, and is removed when the pager
 * drops it. The views list and the game's screenshots array must line up index for index.
 */
package cn.elreza.tv.gamebox;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.elreza.ko.util.ImageUtils;

import java.util.List;

/**
 * Pages of the screenshot browser: one image view per screenshot of the activity's game.
 */
final class PicturePagerAdapter extends PagerAdapter {
    final PictureBrowserActivity activity;
    final List<View> views;

    PicturePagerAdapter(PictureBrowserActivity activity, List<View> views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, because instantiateItem returns that view as the
        // page object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        // Runs each time the page is instantiated again, so a page that was dropped and rebuilt
        // shows its image again.
        ImageUtils.getInstance().showImage(activity.gameInfo.screenshots[position], (ImageView) view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
