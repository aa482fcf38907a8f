/*
 * Runs the top toolbar of net, storage, gamepad and search items, with a focus highlight that
 * slides between them. onCreateView loads the three view animations, finds the items and wires
 * shared click and focus listeners; the net item is wired only when netItemHidden has been set
 * false before then. moveFocusBackground animates the highlight from its current box to the
 * focused view, and animState decides whether it glides or flies in from the right edge. onResume
 * slides the toolbar in and requests first focus, while onDetach strips focus from every item and
 * hides the whole view.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.widget.LinearLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.tv.app.BaseFragment;
import cn.elreza.ko.tv.views.ToolBarItemView;
import cn.elreza.ko.util.DeviceUtils;

public class ToolBarFragment extends BaseFragment {

	static final Logger logger = Logger.getLogger(ToolBarFragment.class);

	public ToolBarItemView netItem;
	public ToolBarItemView storageItem;
	public ToolBarItemView gamepadItem;
	public ToolBarItemView searchItem;
	public View focusBackground;
	private View netLine;
	public View firstFocusView;
	/**
	 * Defaults to true, so the net item stays GONE unless a caller clears this before onCreateView
	 * runs.
	 */
	public boolean netItemHidden = true;

	private View rootView;
	private LinearLayout toolbarLayout;
	/**
	 * Stays typeNone until activateAnimState sets typeActive. onResume resets it, so the first
	 * highlight move after each resume takes the fly-in path.
	 */
	int animState;

	/**
	 * When false, onResume gives focus to the first focus view; onDestroy clears it again.
	 */
	public boolean focusRequested = false;
	public FocusRestorer focusRunnable;
	private GameFocusListener focusChangeListener = new GameFocusListener(this);
	private MenuClickListener clickListener;

	private Animation topOutInAnimation;
	private Animation topAlphaOutAnimation;
	private Animation rightInAnimation;

	private final int animDuration = 300;
	private final int typeNone = 0;
	private final int typeActive = 1;
	public Handler handler = new Handler();
	private boolean enabled = true;
	/**
	 * The highlight animation in progress, if any, kept so the next move can stop it before
	 * starting a new one.
	 */
	AnimatorSet focusAnimatorSet;
	public Activity activity;
	int defaultDelay = 200;

	protected static void reset() {

	}

	public ToolBarFragment() {
	}

	public static ToolBarFragment newInstance() {
		return new ToolBarFragment();
	}

	/**
	 * Reads the on-screen location and size of the target and of the highlight, then animates x,
	 * y, width and height between them with an accelerate-decelerate curve over the given
	 * duration.
	 */
	static void moveFocusBackground(ToolBarFragment fragment, View view, int duration, boolean jump) {
		int screenWidth = DeviceUtils.getScreenWidth();
		int[] targetLocation = new int[2];
		int[] backgroundLocation = new int[2];
		view.getLocationOnScreen(targetLocation);
		fragment.focusBackground.getLocationOnScreen(backgroundLocation);
		int fromWidth = fragment.focusBackground.getWidth();
		int fromHeight = fragment.focusBackground.getHeight();
		int fromX = backgroundLocation[0];
		int fromY = backgroundLocation[1];
		int toWidth = view.getWidth();
		int toHeight = view.getHeight();
		int toX = targetLocation[0];
		int toY = targetLocation[1];
		// 焦点背景尚未就位时，从屏幕右侧快速移入
		if (jump || fragment.focusBackground.getWidth() < 50 || fragment.animState == fragment.typeNone || !fragment.focusBackground.isShown()) {
			duration = 150;
			fromWidth = view.getWidth();
			fromHeight = view.getHeight();
			fromY = targetLocation[1];
			fromX = screenWidth;
		}
		// A target at a zero or negative screen coordinate hides the highlight instead of showing
		// it, though the animation below still runs.
		if (toX > 0 && toY > 0) {
			if (fragment.focusBackground.getVisibility() != View.VISIBLE) {
				fragment.focusBackground.setVisibility(View.VISIBLE);
			}
		} else {
			fragment.focusBackground.setVisibility(View.INVISIBLE);
		}
		fragment.focusBackground.clearAnimation();
		// Any earlier set is stopped first, so two animations do not drive the highlight at once.
		if (fragment.focusAnimatorSet != null) {
			fragment.focusAnimatorSet.removeAllListeners();
			fragment.focusAnimatorSet.end();
			fragment.focusAnimatorSet.cancel();
		}
		PropertyValuesHolder widthHolder = PropertyValuesHolder.ofInt("width", fromWidth, toWidth);
		PropertyValuesHolder heightHolder = PropertyValuesHolder.ofInt("height", fromHeight, toHeight);
		PropertyValuesHolder xHolder = PropertyValuesHolder.ofFloat("x", fromX, toX);
		PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat("y", fromY, toY);
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(fragment.focusBackground, xHolder, yHolder, widthHolder, heightHolder)
				.setDuration(duration);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		fragment.focusAnimatorSet = new AnimatorSet();
		animator.addUpdateListener(new FocusBackgroundUpdateListener(fragment, (byte) 0));
		animator.addListener(new FocusBackgroundAnimatorListener(fragment, (byte) 0));
		fragment.focusAnimatorSet.play(animator);
		fragment.focusAnimatorSet.start();
	}

	/**
	 * Marks the highlight as placed and returns the new state, 1.
	 */
	static int activateAnimState(ToolBarFragment fragment) {
		fragment.animState = fragment.typeActive;
		return fragment.typeActive;
	}

	/**
	 * 获取Tool的状态
	 */
	public final int getFocusedIndex() {
		// searchItem is null between onDetach and the next onResume, which makes this return -1
		// without touching the other items.
		if (searchItem != null) {
			// Indexes run from 4 for net down to 0 for the first focus view, checked in that
			// order; -1 means none of them holds focus.
			if (netItem.isFocused()) {
				return 4;
			} else if (storageItem.isFocused()) {
				return 3;
			} else if (gamepadItem.isFocused()) {
				return 2;
			} else if (searchItem.isFocused()) {
				return 1;
			} else if (firstFocusView.isFocused()) {
				return 0;
			}
		}
		return -1;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.ko_toolbar_control_fragment, container, false);

		rightInAnimation = AnimationUtils.loadAnimation(activity, R.anim.ko_right_in);
		rightInAnimation.setDuration(800);
		topAlphaOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.ko_top_alpha_out);
		topAlphaOutAnimation.setDuration(500);
		topOutInAnimation = AnimationUtils.loadAnimation(activity, R.anim.ko_top_out_in_self);
		topOutInAnimation.setDuration(800);
		toolbarLayout = (LinearLayout) rootView.findViewById(R.id.toolbar_fragment_toolbar);

		clickListener = new MenuClickListener(this);
		netItem = (ToolBarItemView) rootView.findViewById(R.id.toolbar_item_net) ;
		netLine = rootView.findViewById(R.id.toolbar_item_net_line);
		netItem.setVisibility(View.GONE);
		// Type 0 shows the no-network label, 1 the wired label, and 2 to 5 the Wi-Fi name; any
		// other value leaves the item unset.
		switch(NetWorkManager.getInstance().getCurrentNetWorkType()) {
		case 0:
			netItem.setItem("icon_internet_black.png", getString(R.string.ko_no_net));
			break;
		case 1:
			netItem.setItem("icon_internet.png", getString(R.string.ko_wired_network));
			break;
		case 2:
		case 3:
		case 4:
		case 5:
			WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			// The SSID comes wrapped in double quotes, so they are stripped: the quoted name
			// "Home" becomes Home.
			String ssid = info.getSSID().replaceAll("\"", "");
			netItem.setItem("icon_toptools_wifi.png", ssid);
			break;
		default:
			break;
		}
		if (!netItemHidden) {
			netLine.setVisibility(View.VISIBLE);
			netItem.setVisibility(View.VISIBLE);
			netItem.setOnFocusChangeListener(focusChangeListener);
			netItem.setOnClickListener(clickListener);
		}
		storageItem = (ToolBarItemView) rootView.findViewById(R.id.toolbar_item_storage);
		storageItem.setOnClickListener(clickListener);
		storageItem.setOnFocusChangeListener(focusChangeListener);
		storageItem.setItem("icon_toptools_usb.png", getString(R.string.ko_toolbar_storage));

		gamepadItem = ((ToolBarItemView) rootView.findViewById(R.id.toolbar_item_handle));
		gamepadItem.setOnClickListener(clickListener);
		gamepadItem.setItem("icon_toptools_handle.png", getString(R.string.ko_toolbar_gamepad));
		gamepadItem.setOnFocusChangeListener(focusChangeListener);
		searchItem = ((ToolBarItemView) rootView.findViewById(R.id.toolbar_item_search));
		searchItem.setOnClickListener(clickListener);
        searchItem.setItem("icon_toptools_search.png", getString(R.string.ko_toolbar_search));
		searchItem.setOnFocusChangeListener(focusChangeListener);

		focusBackground = rootView.findViewById(R.id.toolbar_tv_focus_bg);
		firstFocusView = rootView.findViewById(R.id.toolbar_tv_frist_focus_view);
		// Created here and posted from onResume.
		focusRunnable = new FocusRestorer(this);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		focusRequested = false;
	}

	@Override
	public void onDetach() {
		// Each item loses focus and focusability so nothing in the detaching toolbar can take
		// focus; the net item is touched only when it was wired.
		if (this.searchItem.isFocused()) this.searchItem.clearFocus();
		this.searchItem.setFocusable(false);
		if (this.storageItem.isFocused()) this.storageItem.clearFocus();
		this.storageItem.setFocusable(false);
		if (this.gamepadItem.isFocused()) this.gamepadItem.clearFocus();
		this.gamepadItem.setFocusable(false);
		if(!netItemHidden) {
			if (netItem.isFocused()) netItem.clearFocus();
			netItem.setFocusable(false);
		}
		this.firstFocusView.clearFocus();
		this.firstFocusView.setFocusable(false);
		toolbarLayout.setVisibility(View.GONE);
		focusBackground.setVisibility(View.GONE);
		rootView.setVisibility(View.GONE);
		// Nulling searchItem makes getFocusedIndex return -1 until onResume finds it again.
		searchItem = null;
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-finds the search item that onDetach cleared.
		if (searchItem == null)
			searchItem = (ToolBarItemView) rootView.findViewById(R.id.toolbar_item_search);
		toolbarLayout.setVisibility(View.VISIBLE);
		toolbarLayout.startAnimation(rightInAnimation);

		if (!focusRequested) {
			this.firstFocusView.setFocusable(true);
			this.firstFocusView.requestFocus();
			// focusRunnable runs 800 ms later, the same length as the slide-in animation started
			// above.
			handler.postDelayed(this.focusRunnable, 800L);
		}
		animState = typeNone;
	}
}
