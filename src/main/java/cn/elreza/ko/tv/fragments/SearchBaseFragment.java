/*
 * Base fragment that gives search-screen subclasses two hooks: a click-handler setter and a
 * data-loaded callback taking player stats and round scores. Both bodies are empty, so nothing
 * happens unless a subclass overrides them.
 */
package cn.elreza.ko.tv.fragments;

import android.util.SparseArray;
import android.view.View;

import cn.elreza.ko.bnet.model.PlayerRoundScore;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.BaseFragment;

/**
 * Fragment基类.
 * <p/>
 */
public class SearchBaseFragment extends BaseFragment {

    private static final Logger logger = Logger.getLogger(SearchBaseFragment.class);

    /**
     * @param handler 点击事件处理器.
     */
    public void setClickHandler(View.OnClickListener handler) {

    }

    /**
     * @param data 战报信息.
     */
    public void onDataLoaded(SparseArray<PlayerStats> data, SparseArray<PlayerRoundScore> scores) {

    }

}
