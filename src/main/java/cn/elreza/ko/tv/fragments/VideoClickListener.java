/*
 * Handles clicks on lobby SNS rows by the type of the view's tag. A VideoInfo tag, as VideoAdapter
 * sets, stops any audio, reports the click and plays the video. A VideoTag tag, as TagAdapter
 * sets, reports the click and shows that tag's videos. Views with any other tag, or none, are
 * ignored.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;

import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.animation.SoundPlayer;
import cn.elreza.ko.tv.data2.VideoInfo;
import cn.elreza.ko.tv.data2.VideoTag;

/**
 * 点击listener.
 */
final class VideoClickListener implements View.OnClickListener {
    final LobbySNSFragment fragment;

    private VideoClickListener(LobbySNSFragment fragment) {
        this.fragment = fragment;
    }

    VideoClickListener(LobbySNSFragment fragment, byte marker) {
        this(fragment);
    }

    @Override
    public final void onClick(View v) {
        if (v.getTag() instanceof VideoInfo) {
            // Audio is stopped and released only when SoundPlayer reports it enabled, before
            // playback starts.
            if (SoundPlayer.isAudioEnabled()) {
                SoundPlayer.stopAndReleaseAudio();
            }
            VideoInfo video = (VideoInfo) v.getTag();
            if (video != null) {
                ReportEvent event = new ReportEvent();
                event.setEventId("onClick_Lobby_Sns_Tv_Vedio");
                event.addParam("videoID", video.videoId);
                // The click is reported before playVideo is called, so the event is sent even if
                // that call throws.
                StatReporter.report(this.fragment.getActivity(), event);
                this.fragment.playVideo(video);
            }
        } else if (v.getTag() instanceof VideoTag) {
            VideoTag info = (VideoTag) v.getTag();
            ReportEvent event = new ReportEvent();
            event.setEventId("onClick_Lobby_Sns_To_Vedio_Show_Tv_Vedio");
            // The tag is reported by its toString text, not by a specific field.
            event.addParam("tagEntry", info.toString());
            StatReporter.report(this.fragment.getActivity(), event);
            this.fragment.showTagVideos(info);
        }
    }
}
