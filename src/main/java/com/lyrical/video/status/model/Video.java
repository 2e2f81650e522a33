package com.lyrical.video.status.model;

/** A video of the server's list; travels between screens as Gson JSON ("VideoObject" extra). */
public class Video {
    public int id;
    public String title;
    public String thumbnail;
    public String videoUrl;
    public String zipUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    /** The template zip's file name: the last path segment of zipUrl. */
    public String getFileName() {
        return zipUrl.substring(zipUrl.lastIndexOf('/') + 1);
    }
}
