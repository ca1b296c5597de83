/*
 * Holds Android runtime permission names as constant string arrays, grouped by category, so that
 * related permissions can be requested together. The outer class only provides a namespace.
 */
package permission;

public final class PermissionGroup {

    public static final class Permissions {
        public static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        public static final String[] CALENDAR = {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
        public static final String[] CONTACTS = {"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.GET_ACCOUNTS"};
        public static final String[] SENSORS = {"android.permission.BODY_SENSORS", "android.permission.ACTIVITY_RECOGNITION"};
        public static final String[] BLUETOOTH = {"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE"};
    }

    /**
     * The private constructor stops anyone from creating an instance of a constants-only holder.
     */
    private PermissionGroup() {
    }
}
