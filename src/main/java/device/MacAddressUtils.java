/*
 * Reads the hardware address of the network interface named wlan0 and formats it as
 * colon-separated uppercase hex. It returns an empty string when that interface is absent, has no
 * address, or enumeration throws.
 */
package device;

import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

public class MacAddressUtils {

    public static String getWlanMacAddress() {
        String macAddress = "";
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            for (NetworkInterface ni : Collections.list(nis)) {
                if (!ni.getName().equals("wlan0")) continue;
                byte[] macBytes = ni.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X prints a byte as its unsigned value in two digits, so bytes 0x0A and -1
                    // give "0A:FF:" before the last colon is dropped.
                    builder.append(String.format("%02X:", b));
                }
                // An empty address leaves the builder empty, and this check keeps deleteCharAt
                // from being called on it.
                if (!TextUtils.isEmpty(builder)) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                macAddress = builder.toString();
                return macAddress;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }


    public static String getMacAddress() {
        return getWlanMacAddress();
    }


}
