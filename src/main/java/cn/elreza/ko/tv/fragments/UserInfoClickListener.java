/*
 * Click and focus listener shared by the fragment's kCodeButton and modifyInfoButton. In the
 * constructor, the host activity is kept and a MenuAnimHandler is created only when the fragment
 * is attached to a KoLobbyActivity; otherwise both stay null. Clicking modify sends message 0x99
 * to the handler. Clicking the K-code button opens KCodeRechargeActivity after the fragment's
 * animation. Leaving modify with the left key while the menu shows sends 0x98.
 */
package cn.elreza.ko.tv.fragments;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import cn.elreza.tv.currency.KCodeRechargeActivity;
import cn.elreza.tv.gamebox.KoLobbyActivity;
import cn.elreza.tv.gamebox.MenuAnimHandler;

import java.util.Objects;

final class UserInfoClickListener implements View.OnClickListener, View.OnFocusChangeListener {
    KoLobbyActivity activity;
    MenuAnimHandler handler;
    final UserInfoFragment fragment;

    public UserInfoClickListener(final UserInfoFragment fragment) {
        this.fragment = fragment;
        // getActivity() is read when the listener is built, which is during createContentView, so
        // the host at that moment decides whether the handler exists.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof KoLobbyActivity) {
            activity = ((KoLobbyActivity) fragment.getActivity());
            handler = new MenuAnimHandler(Objects.requireNonNull(activity));
        }
    }

    @Override
    public final void onClick(View v) {
        // Without a lobby host, handler is null and clicking modify does nothing.
        if (v == fragment.modifyInfoButton && handler != null) {
            Message message = new Message();
            message.what = 0x99;
            handler.sendMessage(message);
        }
        if (v == fragment.kCodeButton) {
            Intent intent = new Intent(fragment.getActivity(),KCodeRechargeActivity.class);
            intent.putExtra("is_from_lobby", true);
            intent.putExtra("KOExtenal_Game_ID", fragment.gameId);
            fragment.startAfterAnimation(intent);
        }
    }

    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        if (v == fragment.modifyInfoButton) {
            // 菜单显示时按左键离开，通知菜单处理
            if (!hasFocus) {
                // activity and handler are set together, so a non-null activity means the handler
                // is also there.
                if (activity != null && activity.menuShowing && activity.lastKeyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    Message message = new Message();
                    message.what = 0x98;
                    handler.sendMessage(message);
                }
            }
        }
        // Any view that loses focus, from either button, drops its running view animation.
        if (!hasFocus) {
            v.clearAnimation();
        }
    }
}
