/*
 * Gathers device, app and system details from Android's Build fields, settings, package manager
 * and memory service into static getters. Two identifiers, getAndroidId and getDeviceId, are
 * computed once and then kept in preferences under their own keys, so later calls return the
 * stored value. The other getters read fresh values on every call. Most lookups go through the
 * context from Utils, and several catch exceptions and fall back to an empty string or -1 instead
 * of throwing.
 */
package device;

import app.locale.LanguageUtil;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.annotation.NonNull;

import com.android.base.utils.PreferenceUtils;
import com.android.base.utils.ScreenUtils;
import com.android.base.utils.Utils;

import java.util.Locale;
import java.util.UUID;

public class DeviceInfo {

    /**
     * Returns the stored id if preferences hold a non-empty one. Otherwise it reads ANDROID_ID,
     * swaps in a random UUID when that is null or equals one fixed value, and saves the result so
     * the same id comes back afterwards. If anything throws, the stack trace is printed and
     * whatever androidId holds at that point is returned, without being saved if put was not
     * reached.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        String androidId = (String) PreferenceUtils.get("android_id", "");
        try {
            if (TextUtils.isEmpty(androidId)) {
                androidId = Settings.Secure.getString(Utils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                String uuid = UUID.randomUUID().toString();
                if ("9774d56d682e549c".equals(androidId)) {
                    androidId = uuid;
                }
                if (androidId == null) {
                    androidId = uuid;
                }
                PreferenceUtils.put("android_id", androidId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * 获取应用版本号
     *
     * @param packageName 包名
     * @return 版本号
     */
    public static int getVersionCode(String packageName) {
        try {
            PackageInfo packageInfo = Utils.getContext().getPackageManager().getPackageInfo(packageName, 0);
            // -1 covers both a null PackageInfo and, below, a package that is not installed.
            return packageInfo != null ? packageInfo.versionCode : -1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 获取应用版本名
     *
     * @param packageName 包名
     * @return 版本名
     */
    @NonNull
    public static String getVersionName(String packageName) {
        try {
            PackageInfo packageInfo = Utils.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo != null ? packageInfo.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getBluetoothName() {
        String bluetoothName = "";
        // On SDK levels above S nothing is read and the empty string is returned.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            return bluetoothName;
        }
        try {
            final ContentResolver resolver = Utils.getContext().getContentResolver();
            // getString gives null when the setting is absent, and that null is returned as is;
            // the empty string survives only if this call throws.
            bluetoothName = Settings.Secure.getString(resolver, "bluetooth_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bluetoothName;
    }

    public static String getModel() {
        // "\\s*" matches every run of whitespace, so all spaces are removed, not just the ends: "
        // Pixel 7 Pro " becomes "Pixel7Pro".
        if (Build.MODEL != null)
            return Build.MODEL.trim().replaceAll("\\s*", "");
        return "";
    }

    /**
     * Joins build identity fields and the current memory figures with "*" separators into one
     * string. Because getMemoryInfo reports available memory at call time, two calls on the same
     * device can return different strings.
     */
    public static String getBuildFingerprint() {
        // 指纹、厂商、设备、主板、硬件、显示版本及内存信息
        StringBuilder builder = new StringBuilder();
        builder.append(Build.FINGERPRINT);
        builder.append("*");
        builder.append(Build.MANUFACTURER);
        builder.append("*");
        builder.append("*");
        builder.append(Build.DEVICE);
        builder.append("*");
        builder.append(Build.BOARD);
        builder.append("*");
        builder.append(Build.HARDWARE);
        builder.append("*");
        builder.append(Build.DISPLAY);
        builder.append("*");
        builder.append(getMemoryInfo());
        return builder.toString();
    }

    /**
     * Format is "-" + available + "/" + total, each sized by Formatter.
     */
    public static String getMemoryInfo() {
        Context context = Utils.getContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        // outInfo is filled in place; availMem and totalMem are byte counts taken at this moment.
        manager.getMemoryInfo(outInfo);
        long totalMemory = outInfo.totalMem;
        // With 1.5 GB free of 4 GB the result reads like "-1.50 GB/4.00 GB"; the exact digits and
        // unit names come from Formatter and the device locale.
        return "-" + Formatter.formatFileSize(context, outInfo.availMem) +
                "/" + Formatter.formatFileSize(context, totalMemory);
    }

    /**
     * Unlike getAndroidId this never asks the system. A random UUID is made when the stored value
     * is empty and is saved under device_id, so it stays the same until that preference is
     * cleared.
     */
    public static String getDeviceId() {
        String deviceId = (String) PreferenceUtils.get("device_id", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            PreferenceUtils.put("device_id", deviceId);
        }
        return deviceId;
    }

    public static String getBrand() {
        return Build.BRAND;// 品牌
    }

    public static String[] getSupportedAbis() {
        return Build.SUPPORTED_ABIS;//cpu
    }

    public static String getChannel() {
        return LanguageUtil.getCurrentLanguageName();
    }

    public static String getPackageName() {
        return Utils.getContext().getPackageName();
    }

    public static int getAppVersionCode() {
        return getVersionCode(Utils.getContext().getPackageName());
    }

    @NonNull
    public static String getAppVersionName() {
        return getVersionName(Utils.getContext().getPackageName());
    }

    public static String getMacAddress() {
        return MacAddressUtils.getMacAddress();
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    /**
     * Width comes first, so a 1080 by 2400 screen gives "1080*2400".
     */
    public static String getScreenResolution() {// 分辨率
        return ScreenUtils.getScreenWidth() + "*" + ScreenUtils.getScreenHeight();
    }

    public static String getLanguage() {
        // Only the language code of the default locale is returned, such as "en", so "en-US" and
        // "en-GB" both give "en".
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }

    /**
     * Reports whether the device declares Bluetooth Low Energy support, not whether Bluetooth is
     * switched on.
     */
    public static boolean hasBluetoothLe() {
        return Utils.getContext().getApplicationContext().
                getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

}
