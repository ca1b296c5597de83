/*
 * Checks a group of permissions at once, stopping at the first one not granted.
 */
package com.android.base.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * True only when every permission of the group is granted.
     */
    public static boolean hasPermission(Context context, String[] permissions) {
        // An empty array has nothing to fail, so it counts as granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
