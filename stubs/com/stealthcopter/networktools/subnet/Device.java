// Stand-in for AndroidNetworkTools' Device (not served): a host found on the subnet.
package com.stealthcopter.networktools.subnet;

/**
 * Unlike the library's Device, this one has no hostname or time field.
 */
public class Device {
    public final String ip;
    public final String mac;

    public Device(String ip, String mac) {
        this.ip = ip;
        this.mac = mac;
    }
}
