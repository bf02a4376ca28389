// Stand-in for the media picker's request (not served): the media type, how many may be picked, and a request code.
package com.quexin.pickmedialib;

public class PickerMediaParameter {
    String mimeType = "image/*";
    int maxCount = 1;
    int requestCode;

    public void picture() {
        mimeType = "image/*";
    }

    public void video() {
        mimeType = "video/*";
    }

    public void audio() {
        mimeType = "audio/*";
    }

    public void maxCount(int max) {
        maxCount = max;
    }

    public void requestCode(int code) {
        requestCode = code;
    }
}
