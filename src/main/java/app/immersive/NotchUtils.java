/*
 * Detects a display notch and measures how far it reaches into the screen. isNotchSupported first
 * asks the window's DisplayCutout and then a chain of manufacturer-specific probes that use
 * reflection, system features or framework resources; each probe swallows its failures and reports
 * no notch. getTopInset uses the cutout's safe insets when the window exposes one. Otherwise it
 * runs the vendor probes in turn, and because each match overwrites the result, the last match
 * wins. The cutout is read from the decor view's root insets, so it is available only once those
 * insets exist.
 */
package app.immersive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotchUtils {

    /**
     * The view, its insets or the cutout can each be absent, and any of these gives null.
     */
    private static DisplayCutout getRootCutout(View rootView) {
        if (rootView != null) {
            WindowInsets rootWindowInsets = rootView.getRootWindowInsets();
            if (rootWindowInsets != null) {
                return rootWindowInsets.getDisplayCutout();
            }
        }
        return null;
    }

    /**
     * Stays {0, 0} when the vendor class or method is missing or the call fails; getTopInset uses
     * index 1 as the height.
     */
    private static int[] getHuaweiNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }
        return ret;
    }

    private static int getFringeHeight(Context context) {
        int result = 0;
        // A resource id of 0 means the framework has no such dimension, which gives 0 pixels.
        int resourceId = context.getResources().getIdentifier("fringe_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private static int getNotchHeightDimen(Context context) {
        // Same lookup pattern as getFringeHeight, under a different resource name.
        int resourceId = context.getResources().getIdentifier("notch_h", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Returns 0 when neither the window's cutout nor a vendor probe reports a notch.
     */
    public static int getTopInset(Activity activity) {
        boolean supported = isNotchSupported(activity);
        // Returning early gives devices without a notch 0 and skips the per-vendor lookups below.
        if (!supported) {
            return 0;
        }
        // Used as a lower bound for the two fixed-size vendor estimates below.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(activity);
        int top = 0;
        DisplayCutout displayCutout = getCutout(activity);
        if (displayCutout != null) {
            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                top = displayCutout.getSafeInsetTop();
            } else {
                // In landscape the notch sits on a side, so the non-zero side inset is taken: a
                // left inset of 0 and a right of 84 give 84.
                if (displayCutout.getSafeInsetLeft() == 0) {
                    top = displayCutout.getSafeInsetRight();
                } else {
                    top = displayCutout.getSafeInsetLeft();
                }
            }
        } else {
            // Each matching probe overwrites top, so on a device that matches several, the last
            // one in this order decides.
            if (hasMiuiNotch(activity)) {
                top = getNotchHeight(activity);
            }
            if (hasHuaweiNotch(activity)) {
                int[] notchSize = getHuaweiNotchSize(activity);
                top = notchSize[1];
            }
            if (hasFtNotch(activity)) {
                // 32dp in pixels, such as 96 at density 3.0, but never less than the status bar
                // height.
                top = dpToPx(activity, 32);
                if (top < statusBarHeight) {
                    top = statusBarHeight;
                }
            }
            if (hasOppoNotch(activity)) {
                // A fixed 80 pixels, raised to the status bar height when that is taller.
                top = 80;
                if (top < statusBarHeight) {
                    top = statusBarHeight;
                }
            }
            if (hasConfigNotch(activity)) {
                top = getNotchHeightDimen(activity);
            }
            if (hasFlymeFringe()) {
                top = getFringeHeight(activity);
            }
        }
        return top;
    }

    private static int getNotchHeight(Context context) {
        int result = 0;
        // Same resource lookup as getFringeHeight, under yet another dimension name.
        int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @SuppressLint("PrivateApi")
    private static boolean hasHuaweiNotch(Context context) {
        // Runs only on Huawei builds; any reflection failure leaves the result false.
        boolean ret = false;
        if (RomUtils.isHuawei()) {
            try {
                ClassLoader cl = context.getClassLoader();
                Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                ret = (boolean) get.invoke(HwNotchSizeUtil);
            } catch (Exception e) {
            }
        }
        return ret;
    }

    private static boolean hasConfigNotch(Context context) {
        // Lenovo only: reads a framework boolean resource, which is false when the resource is
        // absent.
        if (RomUtils.isLenovo()) {
            int resourceId = context.getResources().getIdentifier("config_screen_has_notch", "bool", "android");
            if (resourceId > 0) {
                return context.getResources().getBoolean(resourceId);
            }
        }
        return false;
    }

    private static boolean hasFlymeFringe() {
        // Meizu only: reads a static field through reflection; any exception, including a missing
        // class, gives false.
        if (RomUtils.isMeizu()) {
            try {
                Class FlymeFeature = Class.forName("flyme.config.FlymeFeature");
                Field mField = FlymeFeature.getDeclaredField("IS_FRINGE_DEVICE");
                Object o = mField.get(null);
                return (boolean) o;
            } catch (Exception e) {
            }
        }
        return false;
    }

    @SuppressLint("PrivateApi")
    private static boolean hasFtNotch(Context context) {
        boolean ret = false;
        // Vivo only: calls a feature query through reflection with the flag 0x00000020; failures
        // give false.
        if (RomUtils.isVivo()) {
            try {
                ClassLoader cl = context.getClassLoader();
                Class FtFeature = cl.loadClass("android.util.FtFeature");
                Method isFeatureSupport = FtFeature.getMethod("isFeatureSupport", int.class);
                ret = (boolean) isFeatureSupport.invoke(FtFeature, 0x00000020);
            } catch (Exception e) {
            }
        }
        return ret;
    }

    private static boolean hasOppoNotch(Context context) {
        // Oppo only: asks the package manager whether a named system feature is present.
        if (RomUtils.isOppo()) {
            try {
                return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
            } catch (Exception e) {
            }
        }
        return false;
    }

    @SuppressLint("PrivateApi")
    private static boolean hasMiuiNotch(Context context) {
        int result = 0;
        // Xiaomi only: reads an integer system property through reflection with a default of 0,
        // and reports a notch only when the value is exactly 1.
        if (RomUtils.isXiaomi()) {
            try {
                ClassLoader cl = context.getClassLoader();
                Class SystemProperties = cl.loadClass("android.os.SystemProperties");
                Method getInt = SystemProperties.getMethod("getInt", String.class, int.class);
                Object value = getInt.invoke(SystemProperties, "ro.miui.notch", 0);
                if (value != null) {
                    result = (int) value;
                }
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
            }
        }
        return result == 1;
    }

    private static boolean hasCutout(Activity activity) {
        return getCutout(activity) != null;
    }

    private static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // applyDimension returns a float, and the cast truncates it toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                displayMetrics);
    }

    /**
     * Needs a non-null activity with a window; the null checks cover only the decor view's insets
     * and cutout.
     */
    private static DisplayCutout getCutout(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        return getRootCutout(decorView);
    }

    /**
     * The platform cutout or any vendor probe counts; a null activity gives false.
     */
    public static boolean isNotchSupported(Activity activity) {
        boolean ex = false;
        if (activity != null) {
            // The || chain stops at the first probe that returns true, so finding a platform
            // cutout skips all the reflection probes.
            ex = hasCutout(activity) || hasMiuiNotch(activity) || hasHuaweiNotch(activity) || hasFtNotch(activity)
                    || hasOppoNotch(activity) || hasConfigNotch(activity) || hasFlymeFringe();
        }
        return ex;
    }

}
