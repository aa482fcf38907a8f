/*
 * Lists feedback categories fetched from the server and uploads feedback files. onCreate adds the
 * fragment layout to the root, caches eight item slots and one "other" area, and hides them all.
 * It then requests the category list with FeedbackListRequestCallback; showFeedbackEntries fills
 * the slots from a GameTagItem array. uploadFeedbackFile posts a file through requestCallback,
 * which, like feedbackCallback, is assigned only at the end of onCreate. logGamePadInfo writes the
 * connected gamepads to the log.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data2.GameTagItem;
import cn.elreza.ko.tv.request.ApiRequest;
import cn.elreza.ko.tv.views.SettingFeedbackItemView;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.widget.views.AutoZoomLinearLayout;

public class SettingFeedbackActivity extends KoCoreBaseActivity {

    static final Logger logger = Logger.getLogger(SettingFeedbackActivity.class);

    /**
     * One listener shared by every item slot; it is created in onCreate before the list request
     * goes out.
     */
    FeedbackItemClickListener itemClickListener;

    /**
     * Exactly eight slots, so any entries beyond the eighth that are not type 1 get no view.
     */
    SettingFeedbackItemView[] itemViews;
    AutoZoomLinearLayout otherLayout;

    ImageView otherIcon;

    TextView otherTitle;

    /**
     * The entry shown in the other area; it stays null until a type 1 entry arrives, and if
     * several arrive, the last one wins.
     */
    GameTagItem otherEntry;

    FeedbackReportCallback feedbackCallback;

    FeedbackUploadCallback requestCallback;

    /**
     * Built when the object is constructed, before onCreate runs.
     */
    Logger.OnReadFileLogListener readFileListener = new FeedbackLogReadListener(SettingFeedbackActivity.this);

    /**
     * 上传反馈附带的文件，fileType 为 1 到 3 以外的值时不上传
     */
    void uploadFeedbackFile(int feedId, int fileType, String fileData) {
        String type;
        // Maps the numeric type to the server's name. For example, 2 becomes "error", while 0 or 4
        // returns without sending anything.
        switch (fileType) {
            case 1:
                type = "common";
                break;
            case 2:
                type = "error";
                break;
            case 3:
                type = "report";
                break;
            default:
                return;
        }
        // feed_id goes out as a decimal string and file_data unchanged. The response is read as
        // Void, and the result goes to requestCallback.
        KORequest request = new KORequest(ServerConfigsManager.getServerConfigs().apiHost, "tv",
                "battle_game_back_file.fcg");
        request.put("feed_id", String.valueOf(feedId));
        request.put("file_type", type);
        request.put("file_data", fileData);
        sendRequest(request, Void.class, requestCallback);
    }

    /**
     * 类型为 1 的条目显示在“其他”区域，其余条目依次填入反馈项
     */
    void showFeedbackEntries(GameTagItem[] entries) {
        new StringBuilder("pEnties.length ").append(entries.length);
        // shownCount is the next free slot and grows only when a slot is filled. For example,
        // entries of types [2, 1, 3] put type 2 in slot 0, type 1 in the other area and type 3 in
        // slot 1. entries must be non-null.
        int shownCount = 0;
        for (GameTagItem entry : entries) {
            // Type 1 entries go to the other area; every other type takes the next item slot.
            if (entry.type.getValue() != 1) {
                if (shownCount < itemViews.length) {
                    new StringBuilder("Name : ").append(entry.name).append(", Url : ").append(entry.iconUrl);
                    itemViews[shownCount].setFeedbackEntry(entry);
                    itemViews[shownCount].setVisibility(View.VISIBLE);
                    itemViews[shownCount].setOnClickListener(itemClickListener);
                    shownCount++;
                }
            } else {
                otherTitle.setText(entry.name);
                ImageUtils.getInstance().showImageFadeIn(entry.iconUrl, otherIcon, 0);
                otherLayout.setVisibility(View.VISIBLE);
                // A fresh open listener is attached each time a type 1 entry is bound.
                otherLayout.setOnClickListener(new FeedbackOtherOpenListener(this, (byte) 0));
                otherEntry = entry;
            }
        }
    }

    /**
     * Builds one "gamepad:" line per player, with "null" for a player without a pad. A null player
     * list logs an empty string under the tag "GamePadInfo".
     */
    void logGamePadInfo() {
        StringBuilder builder = new StringBuilder();
        Player[] players = GamePadManager.getInstance(getApplicationContext()).getCurrentPlayerList();
        if (players != null) {
            for (Player player : players) {
                builder.append("gamepad:");
                builder.append(player.getGamePad() == null ? "null" : player.getGamePad().toString());
                builder.append("\n");
            }
        }
        logger.r("GamePadInfo", builder.toString());
    }

    @Override
    protected final boolean needsKeyboardTips() {
        return true;
    }

    @Override
    protected final boolean supportsFocusFrame() {
        return true;
    }

    private RelativeLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ko_setting_feedback_activity);

        rootLayout = (RelativeLayout) findViewById(cn.elreza.ko.core.R.id.setting_hfv_root);
        // Inflated with attachToRoot set to false, so the root's layout params apply; addView then
        // attaches it once.
        View feedbackView = LayoutInflater.from(this).inflate(R.layout.ko_setting_feedback_fragment, rootLayout, false);
        rootLayout.addView(feedbackView);

        itemClickListener = new FeedbackItemClickListener(this, (byte) 0);

        itemViews = new SettingFeedbackItemView[8];
        itemViews[0] = (SettingFeedbackItemView) findViewById(cn.elreza.ko.core.R.id.setting_feedback_item_tv_01);
        itemViews[1] = (SettingFeedbackItemView) findViewById(cn.elreza.ko.core.R.id.setting_feedback_item_tv_02);
        itemViews[2] = (SettingFeedbackItemView) findViewById(cn.elreza.ko.core.R.id.setting_feedback_item_tv_03);
        itemViews[3] = (SettingFeedbackItemView) findViewById(cn.elreza.ko.core.R.id.setting_feedback_item_tv_04);
        itemViews[4] = (SettingFeedbackItemView) findViewById(cn.elreza.ko.core.R.id.setting_feedback_item_tv_05);
        itemViews[5] = (SettingFeedbackItemView) findViewById(cn.elreza.ko.core.R.id.setting_feedback_item_tv_06);
        itemViews[6] = (SettingFeedbackItemView) findViewById(cn.elreza.ko.core.R.id.setting_feedback_item_tv_07);
        itemViews[7] = (SettingFeedbackItemView) findViewById(cn.elreza.ko.core.R.id.setting_feedback_item_tv_08);

        otherLayout = (AutoZoomLinearLayout) findViewById(cn.elreza.ko.core.R.id.setting_feedback_item_lyt_other);
        otherIcon = (ImageView) findViewById(cn.elreza.ko.core.R.id.setting_feedback_item_other_iv_icon);
        otherTitle = (TextView) findViewById(cn.elreza.ko.core.R.id.setting_feedback_item_other_tv_title);

        // INVISIBLE keeps the slots' layout space while hiding them until the list has been shown.
        for (SettingFeedbackItemView itemView : itemViews) {
            itemView.setVisibility(View.INVISIBLE);
        }
        otherLayout.setVisibility(View.INVISIBLE);

        ApiRequest apiRequest = new ApiRequest(ServerConfigsManager.getServerConfigs().apiHost, "tv", "game_getback.fcg");
        apiRequest.put("post", "game_getback");
        // The response is parsed as GameTagItem[] and handed to FeedbackListRequestCallback; the
        // trailing 0 and 1 are passed through as given.
        sendRequestWithWorker(apiRequest, GameTagItem[].class, new FeedbackListRequestCallback(this), 0, 1);

        // 建立异步回调接口
        feedbackCallback = new FeedbackReportCallback(this);
        // Assigned after the list request, so uploadFeedbackFile relies on onCreate having
        // finished.
        requestCallback = new FeedbackUploadCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
