/*
 * Pages through the moves of every fighter of one game in a ViewPager, starting at the fighter
 * chosen in the launching intent. It reads the same per-game resource arrays and
 * "index|title|subtitle|message" format as the fighter grid, and makes one pager page per parsed
 * entry. A "current / total" label tracks the position: the page-change listener is built with
 * this activity, and updateIndexText gives code outside the class a way to refresh the label. Page
 * switches are shortened by putting a custom scroller into the pager.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import android.support.v4.view.ViewPager;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data2.PageState;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.scroll.ScrollerWithDuration;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class FighterMovesListActivity extends KoCoreBaseActivity {

    static final Logger logger = Logger.getLogger(FighterMovesListActivity.class);
    ArrayList<PageState> fighters = new ArrayList<PageState>();

    private ViewPager pager;
    TextView indexText;

    int totalCount;
    int gameId;
    /**
     * Zero-based pager position from the intent; defaults to 0, the first page.
     */
    private int selectedFighterId;

    private FighterMovesPageChangeListener pageChangeListener = new FighterMovesPageChangeListener(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected final String getBackgroundImageName() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_fighter_moves_viewpager_activity);

        selectedFighterId = getIntent().getIntExtra("selected_fighter_id", 0);
        gameId = getIntent().getIntExtra("KOExtenal_Game_ID", 0);
        pager = (ViewPager) findViewById(R.id.ko_fighter_all_vierpager);
        indexText = (TextView) findViewById(R.id.ko_fighter_tv_index);

        // Replace the pager's scroller to control the page switch duration
        try {
            Field mScroller = null;
            // This reflects on ViewPager's private "mScroller" field. If the field lookup or
            // assignment throws, the exception is only printed and the pager keeps its default
            // scroll timing.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ScrollerWithDuration scroller = new ScrollerWithDuration(this, new AccelerateInterpolator());
            scroller.duration = 200;
            mScroller.set(pager, scroller);
        } catch (Exception e) {
            // Ignore
            e.printStackTrace();
        }

        loadFighterMoves();

    }

    @Override
    protected void onDestroy() {
        fighters = null;
        super.onDestroy();
    }

    /**
     * Formats the numbers exactly as given, e.g. 3 and 12 give "3 / 12"; any shift from zero-based
     * positions is the caller's job.
     */
    void updateIndexText(int current, int total) {
        indexText.setText(current + " / " + total);
    }

    private void loadFighterMoves() {
        if (gameId > 0) {
            // The array starts empty rather than null, so a positive ID with no matching array
            // gives zero pages instead of a NullPointerException in the loop.
            String[] source = new String[0];
            switch (gameId) {
            case 101926:
                source = getResources().getStringArray(R.array.ko_fighter_old_info_list);
                break;
            case 100011:
                source = getResources().getStringArray(R.array.ko_fighter97_info_list_for_show);
                break;
            case 101923:
                source = getResources().getStringArray(R.array.ko_fighter_sanguo_info_list);
                break;
            case 100680:
                source = getResources().getStringArray(R.array.ko_fighter_vib_box_info_list);
                break;
            default:
                break;
            }

            String tmpSource = null;
            String[] nameSource = null;
            PageState fighter = null;
            // A malformed entry, with fewer than four fields or a non-numeric first field, throws
            // here and aborts onCreate.
            for (int i = 0; i < source.length; i++) {
                tmpSource = source[i];
                nameSource = tmpSource.split("\\|");
                fighter = new PageState();
                fighter.index = Integer.parseInt(nameSource[0].trim());
                fighter.title = nameSource[1].trim();
                fighter.subtitle = nameSource[2].trim();
                fighter.message = nameSource[3].trim();
                fighters.add(fighter);
            }

            // One page per parsed fighter.
            FighterMovesPagerAdapter adapter = new FighterMovesPagerAdapter(this, getSupportFragmentManager(),
                    fighters.size());
            pager.setAdapter(adapter);
            // The position is set before the listener is registered, so this first jump does not
            // notify the listener; the label is set by hand just below instead.
            pager.setCurrentItem(selectedFighterId);
            pager.setOnPageChangeListener(pageChangeListener);
            totalCount = fighters.size();
            // The zero-based position is shown one-based: with selectedFighterId 0 and 20
            // fighters, the label reads "1 / 20".
            indexText.setText((selectedFighterId + 1) + " / " + totalCount);
        } else {
            // A non-positive or missing game ID shows an error toast and closes the screen without
            // setting up the pager.
            ToastUtils.showToast(FighterMovesListActivity.this, R.string.ko_get_data_error);
            finish();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
