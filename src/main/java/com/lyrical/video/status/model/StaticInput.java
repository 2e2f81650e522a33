/*
 * Describes a fixed template input: its file path plus argument arrays placed before and after it,
 * the same shape as ImageItem but with no size and no user choice.
 */
package com.lyrical.video.status.model;

import org.json.JSONArray;

/** A fixed input of a template (python.json "static_inputs" entry). */
public class StaticInput {
    private final String name;
    private final String path;
    /**
     * The getters return these same JSONArray objects, not copies, so a caller that edits them
     * changes this input.
     */
    private final JSONArray prefix;
    private final JSONArray postfix;

    public StaticInput(String name, String path, JSONArray prefix, JSONArray postfix) {
        this.name = name;
        this.path = path;
        this.prefix = prefix;
        this.postfix = postfix;
    }

    public String getPath() {
        return path;
    }

    public JSONArray getPrefix() {
        return prefix;
    }

    public JSONArray getPostfix() {
        return postfix;
    }
}
