/*
 * Shows the "other" feedback form, with contact and comment inputs, a submit button and a QR
 * image. The QR image address is built from the entry id in the intent and the device UDID. While
 * the screen is open, the global VersionUtils.isUseGamePadSdk flag is false; a back press sets it
 * true again.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data2.GameTagItem;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.views.KoButton;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.VersionUtils;

public class SettingFeedbackOtherActivity extends KoCoreBaseActivity {

    private static final Logger logger = Logger.getLogger(SettingFeedbackOtherActivity.class);

    /**
     * The focus listener for the submit button; onDestroy clears it before calling super.
     */
    private FeedbackOtherFocusListener focusListener = new FeedbackOtherFocusListener(this, (byte) 0);

    EditText contactInput;

    EditText commentsInput;

    GameTagItem entry;

    private ImageView qrCodeImage;

    private KoButton submitButton;

    @Override
    public void onBackPressed() {
        // Sets back to true the global flag that onCreate cleared, before the default back
        // handling runs.
        VersionUtils.isUseGamePadSdk = true;
        super.onBackPressed();
    }

    @Override
    protected final boolean supportsFocusFrame() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_setting_feedback_other_activity);

        commentsInput = (EditText) findViewById(cn.elreza.ko.core.R.id.setting_feedback_other_et_comments);
        qrCodeImage = (ImageView) findViewById(cn.elreza.ko.core.R.id.setting_feedback_other_qrcode_iv_src);
        contactInput = (EditText) findViewById(cn.elreza.ko.core.R.id.setting_feedback_other_et_contact);
        submitButton = (KoButton) findViewById(R.id.setting_feedback_other_bt_submit);
        submitButton.setOnClickListener(new FeedbackSubmitClickListener(this, (byte) 0));
        submitButton.setOnFocusChangeListener(focusListener);
        // id stays 0 when the entry is missing. Any exception while reading the extra, such as a
        // wrong type or a null intent, also leaves entry null.
        int id = 0;
        try {
            Intent intent = getIntent();
            entry = (GameTagItem) intent.getSerializableExtra(ExtraKeys.feedbackEntryKey);
        } catch (Exception e) {
            entry = null;
        }
        if (entry != null) {
            id = entry.id.getValue();
        }
        // The image address carries the id and the UDID as query values. For example, entry id 5
        // gives id=5, followed by m and the UDID.
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("http://tv.example/feedback_qr_code.php?id=")
                .append(id)
                .append("&m=")
                .append(DeviceUtils.getUDID(this));
        String code = urlBuilder.toString();
        ImageUtils.getInstance().showImageFadeIn(code, qrCodeImage, 0);
        VersionUtils.isUseGamePadSdk = false;
    }

    @Override
    protected void onDestroy() {
        focusListener = null;
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // focusFrame.state is reset to 0 on every start, including when returning from another
        // screen.
        focusFrame.state = 0;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
