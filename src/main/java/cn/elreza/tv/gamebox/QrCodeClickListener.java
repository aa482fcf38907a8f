/*
 * Shows a toast asking the user to scan the QR code for the virtual gamepad when the QR card is
 * clicked. It uses the view's context, or the application context when that is null.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

/**
 * @ClassName: QrCodeClickListener
 * @Description: 二维码点击事件处理
 */
final class QrCodeClickListener implements View.OnClickListener {

    final GamePadAdapter2 adapter;

    QrCodeClickListener(GamePadAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getContext() != null) {
            ToastUtils.showToast(v.getContext(), R.string.ko_please_scan_2dcode_download_virtual_gamepad);
        } else {
            ToastUtils.showToast(adapter.activity.getApplicationContext(), R.string.ko_please_scan_2dcode_download_virtual_gamepad);
        }
    }
}
