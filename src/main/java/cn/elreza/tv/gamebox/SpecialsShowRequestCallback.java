/*
 * Passes the TabInfo array from a successful specials response to the activity. A null response is
 * passed on as null, so showSpecials must accept null.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.TabInfo;

final class SpecialsShowRequestCallback extends SimpleRequestCallback {

    final SpecialsShowActivity activity;

    SpecialsShowRequestCallback(SpecialsShowActivity specialsShowActivity) {
        this.activity = specialsShowActivity;
    }

    @Override
    public final void onResponseSucceed(Object object) {
        Response response = (Response) object;

        TabInfo[] allSpecials = response != null ? (TabInfo[]) response.data : null;

        activity.showSpecials(allSpecials);
    }
}
