/*
 * Builds a payment-result dialog entirely in code, with no XML layout. init sizes the window and
 * adds a title bar with a logo. Below that it adds a scrolling column with the success or failure
 * message, a close button and a customer-service line. init must be called before the dialog is
 * shown, because it is the only place setContentView runs. Pressing the close button dismisses the
 * dialog and posts a message with what = 7 to the handler given to the constructor; the back key
 * dismisses without posting anything.
 */
package com.quanotor.tyLocal.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.io.IOException;
import java.io.InputStream;

/**
 * 支付结果提示消息
 * 
 */
public class DialogPayResult extends Dialog implements View.OnClickListener {
	/**
	 * Text colour shared by the result message and the contact line.
	 */
	private final int grayColor = Color.parseColor("#7a7a7a");
	private Context context;
	private Button closeButton;
	/**
	 * Alias of this, used throughout init and onClick.
	 */
	private DialogPayResult self;
	/**
	 * Receives the close notification from onClick; it must be non-null by the time the button is
	 * pressed.
	 */
	private Handler handler;

	public DialogPayResult(Context context, Handler handler) {
		super(context);
		Color.parseColor("#00baff");
		this.context = context;
		this.handler = handler;
		self = this;
		// Window features must be requested before content is set, which is why this runs here and
		// not in init, where setContentView is called.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * Gives a row a 10dp top margin and vertical centring. init replaces the layout params with
	 * rowLayoutParams right after each call, so only the gravity stays in effect.
	 */
	private RelativeLayout createRowLayout() {
		RelativeLayout rowLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams rowLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rowLayoutParams.setMargins(0,
				ResourceHelper.dipToPx(context, 10), 0, 0);
		rowLayout.setLayoutParams(rowLayoutParams);
		rowLayout.setGravity(Gravity.CENTER_VERTICAL);
		return rowLayout;
	}

	@Override
	public boolean dispatchKeyEvent(final KeyEvent event) {
		// There is no action check, so dismiss runs on both the key-down and the key-up of one
		// press. The event still goes on to the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// 捕获返回键
			this.dismiss();
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Reads an image from the classpath relative to this class. The stream is closed in finally
	 * even if decoding throws, and close errors are ignored.
	 */
	protected Bitmap getBitmapByResourceName(String imageName) {
		InputStream input = this.getClass().getResourceAsStream(imageName);
		Bitmap bm;
		try {
			bm = BitmapFactory.decodeStream(input);
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}

		return bm;
	}
	
	public void init(boolean isPaySuccess, String failMsg) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();

		// Landscape takes 60% of the width and portrait about 90%; both take 95% of the height.
		// For 1920x1080 landscape this gives 1152x1026, and for 1080x1920 portrait it gives
		// 972x1824.
		if (dm.widthPixels > dm.heightPixels) {
			lp.width = (int) (dm.widthPixels * 0.6f);
			lp.height = (int) (dm.heightPixels * 0.95f);
		} else {
			lp.width = (int) (dm.widthPixels * 0.90000004f);
			lp.height = (int) (dm.heightPixels * 0.95f);
		}

		lp.gravity = Gravity.CENTER;

		this.getWindow().setAttributes(lp);
		// 透明白色背景
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
		// Touches outside the dialog do not close it, so the close button and the back key are the
		// ways to leave.
		this.setCanceledOnTouchOutside(false);

		// The root column gets the window's computed width, and the same params are passed again
		// to setContentView at the end.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				lp.width,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		LinearLayout rootLL = new LinearLayout(context);
		rootLL.setLayoutParams(llp);
		rootLL.setGravity(Gravity.CENTER_HORIZONTAL);
		rootLL.setOrientation(LinearLayout.VERTICAL);
		rootLL.setBackgroundDrawable(ResourceHelper.toNinePatchDrawable(ResourceHelper
						.loadBitmap(context, "ctestore1/main_bg.9.png")));
		/* titleBg begin */
		RelativeLayout titleRL = new RelativeLayout(context);
		
		titleRL.setBackgroundDrawable(ResourceHelper.toNinePatchDrawable(ResourceHelper
						.loadBitmap(context, "ctestore1/titlebg.9.png")));
		RelativeLayout.LayoutParams titleRLLP = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ResourceHelper.dipToPx(context, 59));
		// -1 is RelativeLayout.TRUE, the value these verb rules expect; the same holds for every
		// addRule below.
		titleRLLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		titleRLLP.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		ImageView imageView = new ImageView(context);
		RelativeLayout.LayoutParams imageV1 = new RelativeLayout.LayoutParams(ResourceHelper.dipToPx(context, 102),
				ResourceHelper.dipToPx(context, 41));
		imageV1.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		imageV1.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		// Plain pixels, unlike the dp-converted sizes around it.
		imageV1.leftMargin = 10;
		imageView.setImageBitmap(ResourceHelper.loadBitmap(
				context, "ctestore1/logo.png"));
		imageView.setLayoutParams(imageV1);

		titleRL.addView(imageView);
		titleRL.setLayoutParams(titleRLLP);
		// scrollLP's BELOW rule refers to the title bar by this id.
		titleRL.setId(1);
		/* titleBg end */

		RelativeLayout.LayoutParams scrollLP = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams ll_llp_pw = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ScrollView scrollV = new ScrollView(context);
		scrollLP.topMargin = 10;
		scrollLP.addRule(RelativeLayout.BELOW, titleRL.getId());
		scrollV.setLayoutParams(scrollLP);

		LinearLayout centerLL = new LinearLayout(context);
		centerLL.setLayoutParams(ll_llp_pw);
		centerLL.setOrientation(LinearLayout.VERTICAL);
		scrollV.addView(centerLL);

		LinearLayout.LayoutParams ll_llp_mw = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		int padding10 = ResourceHelper.dipToPx(self.context, 10);
		int padding5 = ResourceHelper.dipToPx(self.context, 5);
		ll_llp_mw.setMargins(padding10, padding10, padding10, padding5);

		LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rowLayoutParams.setMargins(padding10, padding5, padding10, 0);

		RelativeLayout.LayoutParams layoutParams;
		/* 支付结果提示信息 START */
		layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);

