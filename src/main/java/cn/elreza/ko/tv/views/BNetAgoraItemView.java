/*
 * Shows one group as a horizontal row of three equal-width, centred, single-line text cells: the
 * group id, the player names joined by slashes, and a coloured status taken from the first player.
 * The cells are built in code by initViews, which every constructor calls. They start as column
 * header labels until setGroupEntry fills them.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.data2.GroupInfo;
import cn.elreza.ko.widget.text.MagicTextView;

public class BNetAgoraItemView extends LinearLayout {
    private static final Logger logger = Logger.getLogger(BNetAgoraItemView.class);

    private GroupInfo groupEntry;

    private MagicTextView groupText;
    private MagicTextView playerText;
    private MagicTextView statusText;

    public BNetAgoraItemView(Context context) {
        super(context);
        initViews(context);
    }

    public BNetAgoraItemView(Context context, AttributeSet attrs) {
        super(context,attrs);
        initViews(context);
    }

    public BNetAgoraItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        int height = getResources().getDimensionPixelSize(R.dimen.ko_dimen_50px);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        this.setOrientation(LinearLayout.HORIZONTAL);

        groupText = new MagicTextView(context);
        playerText = new MagicTextView(context);
        statusText = new MagicTextView(context);

        // One params object with width 0 and weight 1 is shared by all three cells, so each cell
        // gets a third of the row width.
        LinearLayout.LayoutParams lParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);

        // The cells are added in array order, which fixes the column order as group, player,
        // status; the loop bound 3 must match the array length.
        TextView[] views = new TextView[]{groupText, playerText, statusText};
        for (int i = 0; i < 3; i++) {
            views[i].setLayoutParams(lParams);
            views[i].setGravity(Gravity.CENTER);
            views[i].setSingleLine();
            views[i].setEllipsize(TextUtils.TruncateAt.END);
            views[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ko_font_20px));
            addView(views[i]);
        }
        groupText.setText("集会所");
        playerText.setText("玩家");
        statusText.setText("状态");
    }

    public void setGroupEntry(GroupInfo groupEntry) {
        this.groupEntry = groupEntry;
        groupText.setText("集会所"+this.groupEntry.groupId.getValue());

       // When the first slot is empty, the player and status cells keep their previous text, such
       // as the headers or an earlier entry's values.
       if(groupEntry.players[0] != null){


            int len = groupEntry.players.length;
            StringBuilder   sb = new StringBuilder();

            // Null slots are skipped and every later name gets a leading slash; slot 0 is known to
            // be non-null here, so players A, null, C give "A/C".
            for (int i = 0; i < len; i++) {
                if (groupEntry.players[i] == null) {
                    continue;
                }
                if (i == 0) {
                    sb.append(groupEntry.players[i].userName);
                } else {
                    sb.append("/").append(groupEntry.players[i].userName);
                }
            }
            playerText.setText(sb.toString());
           int state = groupEntry.players[0].status.getValue();
           String statusStr = "";
           // Only states 0, 1 and 2 are mapped; any other value clears the status text and leaves
           // the previous colour.
           switch (state) {
               case 0:
                   statusText.setTextColor(getResources().getColor(R.color.toasterro));
                   statusStr = getResources().getString(R.string.ko_psp_waiting);
                   break;
               case 1:
                   statusText.setTextColor(getResources().getColor(R.color.soilorange));
                   statusStr = getResources().getString(R.string.ko_playing);
                   break;
               case 2:
                   statusText.setTextColor(getResources().getColor(R.color.ko_white));
                   statusStr = getResources().getString(R.string.ko_psp_idle);
                   break;
           }
           statusText.setText(statusStr);
       }
    }
}
