package permission;

import java.util.List;

public interface PermissionListener {
    /**
     * Denials are ignored unless overridden; onGranted must be implemented.
     */
    default void onDenied(List<String> list, boolean z) {
    }

    void onGranted(List<String> list, boolean z);
}
