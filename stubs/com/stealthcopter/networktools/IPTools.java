// Stand-in for AndroidNetworkTools' IPTools (not served): this device's IPv4 address; the system property networktools.localAddress (127.0.0.1 in runs and tests) overrides it.
package com.stealthcopter.networktools;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class IPTools {
    /** The first IPv4 address of an interface that is up and not loopback, or null. */
    public static InetAddress getLocalIPv4Address() {
        try {
            // Unlike the library, a set networktools.localAddress wins over every interface.
            String fixed = System.getProperty("networktools.localAddress");
            if (fixed != null) return InetAddress.getByName(fixed);
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) continue;
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address) return address;
                }
            }
        } catch (Exception ignored) {
            // no usable interface
        }
        return null;
    }
}
