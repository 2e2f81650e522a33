package com.lyrical.video.status.listener;

import com.lyrical.video.status.model.Video;

/** Told when a video of the list is tapped. */
public interface VideoSelectListener {
    void onVideoSelectListener(int position, Video video);
}
