/*
 * Resolves a string resource id through the shared context from Utils.
 */
package device;

import com.android.base.utils.Utils;

public class ResourceUtils {
    public static String getString(int resId) {
        return Utils.getContext().getString(resId);
    }
}
