package com.quexin.pickmedialib;

/**
 * Stand-in for the media picker's item (the picker library is served by no registry): the path of
 * one picked file, or its content URI when it has no file path.
 */
public class MediaModel {
    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
