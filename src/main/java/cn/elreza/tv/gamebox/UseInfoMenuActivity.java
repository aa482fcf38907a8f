/*
 * Shows a user-info menu with two text entries, nickname and avatar. One UseInfoMenuFocusListener
 * instance handles both clicks and focus changes on both entries. Each time the screen resumes,
 * the menu slides in horizontally with a UseInfoMenuAnimationListener attached.
 */
package cn.elreza.tv.gamebox;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;

public class UseInfoMenuActivity extends KoCoreBaseActivity {
    private static final Logger logger = Logger.getLogger(UseInfoMenuActivity.class);
    LinearLayout menuLayout;
    TextView nicknameView;
    TextView avatarView;

    @Override
    public final String getBackgroundImageName() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views are bound and their listeners attached before super.onCreate is called.
        setContentView(R.layout.ko_lobby_userinfo_menu_activity);
        this.menuLayout = (LinearLayout) findViewById(R.id.ko_lobby_user_info_menu);
        this.nicknameView = (TextView) findViewById(R.id.ko_lobby_modify_nickname);
        this.avatarView = (TextView) findViewById(R.id.ko_lobby_modify_avatar);
        UseInfoMenuFocusListener listener = new UseInfoMenuFocusListener(this, (byte) 0);
        this.nicknameView.setOnClickListener(listener);
        this.nicknameView.setOnFocusChangeListener(listener);
        this.avatarView.setOnClickListener(listener);
        this.avatarView.setOnFocusChangeListener(listener);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume slides the menu from a translationX of -396 px to 0 over 300 ms. The
        // listener is added before start so it receives every animation callback.
        float[] values = new float[2];
        values[0] = -396.0F;
        values[1] = 0.0F;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.menuLayout, "translationX", values).setDuration(300);
        animator.addListener(new UseInfoMenuAnimationListener(this));
        animator.start();
    }
}
