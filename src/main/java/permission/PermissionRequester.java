/*
 * Default methods for starting a permission request and passing its result to a
 * PermissionListener. The request goes through PermissionFragment, which receives this requester
 * as well as the listener. Both notify methods do nothing when the listener is null.
 */
package permission;

import android.app.Activity;

import com.android.base.permissions.PermissionFragment;

import java.util.ArrayList;
import java.util.List;

public interface PermissionRequester {
    default void notifyGranted(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean all, PermissionListener permissionListener) {
        if (permissionListener == null) {
            return;
        }
        permissionListener.onGranted(grantedPermissions, all);
    }

    default void notifyDenied(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean never, PermissionListener permissionListener) {
        if (permissionListener == null) {
            return;
        }
        permissionListener.onDenied(deniedPermissions, never);
    }

    default void requestPermissions(Activity activity, PermissionListener permissionListener, List<String> permissions) {
        // Wraps the permissions in a new ArrayList, so the fragment works on its own list.
        PermissionFragment.beginRequest(activity, new ArrayList<>(permissions), this, permissionListener);
    }
}
