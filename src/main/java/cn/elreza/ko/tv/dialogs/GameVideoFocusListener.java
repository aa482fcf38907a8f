/*
 * Mirrors focus into each view's selected state and tints the like icon according to focus and the
 * dialog's liked flag.
 */
package cn.elreza.ko.tv.dialogs;

import android.view.View;

import cn.elreza.ko.core.R;

final class GameVideoFocusListener implements View.OnFocusChangeListener {
    final GameVideoDialog dialog;

    private GameVideoFocusListener(final GameVideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int id = view.getId();
        if (hasFocus) {
            // On focus the like icon shows red if liked and gray if not; on losing focus it goes
            // gray even when liked.
            if (id == R.id.game_video_btn_like) {
                if (dialog.mIsClickLiked) {
                    dialog.mLikeIcoTv.setBackgroundResource(R.drawable.ko_ico_like_red_big);
                } else {
                    dialog.mLikeIcoTv.setBackgroundResource(R.drawable.ko_ico_like_gray_big);
                }
            }
            view.setSelected(true);
        } else {
            if (id == R.id.game_video_btn_like) {
                dialog.mLikeIcoTv.setBackgroundResource(R.drawable.ko_ico_like_gray_big);
            }
            view.setSelected(false);
        }
    }

    /**
     * The byte argument is unused; it delegates to the private constructor.
     */
    GameVideoFocusListener(final GameVideoDialog dialog, byte marker) {
        this(dialog);
    }
}
