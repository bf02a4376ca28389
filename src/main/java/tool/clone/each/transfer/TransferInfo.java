/*
 * Value holder for a name, address and tag; only the address has a getter. Two instances are equal
 * only when they have exactly this class and all three fields match, with null fields allowed.
 * hashCode uses the same three fields so that it stays consistent with equals.
 */
package tool.clone.each.transfer;

import java.util.Objects;

public class TransferInfo {
    private String name;

    private String address;

    private String tag;


    public String getAddress() {
        return address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || TransferInfo.class != o.getClass()) return false;

        TransferInfo transferInfo = (TransferInfo) o;

        return Objects.equals(name, transferInfo.name)
            && Objects.equals(address, transferInfo.address)
            && Objects.equals(tag, transferInfo.tag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, address, tag);
    }
}
