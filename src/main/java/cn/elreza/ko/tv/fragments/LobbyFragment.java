/*
 * Base class for sliding lobby fragments hosted by KoLobbyActivity. Subclasses supply their view
 * through createContentView and override the empty hooks, while this class tracks resumed, hidden,
 * animating and transitioning state. Its enter animation reports to ShowAnimListener, and a
 * HideAnimListener is created for hide animations; both forward to the optional LifecycleListener.
 * dismiss and startAfterAnimation play the activity's exit animation with a listener that, when
 * the animation ends, calls onDismissed or starts an Intent. Both need lobbyActivity, which is set
 * on attach to a KoLobbyActivity and cleared in onDestroy.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.animation.AnimationHelper;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.LifecycleListener;
import cn.elreza.ko.tv.misc.ViewProvider;
import cn.elreza.tv.gamebox.KoLobbyActivity;

/**
 * 〈侧滑的Fragment基类〉
 */
public abstract class LobbyFragment extends Fragment {

    /**
     * Shared with the animation listener classes in this package.
     */
    static final Logger logger = Logger.getLogger(LobbyFragment.class);

    /**
     * True while an exit animation from dismiss or startAfterAnimation runs; their listeners set
     * and clear it, and it is used to drop overlapping requests.
     */
    protected boolean transitioning;

    protected Animation enterAnimation;
    private ShowAnimListener showAnimListener;
    protected HideAnimListener hideAnimListener;
    protected KoLobbyActivity lobbyActivity;
    /**
     * 根view
     */
    private View rootView;
    /**
     * Toggled by ShowAnimListener and HideAnimListener and read through isAnimating.
     */
    protected boolean animating = false;
    protected boolean resumed = false;
    protected boolean hidden = false;

    protected LifecycleListener showListener;
    protected ViewProvider hideListener;

    protected void onAnimationFinished() {
    }

    /**
     * Once showListener is null, both animation listeners skip onShow and onHide.
     */
    public final void clearListeners() {
        showListener = null;
        showAnimListener = null;
        hideAnimListener = null;
        hideListener = null;
    }

    protected final void startAfterAnimation(Intent intent) {
        // Ignored without a lobby activity or while another exit animation is running.
        if (lobbyActivity != null && !transitioning) {
            lobbyActivity.playExitAnimation(new FragmentExitListener(this, intent));
        }
    }

    public final void setShowListener(LifecycleListener showListener) {
        this.showListener = showListener;
    }

    public final void setHideListener(ViewProvider hideListener) {
        this.hideListener = hideListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host leaves lobbyActivity null, so dismiss and startAfterAnimation do nothing.
        if (activity != null && activity instanceof KoLobbyActivity) {
            lobbyActivity = (KoLobbyActivity) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The enter animation comes from the fade-out loader; its listener toggles animating and
        // reports onShow.
        enterAnimation = AnimationHelper.loadFadeOutAnimation(getActivity());
        showAnimListener = new ShowAnimListener(this);
        enterAnimation.setAnimationListener(showAnimListener);
        hideAnimListener = new HideAnimListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createContentView(inflater, container);
        return rootView;
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    final public void handleBackPress() {
        // Only hides the loading indicator; it does not close the fragment.
        if (getActivity() instanceof KoCoreBaseActivity) {
            KoCoreBaseActivity baseActivity = (KoCoreBaseActivity) getActivity();
            if (baseActivity != null) {
                baseActivity.hideLoading();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showAnimListener = null;
        // Cleared so that a late exit listener finds no activity and skips its launch.
        lobbyActivity = null;
        ApkResourceManager.clearView(rootView);
    }

    public void onPause() {
        super.onPause();
        resumed = false;
    }

    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * when backpress event occur.
     */
    public void onExit() {
    }

    /**
     * prepare custom layouts and some data to show
     */
    public void onPrepare() {
    }

    public void onShown() {
    }

    protected void onDismissed() {
    }

    protected final void dismiss() {
        if (lobbyActivity != null && !transitioning) {
            lobbyActivity.playExitAnimation(new FragmentDismissListener(this));
        }
    }

    public void onHidden() {
        hidden = true;
    }


    /**
     * on start to enter
     */
    public void onEnter() {
    }

    public boolean isAnimating() {
        return animating;
    }
}
