/*
 * Builds one focusable row for an account's game list: the constructor inflates the row layout
 * into this RelativeLayout, fixes the row height from a dimension resource, finds the two divider
 * lines and installs a SettingItemFocusListener. The constructor leaves the other view and data
 * fields null, except context, so callers must assign them before use.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.data2.GameRoundStats;

/**
 * 账户设置中的游戏列表项
 */
public class AccountGamesListItemView extends RelativeLayout {
    private static final Logger logger = Logger.getLogger(AccountGamesListItemView.class);
    public ImageView avatarView;
    public ImageView statusView;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView rankView;
    public TextView timeView;
    public TextView scoreView;
    public Context context;
    public GameRoundStats game;
    public View bottomLine;
    View headerLine;
    public boolean selected = false;

    public AccountGamesListItemView(final Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.ko_account_setting_games_list_item, this, true);

        // getDimension returns a float, and the cast truncates it to whole pixels.
        int itemHeight = (int) getResources().getDimension(R.dimen.ko_dimen_202px);
        // AbsListView.LayoutParams lets a list adapter return this row directly.
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));

        this.context = context;
        setFocusable(true);
        headerLine = findViewById(R.id.account_setting_game_list_item_view_header_line);
        bottomLine = findViewById(R.id.account_setting_game_list_item_view_bottom_line);
        setOnFocusChangeListener(new SettingItemFocusListener(this));
    }
}
