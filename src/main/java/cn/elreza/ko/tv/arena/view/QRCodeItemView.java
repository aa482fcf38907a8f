/*
 * Focusable grid cell that shows a small QR card built around an inflated ArenaQRCodeView. Gaining
 * focus shows a focus overlay and starts a looping frame animation on the inner view's
 * qrContainer. Losing focus hides the overlay, stops that animation and puts back a dimmed static
 * image. Key presses are forwarded to an optional BattleItemKeyDownListener, and left presses are
 * consumed here instead of going through default handling.
 */
package cn.elreza.ko.tv.arena.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.arena.R;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.widget.focus.FocusedContentHolder;
import cn.elreza.ko.tv.animation.ImageLoader;

public class QRCodeItemView extends LinearLayout implements FocusedContentHolder {
    private static final Logger LOG = Logger.getLogger(QRCodeItemView.class);

    private ArenaQRCodeView qrCodeView;
    private BattleItemKeyDownListener keyDownListener;
    private RelativeLayout container;
    private ImageView focusView;

    public QRCodeItemView(Context context) {
        super(context);
        if (isInEditMode()) {
            return;
        }

        //附加初始化
        setFocusable(true);
        setFocusableInTouchMode(true);
        LayoutInflater.from(getContext()).inflate(2130903080, this);
        container = (RelativeLayout) findViewById(R.id.ko_battle_main_list_item_iv_bg);
        focusView = (ImageView) findViewById(R.id.ko_vs_qr_focus_view);

        // The card background is drawn on the container, while the QR artwork itself comes from
        // ArenaQRCodeView.
        ImageUtils.getInstance().showUiImageAsBackground("ko_vs_qr_code_wap_small.png", container);
        qrCodeView = (ArenaQRCodeView) findViewById(R.id.ko_battle_main_list_item_codeview);

        // Both views carry this item as a tag, so handlers that receive either child can reach the
        // cell.
        container.setTag(this);
        focusView.setTag(this);
        focusView.setVisibility(View.GONE);
        // The cast requires the container to sit directly in a FrameLayout. Setting the params
        // back requests a new layout pass.
        container.setLayoutParams((FrameLayout.LayoutParams) container.getLayoutParams());
    }

    @Override
    public View getFocusedContent() {
        return focusView;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        if (gainFocus) {
            focusView.setVisibility(View.VISIBLE);
        } else {
            focusView.setVisibility(View.GONE);
        }

        // Focused: looping frame animation; unfocused: stop it and show the dimmed static image
        if (gainFocus) {
            // A fresh drawable is loaded on every focus gain and replaces whatever background the
            // container had before.
            AnimationDrawable drawable = ImageLoader.loadFrameAnimation(qrCodeView.getContext(), "ko_vs_ico_qr_code_focus", 150,
                    4);
            qrCodeView.qrContainer.setBackgroundDrawable(drawable);
            // Looping is switched on before start, so the frames keep cycling for as long as focus
            // stays here.
            drawable.setOneShot(false);
            drawable.start();
        } else {
            // The instanceof test is false for a null background, so stop is only called on an
            // actual frame animation.
            if (qrCodeView.qrContainer.getBackground() instanceof AnimationDrawable) {
                AnimationDrawable background = (AnimationDrawable) qrCodeView.qrContainer.getBackground();
                if (background != null) {
                    background.stop();
                }
            }
            // Replacing the background drops the stopped animation in favour of the static dimmed
            // image.
            ImageUtils.getInstance().showUiImageAsBackground("ko_vs_ico_qr_code_focus_40percent.png", qrCodeView.qrContainer);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        new StringBuilder("onKeyDown  hidef ").append(keyDownListener == null);
        if (keyDownListener != null) {
            keyDownListener.onItemKeyDown(keyCode, event, this);
        }

        // The listener still sees the left press, but returning true marks it handled and skips
        // the superclass. All other keys fall through to default handling.
        return keyCode != KeyEvent.KEYCODE_DPAD_LEFT ? super.onKeyDown(keyCode, event) : true;
    }

    public void setBattleItemKeyDownListener(BattleItemKeyDownListener keyDownListener) {
        this.keyDownListener = keyDownListener;
    }
}
