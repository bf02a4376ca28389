/*
 * Describes an image by id, source address and format string, and derives a local file name from
 * the id and the format.
 */
package evvolio.vnhasd.vnasdqr.entity;

import kotlin.text.StringsKt;

public final class EmotionEntity {
    private String uid = "";
    private String big_url = "";
    private String format = "";

    public final String getUid() {
        return uid;
    }

    public final void setUid(String value) {
        uid = value;
    }

    public final String getBig_url() {
        return big_url;
    }

    public final void setBig_url(String value) {
        big_url = value;
    }

    public final String getFormat() {
        return format;
    }

    public final void setFormat(String value) {
        format = value;
    }

    /**
     * Checks the prefixes in the order gif, jpg, jpeg, case-sensitively. For example, "jpeg" gives
     * uid.jpg and "gif89" gives uid.gif, while null, empty or "GIF" fall back to uid.png.
     */
    public final String getImgName() {
        return (!(this.format != null && StringsKt.startsWith(this.format, "gif", false))) ? ((!(this.format != null && StringsKt.startsWith(this.format, "jpg", false))) ? ((!(this.format != null && StringsKt.startsWith(this.format, "jpeg", false))) ? String.format("%s.png", uid) : String.format("%s.jpg", uid)) : String.format("%s.jpg", uid)) : String.format("%s.gif", uid);
    }

}
