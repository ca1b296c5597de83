package permission;

import java.util.List;

/**
 * Callback for permission results; onDenied defaults to a no-op, so implementers need only
 * onGranted.
 */
public interface PermissionListener {
    default void onDenied(List<String> permissions, boolean never) {
    }

    void onGranted(List<String> permissions, boolean all);
}
