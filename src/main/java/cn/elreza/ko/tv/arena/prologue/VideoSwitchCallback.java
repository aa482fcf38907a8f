/*
 * Applies the function-flag response requested by requestStartupData to VideoSwitch. Only a
 * success while the fragment is attached changes anything: bit 0 of the mask turns the switch on,
 * and a cleared bit or missing data turns it off. Errors and failures are only logged, leaving the
 * switch as it was.
 */
package cn.elreza.ko.tv.arena.prologue;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.MaskConfig;
import cn.elreza.tv.gamebox.VideoSwitch;

import java.lang.ref.WeakReference;

final class VideoSwitchCallback extends SimpleRequestCallback {

    /**
     * Weak, so the request does not hold the fragment; a cleared reference or a detached fragment
     * skips the update.
     */
    private WeakReference<ProloguesFragment> fragmentRef;

    public VideoSwitchCallback(ProloguesFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final void onRequestError(int pErrorCode, String pErrMsg) {
        super.onRequestError(pErrorCode, pErrMsg);
        ProloguesFragment.logger.dd("requestVideoSwitch onResponseError pErrorCode:%s pErrMsg:%s", pErrorCode, pErrMsg);
    }

    @Override
    public final void onResponseFailure(Response pResult) {
        super.onResponseFailure(pResult);
        ProloguesFragment.logger.d("requestVideoSwitch onResponseFailure  pResult.code:%s ", pResult.code);

    }

    @Override
    public final void onResponseSucceed(Object o) {
        Response<MaskConfig> result = (Response<MaskConfig>) o;
        ProloguesFragment.logger.dd("requestVideoSwitch onResponseSucceed  result.rawJson:%s", result.rawJson);
        ProloguesFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.getActivity() != null) {
            // Example: mask 5 (binary 101) gives 5 & 1 = 1, so the switch turns on; mask 4 (binary
            // 100) gives 0, so it turns off.
            if (result != null && result.data != null &&
                    (result.data.mask.getValue() & 1) != 0) {
                VideoSwitch.setVideoSwitch(true, fragment.getActivity());
            } else {
                VideoSwitch.setVideoSwitch(false, fragment.getActivity());
            }
            ProloguesFragment.logger.dd("requestVideoSwitch onResponseSucceed  isVideoShow:%b", VideoSwitch.isVideoSwitchOn(fragment.getActivity()));
        }
    }
}
