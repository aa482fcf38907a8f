/*
 * Base fragment that adds page-view reporting and a touch-state focus overlay to the shared base
 * fragment. Each resume and pause reports page start and end under the concrete subclass's simple
 * name. Each start attaches the overlay to the activity's content view. On detach the child
 * fragment manager field is cleared by reflection.
 */
package cn.elreza.ko.tv.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.report.StatReporter;
import android.support.v4.app.Fragment;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.widget.focus2.FocusOverlay;

import java.lang.reflect.Field;

public class BaseFragment extends cn.elreza.ko.BaseFragment {
    protected ViewGroup contentView;
    protected FocusOverlay touchStateView;
    private final static Logger LOG = Logger.getLogger(BaseFragment.class);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new StringBuilder("onActivityCreated ").append(this.getClass().getSimpleName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        new StringBuilder("onAttach ").append(this.getClass().getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new StringBuilder("onCreate ").append(this.getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new StringBuilder("onCreateView ").append(this.getClass().getSimpleName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        new StringBuilder("onDestroy ").append(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        new StringBuilder("onDestroyView ").append(this.getClass().getSimpleName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        clearChildFragmentManager(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        new StringBuilder("onPause ").append(this.getClass().getSimpleName());
        // Closes the page span opened in onResume. Both calls use the same simple class name, so
        // every subclass is tracked as its own page.
        StatReporter.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        new StringBuilder("onResume ").append(this.getClass().getSimpleName());
        // Opens a page span keyed by the subclass name, for example "SettingsFragment" for a
        // subclass of that name; onPause ends it.
        StatReporter.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The content view is looked up again on every start, so the overlay always targets the
        // current activity window. This requires the fragment to be attached when it starts.
        contentView = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        // The overlay is built once, on the first start. On later starts the existing instance is
        // reused and rebound instead of being replaced.
        if (touchStateView == null) {
            touchStateView = new FocusOverlay(contentView, R.drawable.ko_touch_state_bg);
        } else {
            // Rebinding points the overlay at the fresh root and drawable, attaches its touch
            // listeners to that root and then re-initialises its view, in that order.
            FocusOverlay overlay = touchStateView;
            ViewGroup root = contentView;
            int drawableRes = R.drawable.ko_touch_state_bg;
            overlay.parent = root;
            overlay.drawableResId = drawableRes;
            overlay.attachTouchListeners(root);
            overlay.initView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        new StringBuilder("onStop ").append(this.getClass().getSimpleName());
    }

    /**
     * On API 17 and above, uses reflection to null the support Fragment's private child fragment
     * manager field on the given fragment. On lower versions it does nothing. A missing or
     * inaccessible field is logged and swallowed, so the fragment is left unchanged.
     */
    public static void clearChildFragmentManager(Fragment f) {
        try {
            if (AppUtils.isJellyBeanMR1UpperVersion()) {
                Field childFm = Fragment.class.getDeclaredField("mChildFragmentManager");
                childFm.setAccessible(true);
                childFm.set(f, null);
            }
        } catch (NoSuchFieldException e) {
            LOG.e(e);
        } catch (IllegalAccessException e) {
            LOG.e(e);
        }
    }
}
