package com.lyrical.video.status.model;

/** A video file on the device (My Creation list). */
public class VideoItem {
    public String path;
    public String title;
}
