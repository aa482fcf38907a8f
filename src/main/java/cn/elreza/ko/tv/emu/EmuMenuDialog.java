/*
 * Shows the in-game emulator menu as a dialog: continue, save and load state, key mapping,
 * settings, quit, and voice and danmu toggles. The constructors set up the window and inflate and
 * wire every item, but showDialog must then be called with an Intent so processIntent can fill
 * mGame and the mode flags before initView and the click handlers read them. While the dialog is
 * attached or receiving keys, the gamepad manager is held in mode 1; on detach it goes back to
 * mode 0. Each click performs its action and then dismisses the dialog, which resets focus and
 * makes the items unfocusable until setViewsFocusableTrue runs.
 */
package cn.elreza.ko.tv.emu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.data.AudioSessionManager;
import cn.elreza.ko.tv.dialogs.KoTvBaseDialog;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.tv.gamebox.NewGamePadActivity;

/**
 * 模拟器游戏菜单对话框.
 */
public class EmuMenuDialog extends KoTvBaseDialog implements View.OnClickListener {

	private static final Logger LOG = Logger.getLogger(EmuMenuDialog.class);

	/**
	 * Defaults to 1 and is replaced by the menuConfigKey extra, whose default is also 1.
	 */
	int menuConfig = 1;
	private GameInfo mGame;
	private View mMappingTvLayout;
	private OuterStrokeTextView mContinueTv;
	private OuterStrokeTextView mQuitTv;
	private OuterStrokeTextView mSaveArichiveFileTv;
	private OuterStrokeTextView mLoadArichiveFileTv;
	private OuterStrokeTextView mSettingTv;
	private View mRootView;
	private Intent mIntent;
	private Window mWindow = null;
	private View mSaveArichiveFileLayout;
	private View mLoadArichiveFileLayout;
	private View mOpenDanmuLayout;
	private View mOpenVoiceLayout;
	protected long onResumTime;
	private Activity mActivity;
	/**
	 * Read from the "is_fba_battle" extra; when true, the save and load items are hidden and the
	 * voice and danmu items are shown instead.
	 */
	private boolean isFromBattle = false;
	private OuterStrokeTextView mOpenDanmukuText;
	private OuterStrokeTextView mOpenVoiceText;
	/**
	 * Read from the "single_game_type" extra, default 0; 4 and 5 hide save and load, and 5 also
	 * relabels continue and quit and hides the setting item.
	 */
	private int pSingleGameType;

	private ImageView mOperationTipsIv;
	View mContinueLayout;
	View mAdvancedSettingLayout;
	View mQuitTvLayout;

	/**
	 * The context must be an Activity, because the cast throws otherwise and mActivity is later
	 * used to start activities and load strings.
	 */
	public EmuMenuDialog(Context context) {
		super(context, R.style.PromptDialog);
		mActivity = (Activity) context;
		initBg();
		setupUI();
	}

	public EmuMenuDialog(Context context, int theme) {
		super(context, theme);
		mActivity = (Activity) context;
		initBg();
		setupUI();
	}

	/**
	 * Does nothing when the mode already equals type, so the repeated calls from dispatchKeyEvent
	 * do not re-notify. Mode 0 tells the virtual gamepad manager that mGame was entered, and any
	 * other mode tells it the game exited; both are skipped when that manager is null.
	 */
	private void changeGamePadMode(int type) {
		if (GamePadManager.getInstance().getMode() != type) {
			GamePadManager.getInstance(getContext().getApplicationContext()).setMode(type);
			if (type == 0) {
				if (GamePadManager.getInstance(getContext().getApplicationContext())
						.getVirTualGameManger() != null) {
					GamePadManager.getInstance(getContext().getApplicationContext())
							.getVirTualGameManger().notifyGameEntered(mGame.name, mGame.id, mGame.type);
				}

			} else {
				if (GamePadManager.getInstance(getContext().getApplicationContext())
						.getVirTualGameManger() != null) {
					GamePadManager.getInstance(getContext().getApplicationContext())
							.getVirTualGameManger().notifyGameExited();
				}
			}

		}
	}

	/**
	 * To clear views focus ,and set them focusable false
	 */
	private void clearViewsFocusSetFocusableFalse() {
		// Covers six items; the voice and danmu layouts are left alone here, while
		// setViewsFocusableTrue restores all eight.
		if (mContinueLayout != null) {
			mContinueLayout.clearFocus();
			mContinueLayout.setFocusable(false);
		}

		if (mQuitTvLayout != null) {
			mQuitTvLayout.clearFocus();
			mQuitTvLayout.setFocusable(false);
		}

		if (mSaveArichiveFileLayout != null) {
			mSaveArichiveFileLayout.clearFocus();
			mSaveArichiveFileLayout.setFocusable(false);
		}

		if (mLoadArichiveFileLayout != null) {
			mLoadArichiveFileLayout.clearFocus();
			mLoadArichiveFileLayout.setFocusable(false);
		}

		if (mAdvancedSettingLayout != null) {
			mAdvancedSettingLayout.clearFocus();
			mAdvancedSettingLayout.setFocusable(false);
		}

		if (mMappingTvLayout != null) {
			mMappingTvLayout.clearFocus();
			mMappingTvLayout.setFocusable(false);
		}
	}

