/*
 * Identifies the device manufacturer and vendor ROM. Manufacturer checks look for a lowercase
 * substring in Build.MANUFACTURER. ROM and version checks read system properties through
 * getSystemProperty, which calls SystemProperties.get by reflection and yields an empty string on
 * failure, so an unreadable or missing property makes the checks report false.
 */
package app.immersive;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class RomUtils {

    public static boolean isEmui3() {
        String emui = getEmuiVersion();
        // An empty version, which getEmuiVersion returns when the ROM is not EMUI, fails both
        // tests.
        return "EmotionUI 3".equals(emui) || emui.contains("EmotionUI_3.1");
    }

    public static boolean isOppoRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"));
    }

    @SuppressLint("PrivateApi")
    private static String getSystemProperty(String key) {
        // Stays empty if the class or method cannot be reached; the stack trace is printed and no
        // exception escapes.
        String ret = "";
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            ret = (String) get.invoke(systemProperties, key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static boolean isEmuiRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    public static boolean isEmui30() {
        String emui = getEmuiVersion();
        return emui.contains("EmotionUI_3.0");
    }

    public static boolean isFlymeOs4OrLater() {
        String version = getFlymeVersion();
        if (version.isEmpty()) {
            return false;
        }

        int firstPos;
        boolean isFlymeOs4 = false;
        try {
            // The major digit is read at a fixed position: index 9 when the id contains "os", else
            // index 6; "Flyme OS 4.5" gives 4 and "Flyme 6.1" gives 6.
            if (version.toLowerCase().contains("os")) {
                firstPos = Integer.parseInt(version.substring(9, 10));
            } else {
                firstPos = Integer.parseInt(version.substring(6, 7));
            }

            if (firstPos >= 4) {
                isFlymeOs4 = true;
            }
        } catch (NumberFormatException e) {
            isFlymeOs4 = false;
        }

        return isFlymeOs4;
    }

    public static boolean isVivoRom() {

        return !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"));
    }

    public static boolean isMiuiRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isMiui6OrLater() {
        String version = getMiuiVersion();
        if (version.isEmpty()) {
            return false;
        }

        int versionCode = 0;

        try {
            // Drops the first character and parses the rest, so "V12" gives 12 and passes; a
            // non-numeric rest gives false.
            versionCode = Integer.parseInt(version.substring(1));
        } catch (NumberFormatException e) {
            return false;
        }

        return versionCode >= 6;
    }

    public static String getEmuiVersion() {
        String emuiVersion = "";
        if (isEmuiRom()) {
            emuiVersion = getSystemProperty("ro.build.version.emui");
        }
        return emuiVersion;
    }

    private static String getBuildDisplayId() {
        return getSystemProperty("ro.build.display.id");
    }

    public static String getFlymeVersion() {
        String result = "";
        // Flyme is recognised from the display id itself, so the version is that same id.
        if (isFlyme()) {
            result = getBuildDisplayId();
        }
        return result;
    }

    public static String getMiuiVersion() {
        String miuiVersion = "";
        if (isMiuiRom()) {
            miuiVersion = getSystemProperty("ro.miui.ui.version.name");
        }

        return miuiVersion;
    }

    public static boolean isEmuiLegacy() {
        // True for EMUI 3.0 as well as the variants matched by isEmui3.
        return isEmui30() || isEmui3();
    }

    public static boolean isFlyme() {
        return getBuildDisplayId().toLowerCase().contains("flyme");
    }

    public static boolean isHuawei() {
        // A case-insensitive substring match, so any manufacturer string containing the name
        // counts; the checks below work the same way.
        return Build.MANUFACTURER.toLowerCase().contains("huawei");
    }

    public static boolean isLenovo() {
        return Build.MANUFACTURER.toLowerCase().contains("lenovo");
    }


    public static boolean isMeizu() {
        return Build.MANUFACTURER.toLowerCase().contains("meizu");
    }


    public static boolean isOppo() {
        return Build.MANUFACTURER.toLowerCase().contains("oppo");
    }

    public static boolean isVivo() {
        return Build.MANUFACTURER.toLowerCase().contains("vivo");
    }

    public static boolean isSamsung() {
        return Build.MANUFACTURER.toLowerCase().contains("samsung");
    }

    public static boolean isXiaomi() {
        return Build.MANUFACTURER.toLowerCase().contains("xiaomi");
    }

}
