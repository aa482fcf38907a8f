/*
 * Returns the view of the selected left-nav entry. Index 0 is userItemView, and index n of 1 or
 * more is navViews[n-1]: for example, index 3 gives navViews[2]. When navViews is null, the result
 * is null.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.tv.misc.ViewProvider;

final class LeftItemViewProvider implements ViewProvider {
    final KoLobbyActivity activity;

    LeftItemViewProvider(KoLobbyActivity koLobbyActivity) {
        this.activity = koLobbyActivity;
    }

    @Override
    public final View getView() {
        if (activity.selectedNavIndex == 0) {
            return activity.userItemView;
        } else if (activity.navViews != null) {
            return activity.navViews[activity.selectedNavIndex - 1];
        } else {
            return null;
        }
    }
}