		RelativeLayout rowLayout = new RelativeLayout(self.context);
		rowLayout.setLayoutParams(rowLayoutParams);
		centerLL.addView(rowLayout);

		TextView titleTV = new TextView(self.context);
		// TextUtils.isEmpty covers both null and "", so either one gives the bare failure text;
		// otherwise failMsg is appended after the comma.
		if(isPaySuccess) {
			titleTV.setText("支付成功，感谢您使用天翼空间手机话费支付功能，您所购买的产品将立即生效，包月类业务有效期按自然月进行计算。");
		} else {
			if(!TextUtils.isEmpty(failMsg)) {
				titleTV.setText("支付失败，" + failMsg);
			} else {
				titleTV.setText("支付失败");
			}
		}
		titleTV.setTextColor(grayColor);
		titleTV.setLayoutParams(layoutParams);
		titleTV.setTextSize(14);

		rowLayout.addView(titleTV);
		/* 支付结果提示信息 END */

		/* 按钮height */
		int grid_heith = (int) (lp.height * 9 / 35.0f);
		LinearLayout.LayoutParams ll_llp = new LinearLayout.LayoutParams(
				lp.width, grid_heith);
		ll_llp.width = (int) (ll_llp.width * 0.8);
		rowLayout = self.createRowLayout();
		rowLayout.setLayoutParams(rowLayoutParams);
		ll_llp = new LinearLayout.LayoutParams(ll_llp.width,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		ll_llp.setMargins(padding10, padding5, padding10, 0);
		// 关闭按钮
		closeButton = new Button(self.context);
		layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		closeButton.setLayoutParams(layoutParams);
		closeButton.setText("关闭");
		closeButton.setTextColor(Color.WHITE);
		closeButton.setOnClickListener(self);

		StateListDrawable sld = new StateListDrawable();
		NinePatchDrawable nov = ResourceHelper
				.toNinePatchDrawable(ResourceHelper.loadBitmap(
						self.context, "ctestore1/btn_n.9.png"));
		NinePatchDrawable nop = ResourceHelper
				.toNinePatchDrawable(ResourceHelper.loadBitmap(
						self.context, "ctestore1/btn_p.9.png"));
		// The pressed state goes in first because a StateListDrawable uses the first matching
		// entry, and the empty set matches every state.
		sld.addState(new int[] { android.R.attr.state_pressed }, nop);
		sld.addState(new int[] {}, nov);
		closeButton.setBackgroundDrawable(sld);

		rowLayout.addView(closeButton);
		centerLL.addView(rowLayout);

		/* 添加客服电话提示信息 START */
		rowLayout = self.createRowLayout();
		rowLayout.setLayoutParams(rowLayoutParams);

		layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);

		TextView cstmContactTV = new TextView(self.context);
		cstmContactTV.setText("客服电话：4000000000");
		cstmContactTV.setTextColor(grayColor);
		cstmContactTV.setTextSize(12);
		cstmContactTV.setLayoutParams(layoutParams);
		rowLayout.addView(cstmContactTV);

		centerLL.addView(rowLayout);
		/* 添加客服电话提示信息 END */

		LinearLayout  cardLayout = new LinearLayout(self.context);
		LinearLayout.LayoutParams cardLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		cardLayoutParams.setMargins(0, ResourceHelper.dipToPx(self.context, 10), 0, 0);
		cardLayout.setLayoutParams(cardLayoutParams);
		cardLayout.setGravity(Gravity.CENTER_VERTICAL);

		centerLL.addView(cardLayout);

		rootLL.addView(titleRL);
		rootLL.addView(scrollV);
		// Content is set last, after every child is attached, and llp keeps the root at the
		// computed width.
		setContentView(rootLL, llp);
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the handler is notified. A fresh Message with what 7 and
		// an empty-string obj is then posted, and the handler processes it on its own looper
		// thread.
		if (v == closeButton) {
			self.dismiss();
			// 通知 handler
			Message msg = new Message();
			msg.obj = "";
			msg.what = 7;
			self.handler.sendMessage(msg);
		}
		
	}
}
