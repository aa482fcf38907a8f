/*
 * Runs a payment screen. On creation it broadcasts that it has started, checks the build mode and
 * the charge order carried by the launching intent, and then either forwards to a TV pay action or
 * builds its own UI. On the first resume it fetches the user's diamond balance in cents and shows
 * a confirm panel that pays either in diamonds alone or in cash through a chosen pay type.
 * Submitting calls the order API: result 1001 means the diamonds covered the order, and any other
 * result hands off to a PayProxy. Every outcome goes through mPayCallback to exitOnPaySuccess or
 * exitOnPayFailed, which set the activity result, broadcast RESULT_CODE 0 or -1 on the shared
 * result action, and finish.
 */
package com.calvilio.pay.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.util.AppBasicUtils;

import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.bean.ChargeOrder;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.currency.sdk.bean.Order;
import com.calvilio.currency.sdk.misc.PayType;
import com.calvilio.pay.PayConfig;
import com.calvilio.pay.PayProxy;
import com.calvilio.pay.R;
import com.calvilio.pay.misc.AppInfo;
import com.calvilio.pay.misc.ChargePoint;
import com.calvilio.pay.ui.widget.PayTypeItem;
import com.calvilio.pay.util.AnimationUtils;
import com.calvilio.pay.util.IntentUtil;
import com.calvilio.pay.util.CalviLio_API;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;

import org.android.util.common.Config;

public class CalviLioPayActivity extends Activity {

	/**
	 * True until the first onResume starts the balance request; the failing onCreate path clears
	 * it so that request is skipped.
	 */
	private boolean			isFirstIn			= true;
	/**
	 * Set when a PAY_TYPE_WEIXIN order is handed off; cleared by onActivityResult or by the
	 * delayed check posted in onResume, which treats a return without a result as a cancel.
	 */
	boolean					isHadWeiXinPay		= false;
	/**
	 * True between onResume and onPause; the delayed check fires only if the screen is still in
	 * the foreground after its delay.
	 */
	boolean					isResume			= false;

	static final Logger						LOG	= Logger.getLogger(CalviLioPayActivity.class);
	/**
	 * Created only at the end of the normal UI path in onCreate; onActivityResult removes all its
	 * pending callbacks.
	 */
	Handler mHandler;
	/**
	 * Parsed from the intent in isChargeOrderValid. Its payType is rewritten by checkChannelRule
	 * and PayTypeClickListener, and submitOrder and PayProxy use that rewritten value.
	 */
	ChargeOrder				chargeOrder;
	LinearLayout			mLayoutChoosePayType;
	LinearLayout			mLayoutSubmitOrder;
	/**
	 * Diamond balance in cents, 0 until the fetch succeeds; compared directly with
	 * chargeOrder.amount, which is also in cents.
	 */
	int						mMyDiamondCent;
	/**
	 * True while the pay type chooser panel is shown; a back press then closes the panel instead
	 * of asking to quit.
	 */
	boolean					mIsChoosePayType;
	/**
	 * Non-null only if this activity registered a handler with WXPayEntryActivity, which is what
	 * releaseResultHandler checks.
	 */
	WeixinPayResultHandler	mWeixinPayResultHandler;
	/**
	 * The single sink for the payment outcome, routed to the exit methods; onDestroy sets it to
	 * null.
	 */
	StatusJsonCallback<ChargeResult>	mPayCallback;
	/**
	 * Server order from submitOrder; here it only supplies the order ID for the null-result
	 * failure message.
	 */
	Order					mOrder;

	private DialogFragment			mLoadingDialog;
	private FrameLayout				mContentContainerView;

	// ============ views
	private RelativeLayout	mBTNLayoutPayType;
	PayTypeItem				mPayTypeAlipay;
	PayTypeItem				mPayTypeTianyi;
	PayTypeItem				mPayTypeWeixin;
	private TextView		mTextDiamondHint;
	private TextView		mTextPayType;
	private TextView		mTextPayTypeAction;
	private TextView		mTextPrice;
	private TextView		mTextAmount;
	private TextView		mTextSubject;
	private TextView		mTextAmountHind;
	private Button			mButtonSubmitOrder;

	/**
	 * These channel names are compared case-insensitively with AppBasicUtils.getKOChannel in
	 * checkChannelRule to force the pay type.
	 */
	private static final String CHANNEL_BAIDU_PLUGIN="BaiduPlugin";			// 百度插件渠道
    private static final String CHANNEL_PLUGIN_189STORE = "Plugin_189store";
	private static final String CHANNEL_189STORE = "189store";

	

