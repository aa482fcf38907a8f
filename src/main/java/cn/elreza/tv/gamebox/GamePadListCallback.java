/*
 * Handles the reply to the gamepad list request for the gamepad list activity. The activity is
 * held through a weak reference, so a pending reply does not keep it reachable. Errors and
 * failures call showGamepads with null. A success stores the response's GameIntro array on the
 * activity and passes its entries as a list. If the activity is already gone, every callback does
 * nothing.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.GameIntro;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

final class GamePadListCallback extends SimpleRequestCallback {
    private WeakReference<GamePadSupportedListActivity> activityRef;

    public GamePadListCallback(GamePadSupportedListActivity activity) {
        this.activityRef = new WeakReference<GamePadSupportedListActivity>(activity);
    }

    @Override
    public final void onRequestError(int code, String message) {
        super.onRequestError(code, message);
        GamePadSupportedListActivity activity = this.activityRef.get();
        if (activity != null) {
            activity.showGamepads((List) null);
        }

    }

    @Override
    public final void onResponseFailure(Response response) {
        super.onResponseFailure(response);
        GamePadSupportedListActivity activity = this.activityRef.get();
        if (activity != null) {
            activity.showGamepads((List) null);
        }

    }

    @Override
    public final void onResponseFailure(Object response) {
        // The untyped overload casts and delegates, so both failure paths share one handling.
        this.onResponseFailure((Response) response);
    }

    @Override
    public final void onResponseSucceed(Object result) {
        Response response = (Response) result;
        GamePadSupportedListActivity activity = this.activityRef.get();
        if (activity != null) {
            // A success always passes a list, empty when the response or its data is null. Only
            // the error paths pass null.
            List<GameIntro> entries = new ArrayList<>();
            if (response != null) {
                // The array is kept on the activity as well as copied into the list shown.
                activity.gamepads = (GameIntro[]) response.data;
                if (activity.gamepads != null) {
                    GameIntro[] gamepads = activity.gamepads;
                    for (GameIntro gamepad : gamepads) {
                        entries.add(gamepad);
                    }
                }
            }

            activity.showGamepads(entries);
        }

    }
}
