/*
 * Checks and requests runtime permissions. with creates a fresh helper per request, permission
 * calls add names to its list in order, and request passes that list and the listener on.
 * isGranted and startPermissionActivity are static and need no helper.
 */
package com.android.base.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permission.PermissionGroup;
import permission.PermissionListener;
import permission.PermissionRequester;

/**
 * Runtime permissions: isGranted checks, with(activity).permission(...).request(listener) asks the
 * system through a PermissionFragment and reports to the listener.
 */
public class PermissionHelper implements PermissionRequester {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The Bluetooth scan/connect/advertise permissions came with Android 12; earlier systems grant
     * what they stand for at install, so there they count as granted.
     */
    public static boolean isGranted(Context context, String... permissions) {
        // Arrays.equals needs the same names in the same order, so a subset or a reordering of the
        // Bluetooth group is checked normally even on older systems.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && Arrays.equals(permissions, PermissionGroup.Permissions.BLUETOOTH)) {
            return true;
        }
        return PermissionUtils.hasPermission(context, permissions);
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper permission(String... permissions) {
        // Names add up over calls, duplicates included; each with call starts from an empty list.
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(PermissionListener listener) {
        // Inherited from PermissionRequester; it receives this helper's collected list and the
        // listener.
        requestPermissions(activity, listener, permissions);
    }

    /**
     * The app's page in the system settings, where permissions denied for good are granted by hand.
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        // A package: URI with the app's own name opens that app's detail page.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
