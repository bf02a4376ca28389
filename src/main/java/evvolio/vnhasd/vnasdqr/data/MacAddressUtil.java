package evvolio.vnhasd.vnasdqr.data;

import java.net.NetworkInterface;
import java.net.SocketException;

/**
 * Reads the Wi-Fi hardware address; newer systems hide it from apps, and then it is "".
 */
public class MacAddressUtil {

    public static String getMacAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            // No wlan0 interface, or a hidden address, gives null and so an empty string.
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder text = new StringBuilder();
            for (byte b : mac) {
                // Six bytes give the form AA:BB:CC:DD:EE:FF, uppercase, with colons only between
                // bytes.
                text.append(text.length() == 0 ? "" : ":").append(String.format("%02X", b));
            }
            return text.toString();
        } catch (SocketException e) {
            return "";
        }
    }
}
