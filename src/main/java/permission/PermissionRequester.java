package permission;

import android.app.Activity;

import com.android.base.permissions.PermissionFragment;

import java.util.ArrayList;
import java.util.List;

public interface PermissionRequester {
    /**
     * Only the second list and the flag reach the listener. A null listener is skipped silently.
     */
    default void notifyGranted(Activity activity, List<String> list, List<String> list2, boolean z, PermissionListener permissionListener) {
        if (permissionListener == null) {
            return;
        }
        permissionListener.onGranted(list2, z);
    }

    default void notifyDenied(Activity activity, List<String> list, List<String> list2, boolean z, PermissionListener permissionListener) {
        if (permissionListener == null) {
            return;
        }
        permissionListener.onDenied(list2, z);
    }

    default void requestPermissions(Activity activity, PermissionListener permissionListener, List<String> list) {
        // The list is copied, so later caller changes do not alter the request.
        PermissionFragment.beginRequest(activity, new ArrayList<>(list), this, permissionListener);
    }
}
