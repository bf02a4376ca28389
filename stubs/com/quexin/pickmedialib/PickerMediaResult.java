// Stand-in for the media picker's result (not served): the request code and the picked files.
package com.quexin.pickmedialib;

import java.util.ArrayList;

public class PickerMediaResult {
    private final int requestCode;
    private final ArrayList<MediaModel> mediaList;

    PickerMediaResult(int requestCode, ArrayList<MediaModel> mediaList) {
        this.requestCode = requestCode;
        this.mediaList = mediaList;
    }

    public boolean isPicked() {
        return !mediaList.isEmpty();
    }

    public int requestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> mediaList() {
        return mediaList;
    }
}
