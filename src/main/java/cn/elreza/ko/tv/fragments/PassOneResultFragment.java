/*
 * Shows the four-player round result panel and runs its timed animations. onCreateView binds four
 * item views. onResume then schedules PassOneStartRunnable at 500 ms and PassOneHideRunnable at 8
 * s. The start runnable fills the items and begins a chain of slide-in, settle, title scale-in and
 * bounce, and the hide runnable slides the panel away. The runnables and listeners read the
 * package-private view fields directly, so onCreateView must set those fields before either
 * runnable fires.
 */
package cn.elreza.ko.tv.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.views.BNetPassOneItemView;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.widget.views.NumberView;

public class PassOneResultFragment extends SearchBaseFragment {
    private static final Logger logger = Logger.getLogger(PassOneResultFragment.class);
    RelativeLayout paramentLayout;
    LinearLayout titleLayout;
    NumberView levelView;
    BNetPassOneItemView[] playerItemViews;
    /**
     * One handler carries both timed runnables, so clearing it in onResume cancels every pending
     * step at once.
     */
    private Handler handler = new Handler();
    private GameInfo game;


    /**
     * game stays null with this constructor, and setGame receives that null for every item.
     */
    public PassOneResultFragment(){

    }
    public PassOneResultFragment(GameInfo game){
        this.game = game;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.ko_pass_one_result, container, false);
        DeviceUtils.loadScreenInfo(getActivity());
        this.paramentLayout = (RelativeLayout) fragmentView.findViewById(R.id.ko_pass_one_rly_parament);
        this.titleLayout = (LinearLayout) fragmentView.findViewById(R.id.ko_pass_one_lyt_title);
        this.levelView = (NumberView) fragmentView.findViewById(R.id.ko_pass_one_nv_level);
        this.playerItemViews = new BNetPassOneItemView[4];
        this.playerItemViews[0] = (BNetPassOneItemView) fragmentView.findViewById(R.id.ko_pass_one_item_p1);
        this.playerItemViews[1] = (BNetPassOneItemView) fragmentView.findViewById(R.id.ko_pass_one_item_p2);
        this.playerItemViews[2] = (BNetPassOneItemView) fragmentView.findViewById(R.id.ko_pass_one_item_p3);
        this.playerItemViews[3] = (BNetPassOneItemView) fragmentView.findViewById(R.id.ko_pass_one_item_p4);
        // Each item also gets its slot index, 0 to 3, for setPlayerIndexBg.
        for (int i = 0; i < this.playerItemViews.length; i++){
            this.playerItemViews[i].setGame(this.game);
            this.playerItemViews[i].setPlayerIndexBg(i);
        }
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // INVISIBLE rather than GONE keeps the views laid out, so paramentLayout.getHeight()
        // returns a real value when the start runnable uses it as the slide-in offset.
        titleLayout.setVisibility(View.INVISIBLE);
        paramentLayout.setVisibility(View.INVISIBLE);
        // Drops runnables posted by an earlier resume, so one result pass does not run twice.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new PassOneStartRunnable(this), 500);
        handler.postDelayed(new PassOneHideRunnable(this), 8 * 1000);
    }
}
