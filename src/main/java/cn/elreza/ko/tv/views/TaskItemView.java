/*
 * A task list row. setEntry fills it from a ConfigInfo: it joins name and description into the
 * content text, builds a reward line from the entry's width and height, and styles the icon, texts
 * and take-reward button according to the entry's duration. Codes 1003 and 1004 get an orange
 * action button while the task is not yet reached. Focus and selection changes swap the row
 * background and re-pick the button background through the same duration rules. setEntry must be
 * called before any focus or selection call, because those read entry.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.data2.ConfigInfo;
import cn.elreza.ko.widget.text.MagicTextView;

public class TaskItemView extends RelativeLayout {
    static final Logger logger = Logger.getLogger(TaskItemView.class);
    private ImageView typeLogo;
    private MagicTextView contentText;
    private MagicTextView rewardText;
    private OuterStrokeTextView takeRewardButton;
    private MagicTextView statusText;
    private View focusBackground;
    /**
     * Null until setEntry runs.
     */
    public ConfigInfo entry;
    /**
     * Copied from entry.status in setEntry.
     */
    public int position;

    /**
     * Copied from entry.code. Only the values 1003 and 1004 change how the button looks.
     */
    public int taskType;

    public TaskItemView(Context context) {
        super(context);

        // The listener ignores every event, so this leaves focus handling unchanged.
        this.setOnFocusChangeListener(new TaskItemFocusListener(this));

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's views to this row. The lookups
        // below can only succeed after this step.
        inflater.inflate(R.layout.ko_task_item_view, this);
        typeLogo = (ImageView) findViewById(R.id.task_item_type_logo_iv);
        contentText = (MagicTextView) findViewById(R.id.task_item_content_textView);
        rewardText = (MagicTextView) findViewById(R.id.task_item_reward_textView);
        takeRewardButton = (OuterStrokeTextView) findViewById(R.id.task_item_take_reward_btn);
        statusText = (MagicTextView) findViewById(R.id.task_item_status_textView);
        focusBackground = findViewById(R.id.cover_focus_bg);

        contentText.setOnFocusChangeListener(new TaskItemTextFocusListener(this));
    }

    /**
     * 显示任务设置按钮背景
     * 选中与未选中的区别
     */
    private void applyButtonBackground(boolean selected) {
        // Duration 1, and any value other than 0, 2 and 3, leaves the button background as it was.
        if (selected) {
            switch (entry.duration) {
                case 0:
                    // For duration 0, only codes 1003 and 1004 get an orange background. Every
                    // other code gets none.
                    if (taskType == 1003 ||
                            taskType == 1004) {
                        takeRewardButton.setBackgroundResource(R.drawable.ko_mission_btn_orange_selected);
                    }else {
                        takeRewardButton.setBackgroundResource(0);
                    }
                    break;
                case 2:
                    takeRewardButton.setBackgroundResource(R.drawable.ko_mission_btn_green_selected);
                    break;
                case 3:
                    takeRewardButton.setBackgroundResource(0);
                    break;
            }
        } else {
            switch (entry.duration) {
                case 0:
                    if (taskType == 1003 ||
                            taskType == 1004) {
                        takeRewardButton.setBackgroundResource(R.drawable.ko_mission_btn_orange);
                    }else {
                        takeRewardButton.setBackgroundResource(0);
                    }
                    break;
                case 2:
                    takeRewardButton.setBackgroundResource(R.drawable.ko_mission_btn_green);
                    break;
                case 3:
                    takeRewardButton.setBackgroundResource(0);
                    break;
            }
        }
    }

    /**
     * 未领取任务（未达成/进行中）显示状态
     */
    private void showUnreachedState() {
        // The button is first given the dimmed not-reached look and then, for codes 1003 and 1004,
        // overwritten with the orange do-task style.
        statusText.setVisibility(GONE);
        takeRewardButton.setVisibility(VISIBLE);

        contentText.setTextColor(Color.WHITE);
        rewardText.setTextColor(Color.WHITE);
        typeLogo.setBackgroundResource(R.drawable.ko_mission_ico_miss);
        // Resource 0 removes any background left from a previous entry.
        takeRewardButton.setBackgroundResource(0);
        takeRewardButton.setText(getResources().getString(R.string.ko_not_reach));
        takeRewardButton.setTextColor(0x66FFFFFF);
        takeRewardButton.setTextStrokeColor(0x66000000);
        if (taskType == 1003 ||
                taskType == 1004) {
            takeRewardButton.setBackgroundResource(R.drawable.ko_mission_btn_orange);
            takeRewardButton.setText(getResources().getString(R.string.ko_do_task));
            takeRewardButton.setTextColor(getResources().getColor(R.color.ko_white_per90));
            takeRewardButton.setTextStrokeColor(getResources().getColor(R.color.ko_black_per80));
        }

    }

    public ConfigInfo getTaskItemEntry() {
        return entry;
    }

    public void setEntry(ConfigInfo entry) {
        this.entry = entry;
        // The row keeps status and code in its own fields so that the background logic need not
        // read them through entry.
        this.position = entry.status;
        this.taskType = entry.code;
        String content = entry.name;
        if (!TextUtils.isEmpty(entry.description)) {
            // An empty or null description leaves the name alone. Otherwise the result is, for
            // example, "Win--3 matches".
            content = content + "--" + entry.description;
        }
        contentText.setText(content);
        String formatGold = "";
        String formatCoin = "";
        // Width 0 adds no gold part, and height 0 adds no coin part. With both 0 the reward line
        // is the prefix alone.
        if (entry.width != 0) {
            formatGold = String.format(getResources().getString(R.string.ko_task_list_reward_gold),
                    entry.width);
        }
        if (entry.height != 0) {
            // The "+" separator is added only when a gold part exists. Width 50 and height 10 give
            // gold, then "+", then coin, while width 0 and height 10 give only the coin part.
            if (!"".equals(formatGold)) {
                formatCoin = "+";
            }
            formatCoin += String.format(getResources()
                    .getString(R.string.ko_task_list_reward_coin), entry.height);
        }
        String reward = getResources().getString(R.string.ko_task_list_reward)
                + formatGold + formatCoin;
        rewardText.setText(reward);
        // Durations 0 and 1 share the not-reached look. Duration 2 has highlighted text and the
        // green take-reward button, duration 3 has the finished icon and dimmed already-taken
        // text, and any other value leaves the views unchanged.
        switch (entry.duration) {
            case 0:
                showUnreachedState();
                break;
            case 1:
                showUnreachedState();
                break;
            case 2:
                statusText.setVisibility(GONE);
                takeRewardButton.setVisibility(VISIBLE);
                // The same colour is used for both texts so that the whole row reads as reached.
                contentText.setTextColor(0xFFFEC23D);
                rewardText.setTextColor(0xFFFEC23D);
                typeLogo.setBackgroundResource(R.drawable.ko_mission_ico_reach);
                takeRewardButton.setBackgroundResource(R.drawable.ko_mission_btn_green_selected);
                takeRewardButton.setText(getResources().getString(R.string.ko_take_reward));
                takeRewardButton.setTextColor(Color.WHITE);
                takeRewardButton.setTextStrokeColor(Color.BLACK);
                break;
            case 3:
                statusText.setVisibility(GONE);
                takeRewardButton.setVisibility(VISIBLE);
                contentText.setTextColor(Color.WHITE);
                rewardText.setTextColor(Color.WHITE);
                typeLogo.setBackgroundResource(R.drawable.ko_mission_ico_finish);
                takeRewardButton.setBackgroundResource(0);
                takeRewardButton.setText(getResources().getString(R.string.ko_already_take_reward));
                takeRewardButton.setTextColor(0x66FFFFFF);
                takeRewardButton.setTextStrokeColor(0x66000000);
                break;
        }
    }

    /**
     * Gaining focus only swaps the background. Losing it also clears the text selection and sets
     * the button back to its unselected background.
     */
    public void setFocusView(boolean isfocus) {
        if (isfocus) {
            focusBackground.setBackgroundResource(R.drawable.ko_vs_focus_2);
        } else {
            focusBackground.setBackgroundResource(R.drawable.ko_vs_item_wrap_bg_2);
            contentText.setSelected(false);
            applyButtonBackground(false);
        }
    }

    /**
     * 标示选中状态
     */
    public void setOnSelect(boolean selected) {
        // Unlike setFocusView(true), selecting also marks the content text selected and switches
        // the button to its selected background.
        if (selected) {
            focusBackground.setBackgroundResource(R.drawable.ko_vs_focus_2);
            contentText.setSelected(true);
            applyButtonBackground(true);
        } else {
            focusBackground.setBackgroundResource(R.drawable.ko_vs_item_wrap_bg_2);
            contentText.setSelected(false);
            applyButtonBackground(false);

        }
    }
}
