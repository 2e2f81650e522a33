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

    /** The template zip's file name: the last path segment of zipUrl ("" when there is none). */
    public String getFileName() {
        if (zipUrl == null) {
            return "";
        }
        String path = zipUrl;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
