/*
 * Screen for redeeming a K code. It shows an input, a submit button wired to KCodeClickListener
 * and a scan code image, and it shares its input, tip text, shake state and callback with the
 * listener classes in this package. A failed redemption shakes the input by chaining short rotate
 * animations through ShakeAnimationListener, with the angle shrinking each round. The host
 * activity must implement OnRechargeListener to be told of a successful redemption.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.util.ImageUtils;

public class KCodeRechargeFragment extends Fragment {

    static final Logger logger = Logger.getLogger(KCodeRechargeFragment.class);

    EditText codeInput;
    private View submitButton;
    private ImageView scanCodeImage;
    OuterStrokeTextView tipsText;
    /**
     * Created with the fragment, so each instance uses one callback for all its requests.
     */
    KCodeRechargeCallback callback = new KCodeRechargeCallback(this);
    private KCodeClickListener clickListener = new KCodeClickListener(this);

    /**
     * Set in onAttach from the host activity and read by the callback on success.
     */
    OnRechargeListener rechargeListener;

    float rotateAngle = 6;
    int shakeCount = 3;
    /**
     * Computed once at construction, 6 / 3 = 2 degrees; later resets of rotateAngle and shakeCount
     * do not change it.
     */
    float rotateStep = rotateAngle / shakeCount;

    /**
     * Rocks the view from +rotateAngle to -rotateAngle about its centre in 100 ms; the listener
     * decides whether to run another, smaller swing.
     */
    final void shakeView(View v) {
        RotateAnimation anim = new RotateAnimation(rotateAngle, -rotateAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(100l);
        anim.setAnimationListener(new ShakeAnimationListener(this, v));
        v.startAnimation(anim);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // A host that does not implement the interface fails at attach time, with a message
            // naming the expected listener.
            rechargeListener = (OnRechargeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnCommitKCodeRechargeListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ko_shopping_mall_kcode_recharge_fragment, container, false);
        codeInput = (EditText) rootView.findViewById(R.id.ko_shopping_mall_kcode_recharge_edittv_input);
        submitButton = rootView.findViewById(R.id.ko_shopping_mall_kcode_recharge_button_submit);
        scanCodeImage = (ImageView) rootView.findViewById(R.id.ko_shopping_mall_kcode_recharge_iv_scancode);
        submitButton.setOnClickListener(clickListener);
        String url = ResourceLoader.getDrawableUri("pic_weixin_code_exit.png");
        // The image is loaded from a drawable URI through the shared image helper.
        ImageUtils.getInstance().showImage(url, scanCodeImage);
        tipsText = (OuterStrokeTextView) rootView.findViewById(R.id.ko_shopping_mall_kcode_recharge_tv_tips);
        tipsText.setText("");
        codeInput.setOnFocusChangeListener(new KCodeFocusListener(this));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        codeInput.setText("");
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing on every resume means a code typed before the screen was paused is gone on
        // return, matching the clear in onDestroyView.
        codeInput.setText("");
    }
}
