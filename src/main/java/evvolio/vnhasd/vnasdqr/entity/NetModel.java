package evvolio.vnhasd.vnasdqr.entity;

/**
 * One device of the network scan: its address, hardware address and state text.
 */
public class NetModel {
    public String ip;
    public String mac;
    /**
     * Stores the three values as given; nothing here checks or parses them.
     */
    public String state;

    public NetModel(String ip, String mac, String state) {
        this.ip = ip;
        this.mac = mac;
        this.state = state;
    }
}
