/*
 * Image pager for the game detail page. It reports 9999 pages and maps each position onto the URL
 * array, building one ImageView per page that ImageUtils fills asynchronously. Every page gets a
 * load listener that counts completions in pageIndex, and that count drives the activity's
 * checkTimer.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import cn.elreza.ko.util.ImageUtils;

/**
 * 游戏详情页面中ViewPager的适配器
 */
final class GameImagePagerAdapter extends PagerAdapter {
    final NewGameDetailActivity activity;
    private ViewPager pager;
    String imageUrls[];//游戏图片链接数组
    int pageIndex = 0;//已加载完成的图片计数

    public GameImagePagerAdapter(NewGameDetailActivity activity, ViewPager viewPager, String urls[]) {
        this.activity = activity;
        pager = viewPager;
        imageUrls = urls;
    }

    /**
     * 获取ViewPager项目数量，如果数据未加载就返回0，否则返回9999个以实现循环
     */
    @Override
    public final int getCount() {
        return imageUrls == null ? 0 : 9999;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Wraps the position onto the array: with 3 URLs, position 7 shows imageUrls[1]. imageUrls
        // must be non-null and non-empty here.
        int itemPosition = position % imageUrls.length;
        ImageView imageView = new ImageView(activity);
        ImageUtils.getInstance().showImage(imageUrls[itemPosition], imageView, 0, false, 0, new GameImageLoadListener(this));
        // The view is added to the stored pager, not to the container argument, and destroyItem
        // removes it from that same pager.
        pager.addView(imageView);
        return imageView;
    }

    /**
     * 销毁ViewPager项目
     * @param container 承载ViewPager的父容器
     * @param position 项目在ViewPager中的位置
     * @param object 项目对象
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        if (null == object) {
            return;
        } else if (object instanceof View) {
            View childView = (View) object;
            pager.removeView(childView);
            return;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself, so a page matches when the view and the
        // key object have the same hash code.
        return view.hashCode() == object.hashCode();
    }
}
