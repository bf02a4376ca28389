/*
 * Serializable description of a selectable image: a string id, a thumbnail address, a flag and a
 * resource id, plus a derived PNG file name.
 */
package evvolio.vnhasd.vnasdqr.entity;

import java.io.Serializable;

/**
 * id 图片id
 * thumb 图片缩略图
 */
public final class HeadImgEntity implements Serializable {
    private String imgid = "";
    private String thumb = "";
    private boolean isEmotion;
    private int resId;

    public final String getImgid() {
        return imgid;
    }

    public final void setImgid(String value) {
        imgid = value;
    }

    public final String getThumb() {
        return thumb;
    }

    public final void setThumb(String value) {
        thumb = value;
    }

    public final boolean isEmotion() {
        return isEmotion;
    }

    public final void setEmotion(boolean value) {
        isEmotion = value;
    }

    public final int getResId() {
        return resId;
    }

    public final void setResId(int value) {
        resId = value;
    }

    public final String getImgName() {
        // Uses the resource id when imgid is null or empty, so imgid "" with resId 7 gives
        // "7.png". Otherwise imgid "abc" gives "abc.png".
        return (imgid == null || imgid.length() == 0) ? String.format("%d.png", resId) : String.format("%s.png", imgid);
    }
}
