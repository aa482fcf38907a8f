/*
 * Handles the arena prologues response started by requestStartupData. A response whose ArenaConfig
 * carries a non-empty background stores that URL under KO_ARENA_PROLOGUES_BACKGROUND and loads the
 * image, and the image listener then chooses the next screen. A missing background, a failure or a
 * request error sets the stored value to an empty string and opens the main frame.
 */
package cn.elreza.ko.tv.arena.prologue;

import android.text.TextUtils;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.arena.model.ArenaConfig;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;

import java.lang.ref.WeakReference;

final class ProloguesCallback extends SimpleRequestCallback {

    /**
     * Weak, so a pending request does not keep the fragment alive; every callback checks both the
     * fragment and its activity and does nothing if either is gone.
     */
    private WeakReference<ProloguesFragment> fragmentRef;

    public ProloguesCallback(ProloguesFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final void onRequestError(int pErrorCode, String pErrMsg) {
        super.onRequestError(pErrorCode, pErrMsg);
        ProloguesFragment.logger.dd("RequestProloguesCallback onResponseError pErrorCode:%s pErrMsg:%s", pErrorCode, pErrMsg);
        ProloguesFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.getActivity() != null) {
            SharedPreferenceUtils.setString(fragment.getActivity(), "KO_ARENA_PROLOGUES_BACKGROUND", "");
            fragment.openMainFrame();
        }
    }

    @Override
    public final void onResponseFailure(Response pResult) {
        super.onResponseFailure(pResult);
        ProloguesFragment.logger.d("RequestProloguesCallback onResponseFailure  pResult.code:%s pResult.message:%s", pResult.code, pResult.message);
        ProloguesFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.getActivity() != null) {
            SharedPreferenceUtils.setString(fragment.getActivity(), "KO_ARENA_PROLOGUES_BACKGROUND", "");
            fragment.openMainFrame();
        }
    }

    @Override
    public final void onResponseSucceed(Object t) {
        Response<ArenaConfig> result = (Response<ArenaConfig>) t;
        ProloguesFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.getActivity() != null) {
            ArenaConfig config = result.data;
            // Example: null data or a background of "" takes the else branch; only a non-empty URL
            // triggers the image load.
            if (config != null && !TextUtils.isEmpty(config.background)) {
                SharedPreferenceUtils.setString(fragment.getActivity(), "KO_ARENA_PROLOGUES_BACKGROUND", config.background);
                ImageUtils.getInstance().loadImage(config.background, new BackgroundImageListener(fragment));
            } else {
                SharedPreferenceUtils.setString(fragment.getActivity(), "KO_ARENA_PROLOGUES_BACKGROUND", "");
                fragment.openMainFrame();
            }
        }
    }
}
