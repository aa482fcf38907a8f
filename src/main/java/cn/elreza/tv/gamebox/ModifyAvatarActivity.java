/*
 * Shows the avatar list passed in the intent in an animated grid and reports the result of an
 * avatar change. The static helpers take the activity as a parameter so handler and listener
 * classes can drive it. Success and failure each show a toast, hide loading and post a runnable on
 * the AvatarHandler to run 1000 ms later. onDestroy removes all pending callbacks and messages, so
 * no delayed runnable fires after destruction.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AdapterView;

import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.list.AnimationGridView;
import cn.elreza.ko.widget.list.anim.DefaultAnimationProcessor;

import com.calvilio.user.sdk.bean.AvatarListEntry;
import com.calvilio.user.sdk.bean.UserInfoEntry;

import java.util.ArrayList;
import java.util.List;

public class ModifyAvatarActivity extends KoCoreBaseActivity {
    static final Logger logger = Logger.getLogger(ModifyAvatarActivity.class);
    AnimationGridView avatarGrid;
    List<AvatarListEntry.AvatarItem> avatarItems;
    AvatarHandler handler;
    UserInfoEntry userInfo;
    private AvatarAdapter adapter;

    static void onModifySuccess(ModifyAvatarActivity activity) {
        ToastUtils.showToast(activity, R.string.ko_modify_success);
        StatReporter.reportEvent(activity, "tv_Modify_Avatar_Success");
        activity.hideLoading();
        // Unlike the failure path, success also reports a stat event before posting the delayed
        // runnable.
        activity.handler.postDelayed(new CloseAvatarRunnable(activity), 1000L);
    }

    static void onModifyFailed(ModifyAvatarActivity activity) {
        ToastUtils.showToast(activity, R.string.ko_modify_error);
        activity.hideLoading();
        activity.handler.postDelayed(new DismissAvatarRunnable(activity), 1000L);
    }

    static void dismissLoading(ModifyAvatarActivity activity) {
        activity.hideLoading();
    }

    static void showWeixinRelogin(ModifyAvatarActivity activity) {
        ToastUtils.showToast(activity, R.string.ko_weixin_re_login_tip);
    }

    /**
     * The token is no longer accepted: the user logs in again on the scan screen.
     */
    static void relogin(ModifyAvatarActivity activity) {
        activity.startWeiXinScan();
    }

    static void goBackAfterSuccess(ModifyAvatarActivity activity) {
        activity.superGoBack();
    }

    static void goBackAfterFailure(ModifyAvatarActivity activity) {
        activity.superGoBack();
    }

    @Override
    protected final boolean supportsFocusFrame() {
        return false;
    }

    @Override
    public final AdapterView<?> getAdapterView() {
        return avatarGrid;
    }

    @Override
    public void onDestroy() {
        // Drops view and list references, then clears the handler queue. The null token removes
        // every pending callback and message.
        this.adapter = null;
        this.avatarGrid = null;
        this.avatarItems = null;
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_modif_account_avatar_activity);
        this.handler = new AvatarHandler(this);
        this.avatarItems = new ArrayList();
        // The extra must be present and hold only AvatarItem objects. Each element is cast and
        // copied into a new list owned by this activity.
        for (Object o : (List) getIntent().getSerializableExtra(ExtraKeys.avatarListKey)) {
            this.avatarItems.add((AvatarListEntry.AvatarItem) o);
        }
        this.avatarGrid = (AnimationGridView) findViewById(R.id.modif_avatar_cgv_content);
        this.adapter = new AvatarAdapter(this, this);
        this.avatarGrid.setAdapter(this.adapter);
        this.avatarGrid.setOnItemClickListener(new AvatarItemClickListener(this));
        this.avatarGrid.initAnimation();
        this.avatarGrid.setAnimationProcessor(new DefaultAnimationProcessor());
        this.avatarGrid.setOnItemSelectedListener(new AvatarSelectListener(this));
        // The logged-in user is read last, after the grid and its listeners are wired.
        this.userInfo = BnetUserManager.getInstance().getLoginUserInfo();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        StringBuilder stringBuilder = new StringBuilder("dispatchKeyEvent event.getRepeatCount:");
        stringBuilder.append(event.getRepeatCount());
        // Any repeated event from a held key (repeat count above 0) is consumed and dropped, so
        // only the first press reaches the grid.
        return event.getRepeatCount() > 0 ? true : super.dispatchKeyEvent(event);
    }

    /**
     * Lets the static helpers reach the base back handling, since super cannot be used from a static
     * method.
     */
    private void superGoBack() {
        super.onBackPressed();
    }
}
