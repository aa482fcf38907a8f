/*
 * A fragment that shows one button labelled with the name argument. The button slides and fades in
 * on onResume and out on onShown. newInstance stores the name, onCreate reads it, and
 * createContentView builds the layout. The inherited animating flag is set at each start and
 * cleared by ResumeAnimListener or ZoomOutListener. While the flag is set, onPrepare does nothing.
 * Once it is clear and the fragment is resumed, onPrepare shows the button again without the
 * resume animation.
 */
package cn.elreza.ko.tv.fragments;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.animation.AnimationHelper;
import cn.elreza.ko.tv.views.FocusRedirectLinearLayout;

public class ZoomTestFragment extends LobbyFragment {
    static final Logger logger = Logger.getLogger(ZoomTestFragment.class);
    Button button;
    String name;

    public static ZoomTestFragment newInstance(String name) {
        ZoomTestFragment fragment = new ZoomTestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments, name stays null and the button is created with a null label.
            this.name = arguments.getString("name");
        }
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        // animating is set before any animation runs, so onPrepare stays idle until the first
        // slide-in has ended.
        this.animating = true;
        FocusRedirectLinearLayout layout = new FocusRedirectLinearLayout(getActivity());
        layout.setNextFocusViewCallback(this.hideListener);
        this.button = new Button(getActivity());
        // The button starts unfocusable. ResumeAnimListener makes it focusable only after the
        // slide-in completes.
        this.button.setFocusable(false);
        this.button.setText(this.name);
        layout.addView(this.button, 200, 200);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        new StringBuilder("LobbyTest onresume +VISIBLE=> ").append(this.button.getVisibility() == View.VISIBLE);
        // animating is set again on each resume, because onShown's slide-out may have ended and
        // cleared it.
        this.animating = true;
        this.button.setVisibility(View.VISIBLE);
        AnimatorSet set = AnimationHelper.slideXFadeIn(this.button, 350L, 300.0f, 0.0f);
        set.addListener(new ResumeAnimListener(this));
        set.start();
    }

    @Override
    public final void onPrepare() {
        super.onPrepare();
        // If the button was left GONE by a finished slide-out, it is made visible and animated
        // with 0L and zero arguments instead of onResume's 350L and 300.0f.
        if (this.resumed && !this.animating) {
            new StringBuilder("checkStatus => ").append(this.button.getVisibility() != View.VISIBLE);
            if (this.button.getVisibility() != View.VISIBLE) {
                this.button.setVisibility(View.VISIBLE);
                AnimationHelper.slideXFadeIn(this.button, 0L, 0.0f, 0.0f).start();
            }
        }
    }

    @Override
    public final void onShown() {
        new StringBuilder("LobbyTest onFragmentZoomOut +VISIBLE=> ").append(this.button.getVisibility() == View.VISIBLE);
        // ZoomOutListener sets the button GONE and clears animating when the slide-out ends.
        this.animating = true;
        AnimatorSet set = AnimationHelper.slideXFadeOut(this.button, 350L, 0.0f, 300.0f);
        set.addListener(new ZoomOutListener(this));
        set.start();
    }

    @Override
    public final void onHidden() {
    }
}
