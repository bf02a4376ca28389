// Stand-in for AndroidNetworkTools' SubnetDevices (not served): a reachability sweep of the local /24 subnet, with MACs from the ARP table.
package com.stealthcopter.networktools;

import com.stealthcopter.networktools.subnet.Device;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SubnetDevices {
    private final String prefix;

    public interface OnSubnetDeviceFound {
        void onDeviceFound(Device device);

        void onFinished(ArrayList<Device> devicesFound);
    }

    private SubnetDevices(String prefix) {
        this.prefix = prefix;
    }

    public static SubnetDevices fromLocalAddress() {
        InetAddress address = IPTools.getLocalIPv4Address();
        // The library throws IllegalAccessError here; this stub throws IllegalStateException.
        if (address == null) throw new IllegalStateException("no local IPv4 address");
        String ip = address.getHostAddress();
        return new SubnetDevices(ip.substring(0, ip.lastIndexOf('.') + 1));
    }

    /** Checks hosts 1-254 on a background pool; each answer goes to the listener, then the full list. */
    public SubnetDevices findDevices(OnSubnetDeviceFound listener) {
        new Thread(() -> {
            ArrayList<Device> found = new ArrayList<>();
            ExecutorService pool = Executors.newFixedThreadPool(32);
            for (int host = 1; host < 255; host++) {
                String ip = prefix + host;
                pool.execute(() -> {
                    try {
                        if (!InetAddress.getByName(ip).isReachable(1000)) return;
                    } catch (Exception e) {
                        return;
                    }
                    Device device = new Device(ip, macOf(ip));
                    synchronized (found) {
                        found.add(device);
                    }
                    listener.onDeviceFound(device);
                });
            }
            pool.shutdown();
            try {
                pool.awaitTermination(5, TimeUnit.MINUTES);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
            listener.onFinished(found);
        }).start();
        return this;
    }

    /** The MAC the kernel's ARP table holds for ip, or null where it is not readable. */
    private static String macOf(String ip) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length > 3 && parts[0].equals(ip) && !parts[3].equals("00:00:00:00:00:00")) return parts[3];
            }
        } catch (Exception ignored) {
            // not readable on this Android version
        }
        return null;
    }
}
