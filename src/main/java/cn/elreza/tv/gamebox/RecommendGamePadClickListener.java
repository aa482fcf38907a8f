/*
 * Shows the buying panel for one recommended gamepad. A click replaces the container's contents
 * with a newly inflated panel showing the pad's brand, name, a recommendation text and a QR image
 * whose address ends with the pad's id. Setting qrState to 1 marks the panel as open, and
 * RecommendGamePadFocusListener checks that to clear it.
 */
package cn.elreza.tv.gamebox;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.data2.ProductInfo;
import cn.elreza.ko.util.ImageUtils;

final class RecommendGamePadClickListener implements View.OnClickListener {
    final RecommendGamePadActivity activity;
    private ProductInfo gamePad;

    public RecommendGamePadClickListener(RecommendGamePadActivity activity, ProductInfo gamePad) {
        this.activity = activity;
        this.gamePad = gamePad;
    }

    public final void onClick(View v) {
        this.activity.qrState = 1;
        RelativeLayout relativeLayout = (RelativeLayout) this.activity.findViewById(R.id.container_of_buying_recommentd_game_pad_view);
        // Clearing the container first keeps repeated clicks from stacking panels.
        relativeLayout.removeAllViews();
        // Inflating with attachToRoot false and then calling addView applies the container's
        // layout params and adds the view only once.
        View parent = LayoutInflater.from(this.activity).inflate(R.layout.ko_buying_recommentd_game_pad, relativeLayout, false);
        relativeLayout.addView(parent);
        TextView productBrand = (TextView) parent.findViewById(R.id.game_pad_brand);
        TextView productName = (TextView) parent.findViewById(R.id.game_pad_name);
        TextView recommendText = (TextView) parent.findViewById(R.id.recommendText);
        ImageView qReCodeView = (ImageView) parent.findViewById(R.id.quick_response_code_view);
        ImageUtils.getInstance().showImageFadeIn("http://shop.example/product_qr_code.php?joystick_adapter_id=" + this.gamePad.id, qReCodeView, 0);
        productBrand.setText(this.gamePad.brand);
        productName.setText(this.gamePad.name);
        recommendText.setText(R.string.ko_recommend_text);
    }
}
