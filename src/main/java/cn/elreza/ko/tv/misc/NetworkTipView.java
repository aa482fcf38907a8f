/*
 * Floating network tip view added to a parent ViewGroup, placed at the top right or, with the
 * three-argument constructor, at the top left with a smaller size. layoutTip creates or reuses the
 * view, re-adds it and builds matching slide-in and slide-out animators. startListening registers
 * NetworkChangeReceiver for connectivity broadcasts and shows the tip right away when there is no
 * network; stopListening unregisters it and hides the tip at once. slideIn and slideOut use the
 * view's alpha as the visibility state.
 */
package cn.elreza.ko.tv.misc;

import android.animation.Animator;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.tv.animation.AnimationHelper;

/**
 * Network pop-up view，Provide Fragments attach to
 * 
 */
public class NetworkTipView {

	private static final Logger log = Logger.getLogger(NetworkTipView.class);
	private ViewGroup parent;
	private int drawableResId;
	private NetworkChangeReceiver receiver;

	View tipView;
	Animator hideAnimator;
	private Animator showAnimator;

	private int tipWidth;

	private boolean leftSide = false;

	public NetworkTipView(ViewGroup parent, int networkDrawableResId) {
		this.parent = parent;
		this.drawableResId = networkDrawableResId;
		this.leftSide=false;
		layoutTip();
		// The receiver keeps this instance so it can call slideIn and slideOut when connectivity
		// changes.
		this.receiver = new NetworkChangeReceiver(this, (byte) 0);
	}

	/**
	 * The style value is ignored; choosing this overload alone selects the left-side layout.
	 */
	public NetworkTipView(ViewGroup parent, int networkDrawableResId,byte style) {
		this.parent = parent;
		this.drawableResId = networkDrawableResId;
		this.leftSide=true;
		layoutTip();
		this.receiver = new NetworkChangeReceiver(this, (byte) 0);
	}

	/**
	 * Tip Position and layout
	 */
	private void layoutTip() {

		// Reuses the existing view so a repeated layout does not leak views.
		if (tipView == null) {
			tipView = new View(this.parent.getContext());
		}
		
		if (this.drawableResId != 0) {
			tipView.setBackgroundResource(this.drawableResId);
		}else {
			log.e("networkDrawbleResid is invalid !");
		}
		int tipHeight;
		if (leftSide) {
			tipWidth = this.parent.getResources().getDimensionPixelSize(R.dimen.ko_dimen_58px);
			tipHeight=this.parent.getResources().getDimensionPixelSize(R.dimen.ko_dimen_58px);
		}else{
			tipWidth = this.parent.getResources().getDimensionPixelSize(R.dimen.ko_dimen_328px);
			tipHeight=this.parent.getResources().getDimensionPixelSize(R.dimen.ko_dimen_170px);
		}
		int networkMarginTop = this.parent.getResources().getDimensionPixelSize(R.dimen.ko_dimen_20px);
		// Removes the view first so re-running layout never adds it to the parent twice.
		if(parent.indexOfChild(tipView) >= 0) {
			parent.removeView(tipView);
		}
		
		// FrameLayout parameters are used, so gravity and the top margin take effect only when the
		// parent is a FrameLayout.
		FrameLayout.LayoutParams networkParams = new FrameLayout.LayoutParams(tipWidth, tipHeight);

		networkParams.topMargin = networkMarginTop;
		if (leftSide) {
			networkParams.gravity = Gravity.LEFT;
		} else {
			networkParams.gravity = Gravity.RIGHT;
		}
		
		parent.addView(tipView, networkParams);
		
		// Starts fully transparent; slideIn and slideOut test alpha to decide whether to animate.
		tipView.setAlpha(0.0f);

		// Both animators run for 200 ms. On the right side with tipWidth W, showing slides from x
		// offset W to 0 and hiding from 0 back to W; the left side mirrors this with -W.
		if (leftSide) {
			showAnimator = AnimationHelper.slideXFadeIn(tipView, 200, -tipWidth,
				0.0f);
			hideAnimator = AnimationHelper.slideXFadeOut(tipView, 200, 0.0f,
				-tipWidth);
		} else {
			showAnimator = AnimationHelper.slideXFadeIn(tipView, 200, tipWidth,
				0.0f);
			hideAnimator = AnimationHelper.slideXFadeOut(tipView, 200, 0.0f,
				tipWidth);
		}
	}

	// Hides the tip unless it is already hidden
	static void slideOut(NetworkTipView view) {
		// Skips the animation when alpha is already 0, so a hide on a hidden tip does nothing.
		if (view.tipView.getAlpha() != 0.0f) {
			view.hideAnimator.start();
		}
	}

	final void slideIn() {
		// Skips when fully opaque; at any partial alpha the show animation restarts.
		if (tipView.getAlpha() != 1.0f) {
			showAnimator.start();
		}
	}

	public final void stopListening(Context context) {
		try {
			// Unregistering a receiver that was never registered throws, and that exception is
			// caught and printed so stop can be called safely more than once.
			context.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Hides instantly without animation.
		tipView.setAlpha(0.0f);
	}

	public final void startListening(Context context) {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(receiver, intentFilter);

		// Connectivity broadcasts report only later changes, so the current state is checked here
		// to show the tip at once when offline.
		if (!NetWorkManager.getInstance().hasNetwork()) {
			slideIn();
		}
	}
}
