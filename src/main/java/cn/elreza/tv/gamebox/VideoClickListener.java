/*
 * On a click in the video list, reads the VideoInfo at the clicked position, reports a click event
 * carrying its videoId, then opens playback for that video.
 */
package cn.elreza.tv.gamebox;

import java.util.List;

import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.data2.VideoInfo;
import cn.elreza.ko.tv.views.recyclerview.OnItemClickListener;

final class VideoClickListener implements OnItemClickListener {
    final IndividualCenterActivity activity;
    
    VideoClickListener(IndividualCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(List<?> adapter, int position) {
        // Items must be VideoInfo; any other type throws ClassCastException before anything is
        // reported.
        VideoInfo data = (VideoInfo) adapter.get(position);
        ReportEvent event = new ReportEvent();
        event.setEventId("onClick_Center_Tv_Vedio");
        event.addParam("videoID", data.videoId);
        StatReporter.report(this.activity, event);
        IndividualCenterActivity.toVideoPlay(this.activity, data);
    }
}