	/**
	 * Dismisses any current dialog first, so at most one loading dialog is tracked; exceptions
	 * from the fragment transaction are logged and swallowed.
	 */
	final void showLoading() {
		try {
			hideLoading();
			final FragmentTransaction ft = getFragmentManager().beginTransaction();
			mLoadingDialog = LoadingDialog.newInstance(0);
			mLoadingDialog.show(ft, "Loading");
		} catch (Exception e) {
			LOG.e("showLoadding " + e.getMessage());
		}
	}

	/**
	 * Nulls the reference after dismissing, so repeated calls do nothing.
	 */
	final void hideLoading() {
		try {
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
				mLoadingDialog = null;
			}
		} catch (Exception e) {
			LOG.e("hideLoading " + e.getMessage());
		}
	}

	/**
	 * Reports success two ways: setResult with the JSON under "ChargeOrderResult" for a caller
	 * that used startActivityForResult, and a broadcast with RESULT_CODE 0 for listeners. A null
	 * result falls back to the failure path, using the order ID or a placeholder.
	 */
	final void exitOnPaySuccess(ChargeResult chargeResult) {
		if (chargeResult != null) {
			Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_LONG).show();
			setResult(RESULT_OK, getIntent().putExtra("ChargeOrderResult", chargeResult.toJson()));
			
			Intent intent = new Intent();
			intent.setAction("com.calvilio.currency.pay.result");
			intent.putExtra("RESULT_CODE", 0);
			intent.putExtra("ChargeOrderResult", chargeResult.toJson());
			sendBroadcast(intent);
			finish();
		} else {
			exitOnPayFailed(String.format("支付完成时发生异常[订单 %s]", mOrder != null ? mOrder.orderID : "未知"));
		}
	}

	/**
	 * A null message becomes an empty string, so the toast and both extras never carry null; the
	 * broadcast uses RESULT_CODE -1.
	 */
	final void exitOnPayFailed(String errMsg) {
		if (errMsg == null) {
			errMsg = "";
		}
		Toast.makeText(getApplicationContext(), "支付失败：" + errMsg, Toast.LENGTH_LONG).show();
		setResult(Activity.RESULT_CANCELED, getIntent().putExtra("ChargeOrderResult", errMsg));
		Intent intent = new Intent();
		intent.setAction("com.calvilio.currency.pay.result");
		intent.putExtra("RESULT_CODE", -1);
		intent.putExtra("ChargeOrderResult", errMsg);
		sendBroadcast(intent);
		finish();
	}
	
	/**
	 * 广播支付界面已启动
	 * */
	private void sendServerStartBroadcast(){
		// RESULT_CODE 1 marks the start. onCreate sends it before validation, so a rejected launch
		// emits 1 and then -1.
		Intent intent = new Intent();
		intent.setAction("com.calvilio.currency.pay.result");
		intent.putExtra("RESULT_CODE", 1);
		sendBroadcast(intent);
	}

	/**
	 * Uses at most two fraction digits in the default locale: 1250 cents / 100f gives "12.5", 1000
	 * gives "10", and 12345 gives "123.45".
	 */
	final String formatFloat(float f) {
		NumberFormat n = NumberFormat.getInstance();
		n.setMaximumFractionDigits(2);
		return n.format(f);
	}

	@Override
	public void onBackPressed() {
		// The first back press only slides the chooser away; otherwise a confirm dialog opens
		// whose positive button reports a failure, which also finishes.
		if (mIsChoosePayType) {
			mIsChoosePayType = false;
			AnimationUtils.downOut(mLayoutChoosePayType, 300, null);
		} else {
			AlertDialog.Builder dlg = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
			dlg.setTitle("T。T");
			dlg.setMessage("阁下确定不要充值了？").setPositiveButton("不想了", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mPayCallback.onFail(-1, "用户取消充值");
				}
			}).setNegativeButton("朕要充！", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Initialized before super.onCreate, ahead of the API calls made later from this screen.
		NetWorkManager.getInstance().init(this); // 初始化网络请求
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must run before setContentView, which initUI calls later; the
		// platform throws otherwise.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		mContentContainerView = (FrameLayout)getWindow().getDecorView().findViewById(android.R.id.content);
		mContentContainerView.setBackgroundResource(android.R.color.transparent);
		
		mMyDiamondCent = 0;
		mIsChoosePayType = false;
		
		
		// Sent before any check, so listeners see the start even for invalid launches.
		sendServerStartBroadcast();

		// isChargeOrderValid runs only when the build mode matches. Each failing check has already
		// called exitOnPayFailed, which sent the failure broadcast.
		if (!checkBuildMode(getIntent()) || !this.isChargeOrderValid()) {
			isFirstIn = false;
			finish(); // checkBuildMode里把错误信息已提示了
		} else {
			// gameID becomes the PID default when the intent has no "PID" extra.
			int pid = chargeOrder.gameID;
			configAppInfo(getIntent(), pid);
			// The TV path forwards all extras to the tvpay action and finishes without building UI
			// or a callback.
			if(tryStartTVPayActivity(getIntent())) {
				final Intent intent = new Intent("com.calvilio.pay.action.tvpay");
				intent.putExtras(getIntent());
				startActivity(intent);
				finish();
			} else {
				// initUI must bind the views before checkChannelRule changes their visibility and
				// rewrites payType; the pay type row itself is drawn later, when the balance
				// arrives.
				initUI();
				checkChannelRule();
				initPayCallback(chargeOrder.payType);
				mHandler = new Handler();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("onActivityResult");
		// Success is decided by the RESULT_CODE extra being 0, not by resultCode; missing data
		// counts as -1.
		int payResult = data != null ? data.getIntExtra("RESULT_CODE", -1) : -1;
		LOG.dd("resultCode : %d", resultCode);
		LOG.dd("payResult : %s", payResult);
		// Clearing the flag and all handler callbacks cancels the delayed cancel check from
		// onResume, so it cannot override this real result.
		isHadWeiXinPay = false;
		mHandler.removeCallbacksAndMessages(null); // 移除handler的所有消息
		if(payResult == 0){  // 带回resultCode即返回成功
			if (mPayCallback != null) {
				// The success JSON is read under "ChargeResult", while the failure message below
				// uses "ChargeOrderResult".
				String resultJson = data.getStringExtra("ChargeResult");
				mPayCallback.onSuccess(resultJson, ChargeResult.fromJson(resultJson));
			}
		}else{
			if (mPayCallback != null) {
				String errMsg = data != null ? data.getStringExtra("ChargeOrderResult") : null;
				mPayCallback.onFail(payResult, errMsg);
			}
		}
		
	}

	/**
	 * A missing "BuildMode" extra defaults to "0-0"; a null host mode or a case-insensitive
	 * mismatch fails, e.g. intent "1-2" against host "0-0".
	 */
	private boolean checkBuildMode(Intent data) {
		String buildMode = data.getStringExtra("BuildMode");
		if (buildMode == null) {
			buildMode = "0-0";
		}
		String hostBuildMode = Config.getBuildMode();
		if (hostBuildMode == null || !hostBuildMode.equalsIgnoreCase(buildMode)) {
			exitOnPayFailed(String.format("竞技台环境(%s)与应用环境(%s)不一致", getBuildModeString(hostBuildMode), getBuildModeString(buildMode)));
			return false;
		}
		return true;
	}

	/**
	 * A mode starting with "0" maps to the first label; any other gets the second label plus its
	 * last character, e.g. "1-2" gives that label followed by "2".
	 */
	private String getBuildModeString(String mode) {
		return mode.startsWith("0") ? "正式" : "测试".concat(mode.substring(mode.length() - 1, mode.length()));
	}

	/**
	 * Stores the parsed order in chargeOrder as a side effect. It checks for null, then the type
	 * range, then checkChargeOrderValid, and exits on the first non-empty message.
	 */
	private boolean isChargeOrderValid() {
		chargeOrder = IntentUtil.getCharOrderFromIntent(getIntent());
		String msg = null;
		if ((chargeOrder == null)) {
			msg = "充值订单为空";
		} else if (!isSupportedType(chargeOrder.payType)) {
			msg = "该类型[" + chargeOrder.payType + "]支付方式暂不支持";
		} else {
			msg = checkChargeOrderValid(chargeOrder);
		}
		if (!TextUtils.isEmpty(msg)) {
			exitOnPayFailed(msg);
			return false;
		}
		return true;
	}
	
	/**
	 * Chooses the TV path if the manifest requests FEATURE_TELEVISION, or the package is
	 * "cn.elreza.tv.arena", or the pay type is 3 or 9. Exceptions while reading package info leave
	 * the feature check false.
	 */
	private boolean tryStartTVPayActivity(Intent data) {
		boolean p = false;
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getApplication().getPackageName(), PackageManager.GET_CONFIGURATIONS);
			FeatureInfo[] features = packageInfo.reqFeatures;
			if (features != null) {
				for (FeatureInfo f : features) {
					// p takes each comparison result; break keeps it true on a match, otherwise
					// the last false remains.
					if (p = PackageManager.FEATURE_TELEVISION.equalsIgnoreCase(f.name)) {
						break;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!p) {
			p = "cn.elreza.tv.arena".equalsIgnoreCase(getApplication().getPackageName());
			if (!p) {
				// Reads the order from the intent again rather than from the chargeOrder field.
				int type = IntentUtil.getCharOrderFromIntent(data).payType;
				return type == 3 || type == 9;
			}
		}
		return p;
	}

	/**
	 * A null or empty return means no extra validation error.
	 */
	public String checkChargeOrderValid(ChargeOrder chargeOrder) {
		return null;
	}

	/**
	 * Accepts 0 through 25 inclusive; -1 and 26 are rejected.
	 */
	public static boolean isSupportedType(int type) {
		if (type < 0 || type > 25) {
			return false;
		}
		return true;
	}

	private void initPayCallback(int type) {
		mPayCallback = new StatusJsonCallback<ChargeResult>() {
			@Override
			public void onFail(int code, final String msg) {
				exitOnPayFailed(msg);
			}

			@Override
			public void onSuccess(String sourceJson, ChargeResult result) {
				exitOnPaySuccess(result);
			}
		};
	}

	private Drawable getDrawableWithBounds(int resId, int w) {
		return getDrawableWithBounds(resId, w, w);
	}

	/**
	 * From LOLLIPOP on, the theme-aware overload is used. Bounds must be set because
	 * setCompoundDrawables draws with the drawable's existing bounds.
	 */
	@SuppressLint("NewApi")
	private Drawable getDrawableWithBounds(int resId, int w, int h) {
		Drawable d = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			d = getResources().getDrawable(resId, getTheme());
		} else {
			d = getResources().getDrawable(resId);
		}
		d.setBounds(0, 0, w, h);
		return d;
	}

	/**
	 * Binds the views and wires the chooser, the three pay type items and the submit button.
	 */
	private void initUI() {
		setContentView(R.layout.calvilio_pay_activity);
		mLayoutChoosePayType = (LinearLayout) findViewById(R.id.calvilio_pay_lyt_choose_pay_type);
		mBTNLayoutPayType = (RelativeLayout) findViewById(R.id.calvilio_pay_lyt_pay_type);
		mLayoutSubmitOrder = (LinearLayout) findViewById(R.id.calvilio_pay_lyt_submit_order);
		mPayTypeAlipay = (PayTypeItem) findViewById(R.id.calvilio_pay_type_alipay);
		mPayTypeTianyi = (PayTypeItem) findViewById(R.id.calvilio_pay_type_tianyi);
		mPayTypeWeixin = (PayTypeItem) findViewById(R.id.calvilio_pay_type_weixin);
		mTextDiamondHint = (TextView) findViewById(R.id.calvilio_pay_tv_use_diamond_hint);
		mTextPayType = (TextView) findViewById(R.id.calvilio_pay_tv_pay_type);
		mTextPayTypeAction = (TextView) findViewById(R.id.calvilio_pay_tv_pay_type_action);
		mTextPrice = (TextView) findViewById(R.id.calvilio_pay_tv_price);
		mTextAmount = (TextView) findViewById(R.id.calvilio_pay_tv_amount);
		mTextSubject = (TextView) findViewById(R.id.calvilio_pay_tv_subject);
		mTextAmountHind = (TextView) findViewById(R.id.calvilio_pay_tv_amount_hint);
		mButtonSubmitOrder = (Button) findViewById(R.id.calvilio_pay_btn_submit_order);

		mBTNLayoutPayType.setOnClickListener(new ChoosePayTypeClickListener(this));
		PayTypeClickListener listener = new PayTypeClickListener(this);
		mPayTypeAlipay.setOnClickListener(listener);
		mPayTypeTianyi.setOnClickListener(listener);
		mPayTypeWeixin.setOnClickListener(listener);

		mButtonSubmitOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submit shows the loading dialog and slides the panel out; both API branches hide
				// the dialog before reporting.
				showLoading();
				AnimationUtils.downOut(mLayoutSubmitOrder, 300, null);
				CalviLio_API.submitOrder(CalviLioPayActivity.this, chargeOrder, new StatusJsonCallback<Order>() {
					@Override
					public void onFail(int code, final String msg) {
						hideLoading();
						mPayCallback.onFail(code, msg);
					}

					@Override
					public void onSuccess(String sourceJson, final Order order) {
						hideLoading();
						mOrder = order;
						// Result 1001 means the server settled the order with diamonds. Success is
						// reported only after the user confirms the dialog, with a ChargeResult
						// copied from the order; an amount of 500 shows "5".
						if (order.result == 1001) {
							AlertDialog.Builder dlg = new AlertDialog.Builder(CalviLioPayActivity.this, AlertDialog.THEME_HOLO_DARK);
							dlg.setTitle("支付成功").setMessage("已扣除" + formatFloat(order.amount / 100f) + "个K钻，本次消费充值成功！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									ChargeResult result = new ChargeResult();
									result.userID = order.userID;
									result.gameID = order.gameID;
									result.orderID = order.orderID;
									result.payType = order.payType;
									result.amount = order.amount;
									mPayCallback.onSuccess(result.toJson(), result);
								}
							}).show();
						}
						else {
							// For PAY_TYPE_WEIXIN the result handler is registered with
							// WXPayEntryActivity and the flag set before handoff, so the result
							// can arrive through that handler or the resume timer.
							if (order.payType == PayType.PAY_TYPE_WEIXIN) {
								mWeixinPayResultHandler = new WeixinPayResultHandler(mPayCallback);
								WXPayEntryActivity.setPayResultHandler(mWeixinPayResultHandler);
								isHadWeiXinPay = true;
							}
							// The proxy is chosen by chargeOrder.payType, the locally selected
							// type, not the server's order.payType.
							new PayProxy(chargeOrder.payType).onOrderCreate(CalviLioPayActivity.this, order, mPayCallback);
						}
					}
				});
			}
		});
	}

	/**
	 * Renders price and amount in three cases. Example with needSpend, amount 1000 and balance 300
	 * on ALI: the hint shows "3" and the amount shows (1000-300)/100 = "7" with the need-charge
	 * hint. Balance 0 or a TIANYI type shows the full "10". Balance 1500 shows "10" in diamonds.
	 * Without needSpend the amount is always in the cash unit.
	 */
	final void updateConfirmOrderUI() {
		mTextSubject.setText(chargeOrder.subject);
		float price = chargeOrder.amount / 100f;
		int strID = chargeOrder.needSpend ? R.string.calvilio_pay_price_diamond : R.string.calvilio_pay_price_yuan;
		mTextPrice.setText(String.format(getString(strID), formatFloat(price)));
		if (chargeOrder.needSpend) {
			// 购买所需K 大于 我的K
			if (chargeOrder.amount > mMyDiamondCent) {
				// 有K，且此次支付方式不是天翼
				if (mMyDiamondCent > 0 && (chargeOrder.payType != PayType.PAY_TYPE_TIANYI) && (chargeOrder.payType != PayType.PAY_TYPE_TIANYI_ZONE)) {
					String hintUserDiamond = String.format(getString(R.string.calvilio_pay_use_diamond_hint), formatFloat(mMyDiamondCent / 100f));
					mTextDiamondHint.setText(hintUserDiamond);
					mTextDiamondHint.setVisibility(View.VISIBLE);
					String amount = String.format(getString(R.string.calvilio_pay_amount_yuan), formatFloat((chargeOrder.amount - mMyDiamondCent) / 100f));
					mTextAmount.setText(amount);
					mTextAmountHind.setText(R.string.calvilio_pay_amount_hint_need_charge);
				} else { // 没K  或者  支付方式是天翼
					mTextDiamondHint.setText("");
					mTextDiamondHint.setVisibility(View.INVISIBLE);
					mTextAmount.setText(String.format(getString(R.string.calvilio_pay_amount_yuan), formatFloat(chargeOrder.amount / 100f)));
					mTextAmountHind.setText(R.string.calvilio_pay_amount_hint_charge);
				}
			} else {
				// 可以直接使用K购买
				mTextDiamondHint.setText("");
				mTextDiamondHint.setVisibility(View.INVISIBLE);
				mTextAmountHind.setText(R.string.calvilio_pay_amount_hint_use_diamond);
				mTextAmount.setText(String.format(getString(R.string.calvilio_pay_amount_diamond), formatFloat(chargeOrder.amount / 100f)));
			}
		} else {
			mTextAmount.setText(String.format(getString(R.string.calvilio_pay_amount_yuan), formatFloat(chargeOrder.amount / 100f)));
			mTextAmountHind.setText(R.string.calvilio_pay_amount_hint_charge);
			mTextDiamondHint.setText("");
			mTextDiamondHint.setVisibility(View.INVISIBLE);
		}
		// Finishes by refreshing the pay type row and sliding the submit panel in.
		updatePayType();
		AnimationUtils.downIn(mLayoutSubmitOrder, 300, null);
	}

	/**
	 * The first branch covers orders the balance cannot fully pay, or that don't spend diamonds:
	 * the row becomes clickable with an arrow, except PAY_TYPE_BAIDU_ASSIST, which locks it. Pay
	 * types outside the switch keep the previous label. The else branch disables the row and shows
	 * the balance instead.
	 */
	final void updatePayType() {
		if (chargeOrder.amount > mMyDiamondCent || !chargeOrder.needSpend) {
			mBTNLayoutPayType.setClickable(true);
			mTextPayTypeAction.setText("");
			mTextPayTypeAction.setCompoundDrawables(null, null, getDrawableWithBounds(R.drawable.calvilio_pay_icon_arrows, getResources().getDimensionPixelSize(R.dimen.ko_dimen_24px), getResources().getDimensionPixelSize(R.dimen.ko_dimen_45px)), null);

			switch (chargeOrder.payType) {
				case PayType.PAY_TYPE_ALI:
					mTextPayType.setText(R.string.calvilio_pay_type_alipay);
					mTextPayType.setCompoundDrawables(getDrawableWithBounds(R.drawable.calvilio_pay_type_ico_alipay, getResources().getDimensionPixelSize(R.dimen.ko_dimen_75px)), null, null, null);
					break;
				case PayType.PAY_TYPE_WEIXIN:
					mTextPayType.setText(R.string.calvilio_pay_type_weixin);
					mTextPayType.setCompoundDrawables(getDrawableWithBounds(R.drawable.calvilio_pay_type_ico_weixin, getResources().getDimensionPixelSize(R.dimen.ko_dimen_75px)), null, null, null);
					break;
				case PayType.PAY_TYPE_TIANYI:
				case PayType.PAY_TYPE_TIANYI_ZONE:
					mTextPayType.setText(R.string.calvilio_pay_type_tianyi);
					mTextPayType.setCompoundDrawables(getDrawableWithBounds(R.drawable.calvilio_pay_type_ico_tianyi, getResources().getDimensionPixelSize(R.dimen.ko_dimen_75px)), null, null, null);
					break;
				case PayType.PAY_TYPE_BAIDU_ASSIST:
					mTextPayType.setText(R.string.calvilio_pay_type_baidu_assist);
					mTextPayType.setCompoundDrawables(getDrawableWithBounds(R.drawable.calvilio_pay_type_ico_baiduassit, getResources().getDimensionPixelSize(R.dimen.ko_dimen_75px)), null, null, null);
					mBTNLayoutPayType.setClickable(false);
					break;
			}
		} else {
			mBTNLayoutPayType.setClickable(false);
			mTextPayTypeAction.setText(String.format(getString(R.string.calvilio_pay_amount_diamond), formatFloat(mMyDiamondCent / 100f)));
			mTextPayTypeAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			mTextPayType.setText(R.string.calvilio_pay_my_diamond);
			mTextPayType.setCompoundDrawables(null, null, null, null);
		}
	}
	
	/**
	 * Clears both static slots in WXPayEntryActivity, but only when this activity set a handler.
	 */
	private void releaseResultHandler() {
		if (mWeixinPayResultHandler != null) {
			WXPayEntryActivity.setPayResultHandler(null);
			WXPayEntryActivity.setOrder(null);
			mWeixinPayResultHandler = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseResultHandler();
		mPayCallback = null;
		mOrder = null;
	}

	/**
	 * Unchecks all three items, then checks the one matching payType; TIANYI and TIANYI_ZONE share
	 * one item, and other types leave none checked.
	 */
	final void setPayTypeChecked() {
		mPayTypeAlipay.setChecked(false);
		mPayTypeTianyi.setChecked(false);
		mPayTypeWeixin.setChecked(false);
		switch (chargeOrder.payType) {
			case PayType.PAY_TYPE_ALI:
				mPayTypeAlipay.setChecked(true);
				break;
			case PayType.PAY_TYPE_WEIXIN:
				mPayTypeWeixin.setChecked(true);
				break;
			case PayType.PAY_TYPE_TIANYI:
			case PayType.PAY_TYPE_TIANYI_ZONE:
				mPayTypeTianyi.setChecked(true);
				break;
		}
	}

	/**
	 * Each step can override the one before it: PayConfig visibility, then the channel forcing
	 * payType, then the amount check, then TIANYI normalization, then the plugin rule. For
	 * example, channel "189store" sets TIANYI_ZONE, but an unsupported amount then switches it to
	 * ALI and hides the item.
	 */
	private void checkChannelRule() {
		if (PayConfig.shouldShowPayType(chargeOrder, PayType.PAY_TYPE_TIANYI_ZONE)) {
			mPayTypeTianyi.setVisibility(View.VISIBLE);
		} else {
			mPayTypeTianyi.setVisibility(View.GONE);
		}

		if (!PayConfig.shouldShowPayType(chargeOrder, PayType.PAY_TYPE_ALI)) {
			mPayTypeAlipay.setVisibility(View.GONE);
		} else {
			mPayTypeAlipay.setVisibility(View.VISIBLE);
		}

		if (!PayConfig.shouldShowPayType(chargeOrder, PayType.PAY_TYPE_WEIXIN)) {
			mPayTypeWeixin.setVisibility(View.GONE);
		} else {
			mPayTypeWeixin.setVisibility(View.VISIBLE);
		}
		
		String channel = AppBasicUtils.getKOChannel(this);
		if(CHANNEL_BAIDU_PLUGIN.equalsIgnoreCase(channel)){
			chargeOrder.payType = PayType.PAY_TYPE_BAIDU_ASSIST;
			mPayTypeWeixin.setVisibility(View.GONE);
		}else if(CHANNEL_189STORE.equalsIgnoreCase(channel) || CHANNEL_PLUGIN_189STORE.equalsIgnoreCase(channel)){
			chargeOrder.payType = PayType.PAY_TYPE_TIANYI_ZONE;
		}else{
			// Outside the plugin channel, a PAY_TYPE_BAIDU_ASSIST order falls back to ALI.
			if(chargeOrder.payType == PayType.PAY_TYPE_BAIDU_ASSIST){
				chargeOrder.payType = PayType.PAY_TYPE_ALI;
			}
		}
		
		if(!ChargePoint.isAmountSupported(chargeOrder.amount)){
			if((chargeOrder.payType == PayType.PAY_TYPE_TIANYI) || (chargeOrder.payType == PayType.PAY_TYPE_TIANYI_ZONE)){
				chargeOrder.payType = PayType.PAY_TYPE_ALI;
			}
			mPayTypeTianyi.setVisibility(View.GONE);
		}
		
		// Runs after the amount check, so a TIANYI order with an unsupported amount has already
		// become ALI.
		if (chargeOrder.payType == PayType.PAY_TYPE_TIANYI){
			chargeOrder.payType = PayType.PAY_TYPE_TIANYI_ZONE;
		}
		
		if(AppBasicUtils.IS_APP_AS_PLUGIN){
			mPayTypeWeixin.setVisibility(View.GONE);
		}
	}

	/**
	 * Writes the static AppInfo fields; intent extras win, with package values as fallback.
	 */
	private void configAppInfo(Intent data, int pid) {
		AppInfo.pid = data.getIntExtra("PID", pid);
		AppInfo.versionCode = data.getIntExtra("VersionCode", AppBasicUtils.getVersionCode(this));
		String versionName = data.getStringExtra("VersionName");
		String channel = data.getStringExtra("Channel");
		AppInfo.versionName = versionName == null ? AppBasicUtils.getVersionName(this) : versionName;
		AppInfo.channel = channel == null ? AppBasicUtils.getKOChannel(this) : channel;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (isFirstIn) {
			isFirstIn = false;
			// The balance is fetched once; on success the loading dialog is hidden and the confirm
			// panel rendered.
			CalviLio_API.getMyDiamondCent(this, chargeOrder.userID, chargeOrder.token, new StatusJsonCallback<Integer>() {
				@Override
				public void onFail(int code, String msg) {
					
				}

				@Override
				public void onSuccess(String jsonSource, Integer diamond) {
					LOG.dd("My Diamond %d", diamond);
					hideLoading();
					mMyDiamondCent = diamond;
					updateConfirmOrderUI();
				}
			});
		}
		isResume = true;
		System.out.println("onResume");
		// After a PAY_TYPE_WEIXIN handoff, returning to the foreground starts a 3000 ms timer. If
		// no result has cleared the flag by then and the screen is still resumed, the payment is
		// reported as cancelled.
		if (isHadWeiXinPay && mHandler != null) {
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (isHadWeiXinPay && isResume) {
						System.out.println("isHadWeiXinPay");
						mPayCallback.onFail(-1, "取消充值");
						isHadWeiXinPay = false;
						finish();
					}
				}
			}, 3000);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Clearing this makes a pending delayed check skip if another activity came to the front.
		isResume = false;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int key = event.getKeyCode();
		// For TIANYI_ZONE orders the back key cancels immediately, bypassing the chooser and the
		// confirm dialog; other keys follow the normal handling.
		if (key == KeyEvent.KEYCODE_BACK && // 4 键返回
				chargeOrder != null && chargeOrder.payType == PayType.PAY_TYPE_TIANYI_ZONE) {
			mPayCallback.onFail(-1, "用户取消充值");
			finish();
			return true;

		}
		return super.dispatchKeyEvent(event); // 其他的拦截交给父类
	}

	/**
	 * Opens the chooser with the current type checked; it holds a strong reference to the
	 * activity.
	 */
	public static class ChoosePayTypeClickListener implements View.OnClickListener {

	    final CalviLioPayActivity activity;

	    public ChoosePayTypeClickListener(CalviLioPayActivity host) {
	        activity = host;
	    }

		@Override
		public void onClick(View v) {
	        activity.setPayTypeChecked();
	        activity.mIsChoosePayType = true;
	        AnimationUtils.downIn(activity.mLayoutChoosePayType, 300, null);
		}

	}

	/**
	 * Indeterminate and not cancelable; the public no-argument constructor lets the platform
	 * recreate the fragment.
	 */
	public static class LoadingDialog extends DialogFragment {

		public LoadingDialog() {}
		
		public static LoadingDialog newInstance(int theme) {
			return new LoadingDialog();
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			ProgressDialog progressDialog = new ProgressDialog(getActivity(), AlertDialog.THEME_HOLO_DARK);
			progressDialog.setTitle("处理中");
			progressDialog.setMessage("订单处理中，请稍后...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			return progressDialog;
		}

	}

	public static class PayTypeClickListener implements View.OnClickListener {

	    final CalviLioPayActivity activity;

	    public PayTypeClickListener(CalviLioPayActivity host) {
	        activity = host;
	    }

	    @Override
	    public void onClick(View v) {
	        if (v == activity.mPayTypeAlipay) {
	            activity.chargeOrder.payType = PayType.PAY_TYPE_ALI;
	        } else if (v == activity.mPayTypeTianyi) {
	            activity.chargeOrder.payType = PayType.PAY_TYPE_TIANYI_ZONE;
	        } else if (v == activity.mPayTypeWeixin) {
	            activity.chargeOrder.payType = PayType.PAY_TYPE_WEIXIN;
	        }
	        activity.setPayTypeChecked();
	        activity.updatePayType();
	        activity.mIsChoosePayType = false;
	        AnimationUtils.downOut(activity.mLayoutChoosePayType, 300, null);
	    }

	}

	/**
	 * Holds the callback through a WeakReference, so the static registration does not keep it
	 * alive; if it has been collected, messages are dropped.
	 */
	static final class WeixinPayResultHandler extends Handler {

	    private WeakReference<StatusJsonCallback<ChargeResult>> mRef;

	    public WeixinPayResultHandler(StatusJsonCallback<ChargeResult> callback) {
	        mRef = new WeakReference<StatusJsonCallback<ChargeResult>>(callback);
	    }

	    @Override
	    public final void handleMessage(Message msg) {
	        StatusJsonCallback<ChargeResult> callback = mRef.get();
	        if (callback != null) {
	            switch (msg.what) {
		            // what 0 carrying an Order means success, with a ChargeResult copied from it;
		            // what 0 without one fails with -1.
		            case 0:
		                Order order = null;
		                if((msg.obj != null) && (msg.obj instanceof Order)){
			                order = (Order) msg.obj;
			                ChargeResult result = new ChargeResult();
			                result.userID = order.userID;
			                result.gameID = order.gameID;
			                result.orderID = order.orderID;
			                result.payType = order.payType;
			                result.amount = order.amount;
			                callback.onSuccess(result.toJson(), result);
		                }else{
		                	callback.onFail(-1, "微信支付确认过程出现异常");
		                }
		                break;
		            default:
		                // The code comes from arg1, with 0 mapped to -1; the text comes from obj
		                // only when obj is a String.
		                callback.onFail(msg.arg1 != 0 ? msg.arg1 : -1, msg.obj instanceof String ? String.valueOf(msg.obj) : "微信支付失败");
		                break;
	            }
	        }
	        super.handleMessage(msg);
	    }

	}
}
