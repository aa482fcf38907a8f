package cn.elreza.ko.tv.misc;

import android.os.Handler;
import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import cn.elreza.ko.tv.fragments.ToolBarFragment;

/**
 * Fragment switch
 * 
 */
public class FragmentSwitcher{
    private static final Logger log = Logger.getLogger(FragmentSwitcher.class);
    private int containerId;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    public ToolBarFragment fragment;

    public boolean visible = false;

    public Handler handler = new Handler();

    public FragmentSwitcher(FragmentManager fm, int containerId, ToolBarFragment fragment ) {
        this.containerId = containerId;
        this.fragmentManager = fm;
        this.transaction = fragmentManager.beginTransaction();
        this.fragment = fragment;
    }

    public final void show() {
        this.visible = true;
        this.transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.animator.ko_top_in, R.animator.ko_top_alpha_out);
        if (this.fragment == null) {
            this.fragment = ToolBarFragment.newInstance();
        }
        transaction.replace(containerId, this.fragment);
        transaction.commitAllowingStateLoss();
    }

    public final void hide() {
        this.visible = false;
        this.transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.animator.ko_top_in, R.animator.ko_top_alpha_out);
        if(this.fragment != null) {
            if (this.fragment.pendingTask != null) {
                this.fragment.handler.removeCallbacks(this.fragment.pendingTask);
            }
            transaction.remove(this.fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    public final boolean hasFocus() {
        if (this.fragment != null) {
            ToolBarFragment f = this.fragment;
            if (f.firstItemView != null && f.secondItemView != null && f.thirdItemView != null && f.fourthItemView != null
                    && (f.firstItemView.isFocused() || f.secondItemView.isFocused() || f.thirdItemView.isFocused()
                    || f.fourthItemView.isFocused() || f.fifthItemView.isFocused())) {
                return true;
            }
        }
        return false;
    }

    public final void hideIndicator() {
        if(this.fragment != null) {
            if (this.fragment.indicatorView != null) {
                this.fragment.indicatorView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final int getSelectedIndex() {
        return fragment != null ? fragment.getFocusedIndex() : -1;
    }
}
