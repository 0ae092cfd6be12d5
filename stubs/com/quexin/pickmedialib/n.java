package com.quexin.pickmedialib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for pickmedialib's picker options: the media type, the most items, and those already
 * picked.
 */
public class n {
    String type = "image/*";
    int max = 9;
    List<MediaModel> selected = new ArrayList<>();

    /** Picks videos. */
    public n m() {
        type = "video/*";
        return this;
    }

    /** The most items. */
    public n i(int max) {
        this.max = max;
        return this;
    }

    /** The items already picked, kept in the result. */
    public n j(List<MediaModel> selected) {
        this.selected = selected;
        return this;
    }
}
