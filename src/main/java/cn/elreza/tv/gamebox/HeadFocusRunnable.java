/*
 * Runs once IndividualCenterActivity's user-head view has kept focus for a short delay. It hides
 * the activity's focus frame, shows the focus text, hides the settings icon and sets the head
 * image's tag to an empty string.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

/**
 * description：主菜单焦点变化Runnable
 * <p>
 * 展示用户头像焦点文字，隐藏设置图标
 */
final class HeadFocusRunnable implements Runnable {
    /**
     * 个人中心界面的焦点监听
     *
     * @see IndividualCenterFocusListener
     */
    final IndividualCenterFocusListener listener;

    HeadFocusRunnable(IndividualCenterFocusListener individualCenterFocusListener) {
        this.listener = individualCenterFocusListener;
    }

    /**
     * IndividualCenterFocusListener posts this 180 ms after focus arrives, and losing focus
     * removes it before it runs.
     */
    @Override
    public final void run() {
        this.listener.activity.getFocusFrame().hide();
        this.listener.activity.userFocusText.setVisibility(View.VISIBLE);
        this.listener.activity.settingIcon.setVisibility(View.INVISIBLE);
        this.listener.activity.userHeadImage.setTag("");
    }
}
