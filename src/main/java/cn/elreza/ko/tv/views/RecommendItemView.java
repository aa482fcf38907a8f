/*
 * A focusable image tile bound to one GameSkinConfig. setRecommendEntry stores the entry and sets
 * it as the view's tag. When the entry's topImg URL is non-empty, it asks ImageUtils to load that
 * image with rounded corners, a default background drawable and imageLoadCallback as the load
 * listener.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.data2.GameSkinConfig;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.widget.views.AutoZoomImageView;

public class RecommendItemView extends AutoZoomImageView {
    static final Logger log = Logger.getLogger(RecommendItemView.class);
    private GameSkinConfig recommendEntry;    // 推荐数据对象
    private RecommendImageListener imageLoadCallback;

    public RecommendItemView(Context context) {
        this(context, null);
    }

    public RecommendItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // By default the listener is bound to this view. setOnImageLoadCallback replaces it, and
        // the new listener only affects loads started after that call.
        imageLoadCallback = new RecommendImageListener(this, (byte) 0);

        setFocusableInTouchMode(true);
        setFocusable(true);
    }

    /**
     * 获取绑定的推荐数据对象
     *
     * @return 当前绑定的推荐数据对象
     */
    public GameSkinConfig getRecommendEntry() {
        return recommendEntry;
    }

    public void setOnImageLoadCallback(RecommendImageListener callback) {
        this.imageLoadCallback = callback;
    }

    /**
     * 绑定推荐数据
     *
     * @param entry 需要绑定的数据对象
     */
    public void setRecommendEntry(GameSkinConfig entry) {
        this.recommendEntry = entry;
        // The tag is set even when entry is null, which clears any earlier tag.
        setTag(this.recommendEntry);

        if (this.recommendEntry != null) {
            String imgUrl = recommendEntry.topImg;

            // getLayoutParams must already be non-null, so the view needs layout params before
            // binding. The width and height are copied onto the same object, so they stay the
            // same, and setLayoutParams then requests a new layout.
            ViewGroup.LayoutParams newLayoutParams = this.getLayoutParams();
            newLayoutParams.width = this.getLayoutParams().width;
            newLayoutParams.height = this.getLayoutParams().height;
            this.setLayoutParams(newLayoutParams);

            // With an empty URL no load starts and whatever image is already shown stays in place.
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageUtils.getInstance().showImageRounded(imgUrl, this,
                        R.drawable.ko_item_default_bg_big_shape, false, imageLoadCallback,
                        getResources().getDimensionPixelSize(R.dimen.radius8px));
            }
        }
    }
}
