/*
 * Handles the video-list request for IndividualCenterActivity. On success it copies the returned
 * VideoInfo array into a list, appends the list to the activity's videoList and refreshes
 * videoAdapter. Errors and failures go to the logger and then to the base callback. The weak
 * reference skips the update when the activity has been collected or is finishing.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.VideoInfo;
import cn.elreza.ko.tv.data2.VideoListResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * description：个人中心视频列表回调
 */
public final class VideoListCallback extends SimpleRequestCallback<VideoListResult> {
    WeakReference<IndividualCenterActivity> activityRef;
    final IndividualCenterActivity owner;

    public VideoListCallback(IndividualCenterActivity owner, IndividualCenterActivity activity) {
        this.owner = owner;
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onRequestError(int errCode, String errMsg) {
        IndividualCenterActivity.logger.dd("VideoCallback onRequestError pErrorCode:%s pErrMsg:%s", Integer.valueOf(errCode), errMsg);
        super.onRequestError(errCode, errMsg);
    }

    @Override
    public final void onResponseFailure(Response pResult) {
        IndividualCenterActivity.logger.dd("VideoCallback onResponseFailure pResult:%s", pResult.rawJson);
        super.onResponseFailure(pResult);
    }

    @Override
    public final void onResponseSucceed(Response pResult) {
        Response response = pResult;
        IndividualCenterActivity.logger.dd("VideoCallback onResponseSucceed result.rawJson:%s", response.rawJson);
        // A response without data leaves the list unchanged.
        if (response.data != null) {
            VideoInfo[] videos = ((VideoListResult) response.data).content;
            // The copy is built before the activity is looked up, so its size is logged even when
            // the update is skipped.
            List arrayList = new ArrayList();
            for (VideoInfo video : videos) {
                arrayList.add(video);
            }
            IndividualCenterActivity.logger.dd("VideoCallback list.size:%d", Integer.valueOf(arrayList.size()));
            IndividualCenterActivity individualCenterActivity = this.activityRef.get();
            // isFinishing also skips the update while the activity is closing but has not yet been
            // collected.
            if (individualCenterActivity != null && !individualCenterActivity.isFinishing()) {
                // Videos are appended to what videoList already holds, so repeated successes
                // extend the list. The adapter is told afterwards, so it sees the new size.
                individualCenterActivity.videoList.addAll(arrayList);
                individualCenterActivity.videoAdapter.notifyDataSetChanged();
            }
        }
    }
}
