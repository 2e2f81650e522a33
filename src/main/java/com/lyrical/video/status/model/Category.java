/*
 * One server category: its numeric id, display name and image string, each read back unchanged by
 * its getter.
 */
package com.lyrical.video.status.model;

/** A video category from the server. */
public class Category {
    public int id;
    public String name;
    public String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
