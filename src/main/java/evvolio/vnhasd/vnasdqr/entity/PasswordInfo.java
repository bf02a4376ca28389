/*
 * A LitePal-stored record holding an id, a name and a psw string, each with a getter and setter.
 */
package evvolio.vnhasd.vnasdqr.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.litepal.crud.LitePalSupport;

public final class PasswordInfo extends LitePalSupport {
    private long id;
    private String name;
    private String psw;

    public PasswordInfo(long id, String name, String psw) {
        super();
        this.id = id;
        this.name = name;
        this.psw = psw;
    }

    // bits of mask select the default value for each argument
    public PasswordInfo(long id, String name, String psw, int mask, DefaultConstructorMarker marker) {
        // Bit 1 resets id to 0, bit 2 resets name to "", and bit 4 resets psw to "". The
        // no-argument constructor passes 7, so it yields id 0 and two empty strings.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : psw);
    }

    public PasswordInfo() {
        this(0L, null, null, 7, null);
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPsw() {
        return this.psw;
    }

    public final void setId(long value) {
        this.id = value;
    }

    public final void setName(String value) {
        this.name = value;
    }

    public final void setPsw(String value) {
        this.psw = value;
    }
}
