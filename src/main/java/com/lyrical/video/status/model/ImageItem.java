package com.lyrical.video.status.model;

import org.json.JSONArray;

/** One replaceable image of a template (python.json "images" entry). */
public class ImageItem {
    private final String name;
    private final int width;
    private final int height;
    private final String path;
    private final JSONArray prefix;
    private final JSONArray postfix;
    private String selectedPath;

    public ImageItem(String name, int width, int height, String path, JSONArray prefix, JSONArray postfix) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.path = path;
        this.prefix = prefix;
        this.postfix = postfix;
    }

    /** The template image's file path. */
    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** FFmpeg arguments placed before this input. */
    public JSONArray getPrefix() {
        return prefix;
    }

    /** FFmpeg arguments placed after this input. */
    public JSONArray getPostfix() {
        return postfix;
    }

    /** The user's cropped replacement (a Uri string), or null when none was picked. */
    public String getSelectedPath() {
        return selectedPath;
    }

    public void setSelectedPath(String selectedPath) {
        this.selectedPath = selectedPath;
    }
}
