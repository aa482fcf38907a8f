/*
 * Shows a horizontal row of recommended game pads fetched from the game_recommendcontrol.fcg
 * request, plus one extra item that opens the list of supported pads. onCreate sends the request
 * with RecommendGamePadCallback, and showProducts, a static entry point, rebuilds the row from
 * products. Clicking an item runs GamePadSupportedClickListener or RecommendGamePadClickListener
 * with that item's product. onStop and onDestroy clear disappearing scroll children and the focus
 * view's animation.
 */
package cn.elreza.tv.gamebox;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data2.ProductInfo;
import cn.elreza.ko.tv.request.ApiRequest;
import cn.elreza.ko.util.ImageUtils;

public class RecommendGamePadActivity extends KoCoreBaseActivity {
    static final Logger logger = Logger.getLogger(RecommendGamePadActivity.class);
    /**
     * Starts as eight null slots; every slot must hold a product before showProducts runs, since
     * it reads fields of each one.
     */
    ProductInfo[] products = new ProductInfo[8];
    View.OnFocusChangeListener focusListener = new RecommendGamePadFocusListener(this, (byte) 0);
    /**
     * Zero places the supported-list item first, before any product.
     */
    int supportedPosition = 0;
    int productCount;
    /** 1 while a purchase panel is shown. */
    int qrState;
    int selectedIndex = 0;
    private HorizontalScrollView scrollView;
    private View focusView;
    @Override
    protected final int getEnterAnimRes() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ko_recommend_game_pad_activity);
        scrollView = (HorizontalScrollView) findViewById(R.id.recommend_game_pad_h_scroll_view);
        focusView = new View(this);

        sendRequestDefault(new ApiRequest("game_recommendcontrol.fcg"), ProductInfo[].class, new RecommendGamePadCallback(this));
    }

    /**
     * 生成手柄列表：在 supportedPosition 处放“支持的手柄列表”入口，其余位置放推荐的手柄
     */
    static void showProducts(RecommendGamePadActivity activity) {
        // The preallocated array always passes this check unless it has been replaced by an empty
        // one.
        if (activity.products.length > 0) {
            Resources resources = activity.getResources();
            LinearLayout container = (LinearLayout) activity.findViewById(R.id.recommend_game_pad_ll_items_container);
            // Clearing first stops repeated calls from stacking duplicate items.
            container.removeAllViews();
            // One view more than products; with supportedPosition 0 and 8 products, view 0 is the
            // supported-list entry and view 3 shows products[2].
            int count = activity.products.length + 1;
            for (int i = 0; i < count; i++) {
                View itemView = LayoutInflater.from(activity).inflate(R.layout.ko_my_game_pad_list_item, container, false);
                container.addView(itemView);
                itemView.setOnFocusChangeListener(activity.focusListener);
                // The first item receives initial focus.
                if (i == 0) {
                    itemView.requestFocus();
                }
                TextView tipsView = (TextView) itemView.findViewById(R.id.my_game_pad_item_tips);
                ImageView picView = (ImageView) itemView.findViewById(R.id.my_game_pad_item_pic);
                TextView playerView = (TextView) itemView.findViewById(R.id.my_game_pad_item_player);
                TextView padTypeView = (TextView) itemView.findViewById(R.id.my_game_pad_item_pad_type);
                if (i == activity.supportedPosition) {
                    tipsView.setText(resources.getText(R.string.ko_game_pad_supported_list));
                    itemView.setOnClickListener(new GamePadSupportedClickListener(activity));
                } else {
                    // Views before supportedPosition use the same index, views after it shift back
                    // one to skip the extra item.
                    ProductInfo product = activity.products[i < activity.supportedPosition ? i : i - 1];
                    itemView.setOnClickListener(new RecommendGamePadClickListener(activity, product));
                    tipsView.setText(resources.getText(R.string.ko_click_for_buy));
                    ImageUtils.getInstance().showImageFadeIn(product.img, picView, 0);
                    playerView.setText(product.brand);
                    padTypeView.setText(product.name);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearTransientViews();
    }

    private void clearTransientViews() {
        scrollView.clearDisappearingChildren();
        focusView.clearAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        clearTransientViews();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        new StringBuilder("dispatchKeyEvent: ").append(event);
        return super.dispatchKeyEvent(event);
    }
}