	/**
	 * To init dialog backgroup and animations.
	 */
	private void initBg() {
		// getWindow already returns the dialog's window here, because the super constructor has
		// run.
		mWindow = getWindow();
		mWindow.setWindowAnimations(R.style.dialogWindowAnim);
		mWindow.setBackgroundDrawableResource(R.color.ko_black_per80);
	}

	private void initView() {
		// Voice and danmu start hidden; only disEnableArichive, when isFromBattle is true, shows
		// them again.
		mOpenVoiceLayout.setVisibility(View.GONE);
		mOpenDanmuLayout.setVisibility(View.GONE);
		// Example: an arcade game type 0 or a battle hides save and load; pSingleGameType 4 does
		// the same but keeps settings, and 5 also hides settings below.
		if (mGame.type == 0 || isFromBattle || pSingleGameType == 4
				|| pSingleGameType == 5) {
			disEnableArichive();
		}
		// Each label offers the opposite of the current AudioSessionManager state: with
		// loopEnabled false it shows the open-voice text.
		if (!AudioSessionManager.getInstance().loopEnabled) {
			mOpenVoiceText.setText(mActivity.getString(R.string.ko_openvoice));
		} else {
			mOpenVoiceText.setText(mActivity.getString(R.string.ko_closevoice));
		}

		if (!AudioSessionManager.getInstance().autoPlay) {

			mOpenDanmukuText.setText(mActivity.getString(R.string.ko_opendanmu));
		} else {
			mOpenDanmukuText.setText(mActivity.getString(R.string.ko_closedanmu));
		}
        Resources resources = getContext().getResources();
		if (pSingleGameType == 5) {
		    mContinueTv.setText(resources.getString(R.string.ko_continue_novice_teaching));
		    mQuitTv.setText(resources.getString(R.string.ko_quit_novice_teaching));
			mAdvancedSettingLayout.setVisibility(View.GONE);
		}else{
		    mAdvancedSettingLayout.setVisibility(View.VISIBLE);
		    mSettingTv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Load archive files states.
	 */
	private void onLoadState() {
		Intent intent;
		// Game type 6 opens PspSlotActivity and every other type opens StateSlotsActivity; slot
		// mode 2 means load here, while onSaveState passes 1.
		if (mGame.type == 6) {
			intent = new Intent(mActivity, PspSlotActivity.class);
		} else {
			intent = new Intent(mActivity, StateSlotsActivity.class);
		}
		intent.putExtra(ExtraKeys.baseKeyA, mGame);
		intent.putExtra(ExtraKeys.slotModeKey, 2);
		mActivity.startActivity(intent);
		// The slide transition is applied only when the app is not running as a plugin.
		if (!AppUtils.IS_APP_AS_PLUGIN) {
			mActivity.overridePendingTransition(R.anim.ko_window_right_in, R.anim.ko_window_right_out);
		}
	}

	/**
	 * Save archive files to states.
	 */
	private void onSaveState() {
		Intent intent;
		if (mGame.type == 6) {
			intent = new Intent(mActivity, PspSlotActivity.class);
		} else {
			intent = new Intent(mActivity, StateSlotsActivity.class);
		}
		intent.putExtra(ExtraKeys.baseKeyA, mGame);
		intent.putExtra(ExtraKeys.slotModeKey, 1);

		mActivity.startActivity(intent);
		if (!AppUtils.IS_APP_AS_PLUGIN) {
			mActivity.overridePendingTransition(R.anim.ko_window_right_in, R.anim.ko_window_right_out);
		}
	}

	/**
	 * Makes all menu items focusable again.
	 */
	final void setViewsFocusableTrue() {
		// Touches every item without null checks, so it relies on setupUI having found all eight
		// views.
		mContinueLayout.setFocusable(true);
		mOpenVoiceLayout.setFocusable(true);
		mOpenDanmuLayout.setFocusable(true);
		mSaveArichiveFileLayout.setFocusable(true);
		mLoadArichiveFileLayout.setFocusable(true);
		mAdvancedSettingLayout.setFocusable(true);
		mMappingTvLayout.setFocusable(true);
		mQuitTvLayout.setFocusable(true);
	}

	/**
	 * Setup the views and set onClickListener to every view.
	 */
	private void setupUI() {
		// With a null root, the attach flag has no effect; the view is set as content in both
		// onStart and showDialog.
		mRootView = LayoutInflater.from(mActivity).inflate(R.layout.ko_emu_menu, null, true);

		mContinueTv = (OuterStrokeTextView) mRootView.findViewById(R.id.emu_menu_tv_continue);
		mSaveArichiveFileTv = (OuterStrokeTextView) mRootView.findViewById(R.id.emu_menu_tv_save);
		mLoadArichiveFileTv = (OuterStrokeTextView) mRootView.findViewById(R.id.emu_menu_tv_load);
		mQuitTv = (OuterStrokeTextView) mRootView.findViewById(R.id.emu_menu_tv_quit);
		mSettingTv = (OuterStrokeTextView) mRootView.findViewById(R.id.emu_menu_tv_setting);

		mOpenVoiceLayout = mRootView.findViewById(R.id.emu_menu_openvoice);
		mOpenDanmuLayout = mRootView.findViewById(R.id.emu_menu_opendanmu);
		mOpenVoiceText = (OuterStrokeTextView) mRootView.findViewById(R.id.emu_menu_tv_openvoice);
		mOpenDanmukuText = (OuterStrokeTextView) mRootView.findViewById(R.id.emu_menu_tv_opendanmu);

		mSaveArichiveFileLayout = mRootView.findViewById(R.id.emu_menu_save);
		mLoadArichiveFileLayout = mRootView.findViewById(R.id.emu_menu_load);
		mAdvancedSettingLayout = mRootView.findViewById(R.id.emu_menu_setting);
		mContinueLayout = mRootView.findViewById(R.id.emu_menu_continue);
		mQuitTvLayout = mRootView.findViewById(R.id.emu_menu_quit);

		mMappingTvLayout = mRootView.findViewById(R.id.emu_menu_keymaping);

		// init mContinueLayout
		mContinueLayout.setOnClickListener(this);
		mContinueLayout.setOnFocusChangeListener(mOnItemFocusChangeListener);
		// The continue and quit tag markers start invisible.
		mContinueLayout.findViewById(R.id.emu_menu_continue_tag).setVisibility(View.INVISIBLE);
		// init mOpenVoiceLayout && mOpenDanmuLayout
		mOpenVoiceLayout.setOnClickListener(this);
		mOpenVoiceLayout.setOnFocusChangeListener(mOnItemFocusChangeListener);

		mOpenDanmuLayout.setOnClickListener(this);
		mOpenDanmuLayout.setOnFocusChangeListener(mOnItemFocusChangeListener);


		// init mMappingTvLayout
		mMappingTvLayout.setOnClickListener(this);
		mMappingTvLayout.setOnFocusChangeListener(mOnItemFocusChangeListener);

		// init mSaveArichiveFileLayout
		mSaveArichiveFileLayout.setOnClickListener(this);
		mSaveArichiveFileLayout.setOnFocusChangeListener(mOnItemFocusChangeListener);

		// init mLoadArichiveFileLayout
		mLoadArichiveFileLayout.setOnClickListener(this);
		mLoadArichiveFileLayout.setOnFocusChangeListener(mOnItemFocusChangeListener);

		// init mQuitTvLayout
		mQuitTvLayout.setOnClickListener(this);
		mQuitTvLayout.setOnFocusChangeListener(mOnItemFocusChangeListener);
		mQuitTvLayout.findViewById(R.id.emu_menu_quit_tag).setVisibility(View.INVISIBLE);

		// init mAdvancedSettingLayout
		mAdvancedSettingLayout.setOnClickListener(this);
		mAdvancedSettingLayout.setOnFocusChangeListener(mOnItemFocusChangeListener);

		// Loads the footer operation tip image from a ResourceLoader URI with a fade-in.
		mOperationTipsIv = (ImageView) mRootView.findViewById(R.id.operation_iv_tips);
		String urlOperationTips = ResourceLoader.getDrawableUri("ico_operation_footer_type_3.png");
		ImageUtils.getInstance().showImageFadeIn(urlOperationTips, mOperationTipsIv,0);
	}
	
	/**
	 * In a battle this reveals voice and danmu, which initView hid just before calling it.
	 */
	public void disEnableArichive() {
		mSaveArichiveFileLayout.setVisibility(View.GONE);
		mLoadArichiveFileLayout.setVisibility(View.GONE);
		if (isFromBattle) {
			mOpenVoiceLayout.setVisibility(View.VISIBLE);
			mOpenDanmuLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void dismiss() {
		// After the dialog closes, the inherited focus manager is reset and items drop
		// focusability, so no item keeps a stale focus.
		super.dismiss();
		mFocusManager.reset();
		clearViewsFocusSetFocusableFalse();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Every key event while showing forces mode 1; once the mode is 1, changeGamePadMode
		// returns without doing anything.
		if (isShowing()) {
			changeGamePadMode(1);
		}

		return super.dispatchKeyEvent(event);
	}

	public void enableArichive() {
		mSaveArichiveFileLayout.setVisibility(View.VISIBLE);
		mLoadArichiveFileLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		changeGamePadMode(1);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back makes the same release call as the continue item.
		EmulatorManager.getInstance().release();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.emu_menu_continue) {
			EmulatorManager.getInstance().release();
		} else if (id == R.id.emu_menu_openvoice) {
			// Toggles by reading the old flag, storing its inverse, then notifying the listener
			// with the new value. Example: old false becomes true, and the label switches to
			// close-voice for the next click.
			boolean isOpenRadar = AudioSessionManager.getInstance().loopEnabled;
			AudioSessionManager sessionManager = AudioSessionManager.getInstance();
			sessionManager.loopEnabled = !isOpenRadar;
			if (sessionManager.stateListener != null) {
				sessionManager.stateListener.onBusyChanged(sessionManager.loopEnabled);
			}
			if (isOpenRadar) {
				mOpenVoiceText.setText(mActivity.getString(R.string.ko_openvoice));
			} else {
				mOpenVoiceText.setText(mActivity.getString(R.string.ko_closevoice));
			}
		} else if (id == R.id.emu_menu_opendanmu) {
			boolean isOpendanmu = AudioSessionManager.getInstance().autoPlay;
			AudioSessionManager sessionManager = AudioSessionManager.getInstance();
			sessionManager.autoPlay = !isOpendanmu;
			if (sessionManager.stateListener != null) {
				sessionManager.stateListener.onPlayingChanged(sessionManager.autoPlay);
			}
			if (isOpendanmu) {
				mOpenDanmukuText.setText(mActivity.getString(R.string.ko_opendanmu));
			} else {
				mOpenDanmukuText.setText(mActivity.getString(R.string.ko_closedanmu));
			}
		} else if(id==R.id.emu_menu_keymaping){
			// Opens the key-mapping screen with no extras and no custom transition.
			Intent intent = new Intent(mActivity, NewGamePadActivity.class);
			mActivity.startActivity(intent);
		} else if (id == R.id.emu_menu_load) {
			onLoadState();
		} else if (id == R.id.emu_menu_save) {
			onSaveState();
		} else if (id == R.id.emu_menu_setting) {
			if (mGame.type == 6) {
				EmulatorManager.getInstance().release();
				// Only game type 6 releases the emulator and sets pendingAction to 2 before stop;
				// other types only call stop.
				EmuMenuState.pendingAction = 2;
				EmulatorManager.getInstance().stop();
			} else {
				EmulatorManager.getInstance().stop();
			}
		} else if (id == R.id.emu_menu_quit) {
			EmulatorManager.getInstance().start();

			if (mGame.type == 0) {
			} else {
			}
		}

		// Every branch, including the voice and danmu toggles, ends by closing the menu.
		dismiss();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Returning to mode 0 notifies the virtual gamepad manager with mGame's name, id and type,
		// so mGame must be set by then.
		changeGamePadMode(0);

	}


	@Override
	public void onStart() {
		super.onStart();
		// Content is set here and again in showDialog after show.
		setContentView(mRootView);
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Set up menu focus shortly after the window gains focus.
			Handler handler = new Handler();
			// The Handler uses the calling thread's looper, and MenuFocusRunnable runs 10 ms later
			// with a reference to this dialog.
			handler.postDelayed(new MenuFocusRunnable(this), 10);
		}
	}

	protected void processIntent() {
		// With a null intent, all four fields keep their current values.
		if (mIntent != null) {
			mGame = (GameInfo) mIntent.getSerializableExtra(ExtraKeys.baseKeyA);
			// Defaults: menuConfig 1, not a battle, single game type 0.
			menuConfig = mIntent.getIntExtra(ExtraKeys.menuConfigKey, 1);
			isFromBattle = mIntent.getBooleanExtra("is_fba_battle", false);
			pSingleGameType = mIntent.getIntExtra("single_game_type", 0);
		}
	}

	@Override
	public void showDialog(Intent intent) {
		// Order matters: processIntent fills mGame and the flags, initView reads them to set
		// visibility and labels, then the dialog is shown.
		mIntent = intent;
		processIntent();
		initView();
		super.show();
		this.setContentView(mRootView);
	}

	/**
	 * Field initializers run before the constructor body, so this is already set when setupUI,
	 * called from both constructors, attaches it to all eight items.
	 */
	private FocusSelectListener mOnItemFocusChangeListener = new FocusSelectListener((byte) 0);
}
