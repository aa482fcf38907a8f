/*
 * Routes clicks on the game video dialog's exit, like and replay buttons, by view id, to the
 * dialog's external listener. Nothing happens for any button while that listener is null, the like
 * toggle included.
 */
package cn.elreza.ko.tv.dialogs;

import android.view.View;

import cn.elreza.ko.core.R;

final class GameVideoClickListener implements View.OnClickListener {
    final GameVideoDialog dialog;

    private GameVideoClickListener(final GameVideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.game_video_btn_exit) {
            if (dialog.mExternalItemClickListener != null) {
                dialog.mExternalItemClickListener.onExit();
            }
        } else if (id == R.id.game_video_btn_like) {
            if (dialog.mExternalItemClickListener != null) {
                // Like toggles the local count and visuals, then reports the new state: with
                // mLikedSum 10 and not liked, the count becomes 11, the icon turns red and
                // onLikeChanged(true, 11) is sent; a second click returns to 10 and sends false.
                if (!dialog.mIsClickLiked) {
                    ++dialog.mLikedSum;
                    dialog.mLikeSumTv.setText(String.valueOf(dialog.mLikedSum));
                    dialog.mLikeIcoTv.setBackgroundResource(R.drawable.ko_ico_like_red_big);
                    dialog.mLikeTv.setText(R.string.ko_praised);
                    dialog.mIsClickLiked = true;
                } else {
                    --dialog.mLikedSum;
                    dialog.mLikeSumTv.setText(String.valueOf(dialog.mLikedSum));
                    dialog.mLikeIcoTv.setBackgroundResource(R.drawable.ko_ico_like_gray_big);
                    dialog.mLikeTv.setText(R.string.ko_praise);
                    dialog.mIsClickLiked = false;
                }
                dialog.mExternalItemClickListener.onLikeChanged(dialog.mIsClickLiked, dialog.mLikedSum);
            }
        } else if (id == R.id.game_video_btn_replay) {
            if (dialog.mExternalItemClickListener != null) {
                dialog.mExternalItemClickListener.onReplay();
            }
        }
    }

    /**
     * The byte argument is unused; it only delegates to the private constructor.
     */
    GameVideoClickListener(final GameVideoDialog dialog, byte marker) {
        this(dialog);
    }
}
