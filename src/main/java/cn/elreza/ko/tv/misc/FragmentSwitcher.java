/*
 * Shows and hides a ToolBarFragment in one container by starting a fresh FragmentTransaction for
 * each call. The visible flag records the last requested state. ShowFragmentTask and
 * HideFragmentTask wrap show and hide so they can be posted to the public handler. hasFocus,
 * hideIndicator and getSelectedIndex read the fragment's views without changing it.
 */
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
        // This transaction is never committed; show and hide each replace it with a new one,
        // because a FragmentTransaction can be committed only once.
        this.transaction = fragmentManager.beginTransaction();
        this.fragment = fragment;
    }

    public final void show() {
        this.visible = true;
        this.transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.animator.ko_top_in, R.animator.ko_top_alpha_out);
        if (this.fragment == null) {
            // Created lazily, so a switcher built with a null fragment still works, and later
            // shows reuse the same instance.
            this.fragment = ToolBarFragment.newInstance();
        }
        transaction.replace(containerId, this.fragment);
        // Allows the commit even after the activity has saved its state, at the cost of losing
        // this change if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    public final void hide() {
        this.visible = false;
        this.transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.animator.ko_top_in, R.animator.ko_top_alpha_out);
        if(this.fragment != null) {
            // Cancels a pending focus runnable so it cannot run against a fragment that is being
            // removed.
            if (this.fragment.focusRunnable != null) {
                this.fragment.handler.removeCallbacks(this.fragment.focusRunnable);
            }
            // When fragment is null nothing is committed, but visible is still set to false.
            transaction.remove(this.fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    public final boolean hasFocus() {
        if (this.fragment != null) {
            ToolBarFragment f = this.fragment;
            // Returns true only when the first focus view and the search, gamepad and storage
            // items all exist and one of the toolbar items currently holds focus.
            if (f.firstFocusView != null && f.searchItem != null && f.gamepadItem != null && f.storageItem != null
                    && (f.firstFocusView.isFocused() || f.searchItem.isFocused() || f.gamepadItem.isFocused()
                    || f.storageItem.isFocused() || f.netItem.isFocused())) {
                return true;
            }
        }
        return false;
    }

    public final void hideIndicator() {
        if(this.fragment != null) {
            if (this.fragment.focusBackground != null) {
                this.fragment.focusBackground.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final int getSelectedIndex() {
        // Gives -1 when there is no fragment; otherwise the fragment's own focused index.
        return fragment != null ? fragment.getFocusedIndex() : -1;
    }
}
