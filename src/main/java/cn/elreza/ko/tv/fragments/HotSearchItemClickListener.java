/*
 * Turns a click on a hot keyword into a search: the clicked item's name fills the input, becomes
 * the keyword and is searched. A statistics event then records the keyword id and the language id
 * stored in hits.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.widget.AdapterView;

import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.tv.data2.KeywordItem;

final class HotSearchItemClickListener implements AdapterView.OnItemClickListener {

    final HotSearchFragment hotSearchFragment;

    HotSearchItemClickListener(HotSearchFragment fragment) {
        this.hotSearchFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MoveListAdapter adapter = (MoveListAdapter) parent.getAdapter();
        // The position indexes the adapter's array directly, so it must match the array the list
        // was drawn from.
        KeywordItem move = adapter.moves[position];
        String name = move.name;
        hotSearchFragment.activity.setInput(name);
        hotSearchFragment.activity.setKeyword(name);
        hotSearchFragment.activity.search(name);

        final ReportEvent event = new ReportEvent();
        event.setEventId(UserEvents.getEventName(19));
        event.addParam("post", "game_keywordup");
        // Ids are sent as strings by appending an empty string.
        event.addParam("keywordid", move.id.getValue() + "");
        event.addParam("lanid", move.hits + "");
        StatReporter.report(hotSearchFragment.getActivity(), event);
    }
}
