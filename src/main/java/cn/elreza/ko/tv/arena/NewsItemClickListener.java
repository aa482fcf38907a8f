/*
 * Click handler for news rows that only sends a statistics event.
 */
package cn.elreza.ko.tv.arena;

import android.view.View;

import cn.elreza.ko.report.StatReporter;

final class NewsItemClickListener implements View.OnClickListener {

    final NewsAdapter adapter;

    NewsItemClickListener(NewsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // gameId is turned into a string by concatenation; the report does not identify which row
        // was clicked.
        StatReporter.report(adapter.activity,"onClick_Tv_Middle_Page_News_Items", "", "" + adapter.activity.gameId, "", "", null);
    }
}
