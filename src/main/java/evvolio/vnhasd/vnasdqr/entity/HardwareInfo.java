/*
 * Pairs a name with a description. The no-argument constructor sets both to empty strings, while
 * the two-argument constructor stores what it is given, null included.
 */
package evvolio.vnhasd.vnasdqr.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HardwareInfo {
    private String name;
    private String desc;

    public HardwareInfo(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    // bits of mask select the default value for each argument
    public HardwareInfo(String name, String desc, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 replaces name and bit 2 replaces desc with "". The no-argument constructor
        // passes mask 3, so the nulls it hands in are never stored.
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : desc);
    }

    public HardwareInfo() {
        this(null, null, 3, null);
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getName() {
        return this.name;
    }

    public final void setDesc(String value) {
        this.desc = value;
    }

    public final void setName(String value) {
        this.name = value;
    }
}
