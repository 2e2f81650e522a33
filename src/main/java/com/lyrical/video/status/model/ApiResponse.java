/*
 * One server reply: a status string and lists of categories and videos, returned as the same list
 * objects, so a caller's edits show here too.
 */
package com.lyrical.video.status.model;

import java.util.List;

/** The server's answer to category/data/add_unique_id. */
public class ApiResponse {
    public String status;
    public List<Category> categories;
    public List<Video> videos;

    public String getStatus() {
        return status;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<Video> getVideos() {
        return videos;
    }
}
