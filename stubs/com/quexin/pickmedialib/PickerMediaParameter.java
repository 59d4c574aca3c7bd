package com.quexin.pickmedialib;

/**
 * Stand-in for the media picker's launch parameter (the picker library is served by no registry):
 * what kind of media to ask for, how many, and a request code handed back with the result.
 */
public class PickerMediaParameter {
    String mimeType = "image/*";
    int maxCount = 1;
    int requestCode;

    public PickerMediaParameter pickImage() {
        mimeType = "image/*";
        return this;
    }

    public PickerMediaParameter image() {
        return pickImage();
    }

    public PickerMediaParameter pickVideo() {
        mimeType = "video/*";
        return this;
    }

    public PickerMediaParameter pickAudio() {
        mimeType = "audio/*";
        return this;
    }

    public PickerMediaParameter setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public PickerMediaParameter max(int maxCount) {
        return setMaxCount(maxCount);
    }

    public PickerMediaParameter setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
