package com.quexin.pickmedialib;

import java.util.List;

/**
 * Stand-in for pickmedialib's picker result.
 */
public class o {
    private final boolean picked;
    private final List<MediaModel> items;

    o(boolean picked, List<MediaModel> items) {
        this.picked = picked;
        this.items = items;
    }

    /** Whether the user picked, rather than cancelled. */
    public boolean d() {
        return picked;
    }

    /** The items already picked and the new ones. */
    public List<MediaModel> c() {
        return items;
    }
}
