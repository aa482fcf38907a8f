/*
 * Handles focus for every gamepad list item by toggling the view's selected state. When the item's
 * QR image is visible, focus also starts the activity's shared qrCodeAnimation, and losing focus
 * stops it and shows the static focus QR image. Pad cards only change their selected state.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.widget.ImageView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.ImageUtils;

/**
 * @ClassName: QrCodeFocusListener
 * @Description: 二维码获取失去焦点事件处理
 */
final class QrCodeFocusListener implements View.OnFocusChangeListener {

    final NewGamePadActivity activity;

    QrCodeFocusListener(NewGamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ImageView qrCode = (ImageView) v.findViewById(R.id.ko_new_game_pad_item_iv_2dcode);
        if (hasFocus) {
            v.setSelected(true);
            if (qrCode.getVisibility() == View.VISIBLE) {
                qrCode.setBackgroundDrawable(activity.qrCodeAnimation);
                activity.qrCodeAnimation.start();
            }
        } else {
            v.setSelected(false);
            if (qrCode.getVisibility() == View.VISIBLE) {
                activity.qrCodeAnimation.stop();
                // The still image is set as the background, replacing the animation drawable until
                // the next focus sets it again.
                String imgUrl = ResourceLoader.getDrawableUri("ko_vs_qr_code_focus.png");
                ImageUtils.getInstance().showImageAsBackground(imgUrl, qrCode);
            }
        }
    }
}
