/*
 * Reads the hardware address of the interface named wlan0 and formats it as colon-separated
 * upper-case hex pairs; no such interface, a null address or a failed lookup each give an empty
 * string.
 */
package com.lanvilio.base.utils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class MacAddressUtil {
    /** The Wi-Fi interface's hardware address, or "" when the system keeps it hidden. */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (!"wlan0".equals(nif.getName()) || mac == null) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    // Each byte prints as two hex digits, a negative one as its unsigned value: -1
                    // becomes FF.
                    builder.append(builder.length() == 0 ? "" : ":").append(String.format("%02X", b));
                }
                return builder.toString();
            }
        } catch (SocketException | NullPointerException e) {
            return "";
        }
        return "";
    }
}
