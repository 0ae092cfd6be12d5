package com.quexin.pickmedialib;

/**
 * Stand-in for pickmedialib's picked item: h() is its file path.
 */
public class MediaModel {
    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String h() {
        return path;
    }
}
