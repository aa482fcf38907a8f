/*
 * A compound row for one payment option. It inflates a layout into itself holding an icon, a name,
 * a description and a check box. It fills the first three from the XML attributes pay_type_name,
 * pay_type_desc and pay_type_icon, and exposes the check box state through isChecked and
 * setChecked. All three constructors run initContext and then initUI, so outside edit mode the
 * child views are bound as soon as construction ends.
 */
package com.calvilio.pay.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvilio.pay.R;

public class PayTypeItem extends RelativeLayout {

	private Context mContext;
	private String mName;
	private String mDesc;
	private int mIconResid;
	private Activity mActivity;
	
	private ImageView mIMGIcon;
	private TextView mTVName;
	private TextView mTVDesc;
	private CheckBox mCBSelect;
	
	public PayTypeItem(Context context) {
		super(context);
		initContext(context);
		initUI(context, null, this);
	}

	public PayTypeItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initContext(context);
		initUI(context, attrs, this);
	}

	public PayTypeItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initContext(context);
		initUI(context, attrs, this);
	}

	/**
	 * mActivity stays null when the view is built with a non-Activity context, such as an
	 * application context.
	 */
	private void initContext(Context context) {
		mContext = context;
		if(mContext instanceof Activity){
			mActivity = (Activity) context;
		}
	}
	
	private void initUI(Context context, AttributeSet attrs, ViewGroup root) {
		// In the layout editor the view skips inflation entirely, so its child fields stay null
		// there.
		if(isInEditMode())
			return;
		
		LayoutInflater.from(context).inflate(R.layout.calvilio_pay_type_widget, this, true);
		if(isInEditMode())
			return;
		// Without attributes, as with the one-argument constructor, the name and description stay
		// null and the icon id stays 0 when bound below.
		if(attrs!=null){
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PayTypeItem);
			mDesc = a.getString(R.styleable.PayTypeItem_pay_type_desc);
			if(mDesc == null)mDesc = "";
			mName = a.getString(R.styleable.PayTypeItem_pay_type_name);
			if(mName == null)mName = "";
			mIconResid = a.getResourceId(R.styleable.PayTypeItem_pay_type_icon, 0);
			// Returns the TypedArray to the framework; it must not be read after this point.
			a.recycle();
		}
		mIMGIcon = (ImageView) findViewById(R.id.calvilio_iv_pay_type_icon);
		mTVName = (TextView) findViewById(R.id.calvilio_tv_pay_type_name);
		mTVDesc = (TextView) findViewById(R.id.calvilio_tv_pay_type_desc);
		mCBSelect = (CheckBox) findViewById(R.id.calvilio_pay_type_checked);
		mIMGIcon.setImageResource(mIconResid);
		mTVName.setText(mName);
		mTVDesc.setText(mDesc);
	}
	
    /**
     * Depends on mCBSelect, which only initUI sets, after inflation outside edit mode.
     */
    public boolean isChecked() {
        return this.mCBSelect.isChecked();
    }
    
    public void setChecked(boolean checked) {
    	mCBSelect.setChecked(checked);
    }
}
