/*
 * Compound view that, outside the layout editor, inflates its content into itself when constructed
 * and shows a QR image in its inner image view. Its frame container is kept in qrContainer so that
 * QRCodeItemView can swap that container's background when focus changes.
 */
package cn.elreza.ko.tv.arena.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.arena.R;
import cn.elreza.ko.util.ImageUtils;

public class ArenaQRCodeView extends LinearLayout {
    private static final Logger LOG = Logger.getLogger(ArenaQRCodeView.class);

    /**
     * Package-private so that QRCodeItemView can set and stop the focus animation on this
     * container directly. It stays null when the view runs in edit mode.
     */
    FrameLayout qrContainer;

    public ArenaQRCodeView(Context context) {
        super(context);
        init();
    }

    public ArenaQRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArenaQRCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Shared by all three constructors so that every inflation path ends with the same child
     * lookup and image load.
     */
    private void init() {
        if (isInEditMode()) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(2130903239, this);

        qrContainer = (FrameLayout) findViewById(R.id.ko_battle_qr_code_anim_bg);
        ImageView imageView = (ImageView) findViewById(R.id.ko_battle_qr_code_anim_qr_code);
        ImageUtils.getInstance().showUiImage("ko_vs_qr_code.png", imageView);
    }
}
