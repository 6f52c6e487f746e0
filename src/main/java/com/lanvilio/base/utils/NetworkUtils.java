/*
 * Static helpers that answer connectivity questions and report addresses, DNS servers and the MAC
 * address for the running app. Connection checks ask ConnectivityManager. Below Android M they
 * scan every network's NetworkInfo; from M on they read the active network's capabilities.
 * Exceptions are logged and the result reported as false. getIp tries sources in order: a
 * tun0/ppp0 interface, an eth0 interface, the Wi-Fi module when the first connected network is not
 * mobile, then any interface with a non-loopback IPv4 address. DNS and netmask values come from
 * Wi-Fi DHCP integers turned into dotted text by int2ip, and the MAC address is cached in a static
 * field once it is non-empty.
 */
package com.lanvilio.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class NetworkUtils {

    private static final String TAG = NetworkUtils.class.getSimpleName();

    /**
     * Cache read by getMacAddress; while it is empty, each call asks MacAddressUtil again, so an
     * empty fetch result is retried on the next call.
     */
    private static String macAddress = "";

    /**
     * Checks if the internet is available by checking for any network
     * connection that is connected and available.
     * @param context Context
     * @return boolean true if the device is connected
     */
    public static boolean isNetworkAvailable(Context context) {
        // Stays false unless a check below sets it; an exception falls through to the final log
        // and returns whatever was set before it was thrown.
        boolean isNetworkAvailable = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                YLog.e(TAG, "isNetworkAvailable ConnectivityManager null");
                return false;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Below Android M get all the networks and loop through
                // checking for connection.
                Network[] networks = cm.getAllNetworks();
                // The loop stops at the first network that is both available and connected; an
                // empty array leaves the result false.
                for (Network network : networks) {
                    NetworkInfo info = cm.getNetworkInfo(network);
                    if (info != null && info.isAvailable() && info.isConnected()) {
                        isNetworkAvailable = true;
                        break;
                    }
                }
            } else {
                // Only the active network is considered; with no active network or null
                // capabilities, control falls through to the log below and returns false.
                Network activeNetwork = cm.getActiveNetwork();
                NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities != null) {
                    // True when the network is validated, or when it is cellular with the internet
                    // capability even before validation. Example: an unvalidated Wi-Fi network
                    // gives false, while an unvalidated cellular network that has
                    // NET_CAPABILITY_INTERNET gives true.
                    Boolean hasInternetCapability = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                    Boolean hasVALIDATEDCapability = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                    if (hasInternetCapability || hasVALIDATEDCapability) {
                        isNetworkAvailable = true;
                    }
                    // Returning here skips the info log below, which is only written on the pre-M
                    // path, after an exception or when capabilities are null.
                    return isNetworkAvailable;
                }
            }
        } catch (Exception e) {
            YLog.e(TAG, "exception:isNetworkAvailable " + e.getLocalizedMessage());
            e.printStackTrace();
        }
        YLog.i(TAG, "isNetworkAvailable " + isNetworkAvailable);
        return isNetworkAvailable;
    }

    /**
     * Whether the network in use is a mobile network.
     */
    public static boolean isUsingMobileNetwork(Context context) {
        boolean isUsingMobileNetwork = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                YLog.e(TAG, "isUsingMobileNetwork ConnectivityManager null");
                return false;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Below Android M get all the networks and loop through checking for connection.
                Network[] networks = cm.getAllNetworks();
                for (Network network : networks) {
                    NetworkInfo info = cm.getNetworkInfo(network);
                    if (info != null && info.isAvailable() && info.isConnected()) {
                        // Only the first connected network decides: if it is not a mobile type the
                        // loop still breaks and the result stays false, even if a later network is
                        // mobile.
                        if (isMobileType(info.getType())) {
                            isUsingMobileNetwork = true;
                        }
                        break;
                    }
                }
            } else {
                Network activeNetwork = cm.getActiveNetwork();
                NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities != null) {
                    Boolean hasCellularCapability = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                    Boolean hasValidatedCapability = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                    // Both cellular transport and validation are required, so an unvalidated
                    // cellular link reports false here although isNetworkAvailable can report true
                    // for it.
                    if (hasCellularCapability && hasValidatedCapability) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            YLog.e(TAG, "exception:isUsingMobileNetwork " + e.getLocalizedMessage());
            e.printStackTrace();
        }
        YLog.i(TAG, "isUsingMobileNetwork " + isUsingMobileNetwork);
        return isUsingMobileNetwork;
    }

    public static boolean isUsingWifiNetwork(Context context) {
        boolean isUsingWifiNetwork = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                YLog.e(TAG, "isUsingWifiNetwork ConnectivityManager null");
                return false;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Below Android M get all the networks and loop through checking for a wifi connection.
                Network[] networks = cm.getAllNetworks();
                for (Network network : networks) {
                    NetworkInfo info = cm.getNetworkInfo(network);
                    // Unlike the mobile check, this loop keeps scanning past connected non-Wi-Fi
                    // networks until it finds one of type TYPE_WIFI.
                    if (info != null && info.isAvailable() && info.isConnected()
                            && info.getType() == ConnectivityManager.TYPE_WIFI) {
                        isUsingWifiNetwork = true;
                        break;
                    }
                }
            } else {
                Network activeNetwork = cm.getActiveNetwork();
                NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(activeNetwork);

                if (networkCapabilities != null) {
                    Boolean hasWifiCapability = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                    Boolean hasValidatedCapability = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                    if (hasWifiCapability && hasValidatedCapability) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            YLog.e(TAG, "exception:isUsingWifiNetwork " + e.getLocalizedMessage());
            e.printStackTrace();
        }
        YLog.i(TAG, "isUsingWifiNetwork " + isUsingWifiNetwork);
        return isUsingWifiNetwork;
    }

    /**
     * Returns one of three fixed labels; any available network not judged mobile, wired ones
     * included, is labelled "wlan".
     */
    public static String getUsingNetworkType(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (NetworkUtils.isUsingMobileNetwork(context)) {
                return "cellular";
            }
            return "wlan";
        }
        return "no network";
    }


    /**
     * 获取正在使用中的Ip
     */
    public static String getIp() {
        // The manager is only used by the network scan further down, after the interface-based
        // lookups have failed.
        ConnectivityManager cm = (ConnectivityManager) AppWrapper.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // VPN addresses take precedence over eth0, which in turn takes precedence over Wi-Fi and
        // any other interface.
        String ip = getVpnIp();
        if (!TextUtils.isEmpty(ip)) {
            YLog.i(TAG, "getIp : " + ip + " type is vpn");
            return ip;
        }
        ip = getLocalIpAddress();
        if (!TextUtils.isEmpty(ip)) {
            YLog.i(TAG, "getIp : " + ip + " type is local");
            return ip;
        }
        NetworkInfo activeInfo = null;
        // The first connected network decides: if it is a mobile type, activeInfo stays null and
        // the Wi-Fi address is not read.
        Network[] networks = cm.getAllNetworks();
        for (Network network : networks) {
            NetworkInfo info = cm.getNetworkInfo(network);
            if (info != null && info.isAvailable() && info.isConnected()) {
                // 第一个已连接的网络若为移动网络，则不取wifi的IP
                if (!isMobileType(info.getType())) {
                    activeInfo = info;
                }
                break;
            }
        }

        // activeInfo is only ever set to a connected network, so this re-reads its state before
        // asking WifiManager.
        if (activeInfo != null && activeInfo.isAvailable() && activeInfo.isConnected()) {
            ip = getWifiIP();
            YLog.i(TAG, "getIp : " + ip + " type is wifi");
        }
        // Covers both an empty Wi-Fi result and the case where the Wi-Fi step was skipped; the
        // last resort may itself return "".
        if (TextUtils.isEmpty(ip)) {
            ip = getOtherAddress();
            YLog.i(TAG, "getIp : " + ip + " type is other");
        }
        return ip;
    }

    /**
     * tun0 ：代表openvpn，ppp0: ppp方式访问internet
     */
    public static String getVpnIp() {
        // Returns an address of the first up, non-loopback interface named tun0 or ppp0 that has
        // interface addresses, or null when none qualifies or anything is thrown.
        try {
            Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces();
            if (enNetI != null) {
                for (NetworkInterface netI : Collections.list(enNetI)) {
                    if (netI.isUp() && netI.getInterfaceAddresses().size() != 0) {
                        if (!netI.isLoopback() && ("tun0".equals(netI.getName()) || "ppp0".equals(netI.getName()))) {
                            // Only the interface's first address is examined, with no IPv4 filter;
                            // if it is IPv6 link-local (fe80::) the whole interface is skipped and
                            // the scan moves on.
                            InetAddress inetAddress = netI.getInetAddresses().nextElement();
                            String ipv4 = inetAddress.getHostAddress();
                            if (ipv4.startsWith("fe80::")) {
                                continue;
                            }
                            return ipv4;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取wifi模块所使用的IP地址
     */
    public static String getWifiIP() {
        // Returns "" when there is no WifiManager, Wi-Fi is disabled, or no address is assigned.
        Context mContext = AppWrapper.getApp().getApplicationContext();
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            YLog.e(TAG, "vm wifi is disabled");
            return "";
        }

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // WifiInfo packs the address into an int with the first octet in the low byte; 0 means no
        // address has been assigned.
        int ipAddress = wifiInfo.getIpAddress();
        if (ipAddress == 0) {
            YLog.e(TAG, "vm wifi is enabled, but get invalid ip");
            return "";
        }
        String ip = int2ip(ipAddress);
        YLog.e(TAG, "wifi ip is:" + ip);
        return ip;
    }


    /**
     * eth0渠道获取ip
     */
    private static String getLocalIpAddress() {
        // Matches the interface by display name "eth0" and returns its first non-loopback IPv4
        // address, provided the interface is up and not virtual; otherwise "". Only
        // SocketException is caught here.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                if ("eth0".equals(intf.getDisplayName())) {
                    for (Enumeration<InetAddress> enumIpAddr = intf
                            .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && intf.isUp()
                                && !intf.isVirtual() && inetAddress instanceof Inet4Address) {
                            String ipv4 = inetAddress.getHostAddress();
                            if (ipv4.startsWith("fe80::")) {
                                continue;
                            }

                            YLog.e(TAG, "IPV4 is :" + ipv4);
                            return ipv4;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            YLog.e("WifiPreference IpAddress", ex.toString());
        }
        return "";
    }

    /**
     * Same filter as getLocalIpAddress but applied to every interface in enumeration order, so the
     * result is whichever qualifying interface comes first; any exception yields "".
     */
    private static String getOtherAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();

                    if (!inetAddress.isLoopbackAddress() && intf.isUp()
                            && !intf.isVirtual() && inetAddress instanceof Inet4Address) {
                        String ipv4 = inetAddress.getHostAddress();
                        if (ipv4.startsWith("fe80::")) {
                            continue;
                        }
                        YLog.e(TAG, "IPV4 is :" + ipv4);
                        return ipv4;
                    }
                }
            }
        } catch (Exception ex) {
            YLog.e("WifiPreference IpAddress", ex.toString());
        }
        return "";
    }


    /**
     * type is a ConnectivityManager TYPE_* constant. Only the first connected, available network
     * of that type is examined, and its first IPv4 link address is taken.
     */
    public static String getIpV4ByType(int type) {
        String ip = "";

        ConnectivityManager cm = (ConnectivityManager) AppWrapper.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = cm.getAllNetworks();
        for (Network network : networks) {
            NetworkInfo info = cm.getNetworkInfo(network);
            if (info != null && info.getType() == type && info.isConnected() && info.isAvailable()) {
                LinkProperties lp = cm.getLinkProperties(network);
                if (lp != null) {
                    List<LinkAddress> linkAddresses = lp.getLinkAddresses();
                    for (LinkAddress link : linkAddresses) {
                        InetAddress inetAddress = link.getAddress();
                        if (inetAddress instanceof Inet4Address) {
                            ip = inetAddress.getHostAddress();
                            if (ip.startsWith("fe80::")) {
                                continue;
                            }
                            break;
                        }
                    }
                }
                // Breaks after the first matching network even when it had no link properties or
                // no IPv4 address, leaving ip empty for the fallback below.
                break;
            }
        }
        // Fallback by type: TYPE_VPN uses getVpnIp (which can return null), TYPE_WIFI uses
        // getWifiIP, and every other type tries eth0 and then any interface.
        if (TextUtils.isEmpty(ip)) {
            switch (type) {
                case ConnectivityManager.TYPE_VPN:
                    ip = getVpnIp();
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    ip = getWifiIP();
                    break;
                default:
                    ip = getLocalIpAddress();
                    if (TextUtils.isEmpty(ip)) {
                        ip = getOtherAddress();
                    }
                    break;
            }
        }
        YLog.i(TAG, "getIpByType:" + type + ",ip:" + ip);
        return ip;
    }

    public static String getDNS() {
        String dns = "8.8.8.8";
        Context mContext = AppWrapper.getApp().getApplicationContext();
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            DhcpInfo d = wifiManager.getDhcpInfo();
            if (d != null && d.dns1 != 0) {
                dns = int2ip(d.dns1);
                YLog.i(TAG, "vm wifi dns1 is :" + dns);
            }
        } else {
            YLog.i(TAG, "vm wifi disable !");
            String dNS1 = getSystemProperties("net.dns1", "8.8.8.8");
            YLog.i(TAG, "net.dns1 :" + dNS1);
            return dNS1;
        }
        return dns;
    }

    public static String getExDNS() {
        String dns = "8.8.4.4";
        Context mContext = AppWrapper.getApp().getApplicationContext();
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            DhcpInfo d = wifiManager.getDhcpInfo();
            if (d != null && d.dns2 != 0) {

                dns = int2ip(d.dns2);
                YLog.i(TAG, "vm wifi dns2 is :" + dns);
            }
        } else {
            YLog.i(TAG, "vm wifi disable !");
            String dns2 = getSystemProperties("net.dns2", "8.8.4.4");
            YLog.i(TAG, "net.dns2 :" + dns2);
            return dns2;
        }
        return dns;
    }

    /**
     * Only Wi-Fi DHCP data is used; "" is returned when Wi-Fi is off, DHCP info is null or the
     * netmask is 0, with no property fallback.
     */
    public static String getNetMask() {
        String netmask = "";
        Context mContext = AppWrapper.getApp().getApplicationContext();
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            DhcpInfo d = wifiManager.getDhcpInfo();
            if (d != null && d.netmask != 0) {
                netmask = int2ip(d.netmask);
                YLog.i(TAG, "vm wifi netmask is :" + netmask);
            }
        } else {
            YLog.i(TAG, "vm wifi disable ! getNetMask error");
        }
        return netmask;
    }

    /**
     * MacAddressUtil is called only while the cache is empty, so after one non-empty result every
     * later call reuses it.
     */
    public static String getMacAddress() {
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = MacAddressUtil.getMacAddress();
        }
        YLog.i(TAG, "getMacAddress : " + macAddress);
        return macAddress;
    }

    /**
     * int转字符串ip格式
     */
    private static String int2ip(int ipInt) {
        StringBuilder sb = new StringBuilder();

        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);

        return sb.toString();
    }

    /**
     * Calls android.os.SystemProperties.get(key, def) through reflection; any exception, such as
     * the class or method not being found or access being refused, is logged and def is returned.
     */
    private static final String getSystemProperties(String key, String def) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getter = clazz.getMethod("get", new Class<?>[]{
                    String.class, String.class
            });
            return (String) getter.invoke(null, new Object[]{
                    key, def
            });
        } catch (Exception e) {
            YLog.e(TAG, "Exception while getting system property: ", e);
            return def;
        }
    }

    /**
     * Covers the five legacy mobile types only; Wi-Fi, Ethernet, VPN and any other type count as
     * non-mobile.
     */
    private static boolean isMobileType(int type) {
        return type == ConnectivityManager.TYPE_MOBILE
                || type == ConnectivityManager.TYPE_MOBILE_DUN
                || type == ConnectivityManager.TYPE_MOBILE_HIPRI
                || type == ConnectivityManager.TYPE_MOBILE_MMS
                || type == ConnectivityManager.TYPE_MOBILE_SUPL;
    }

}
