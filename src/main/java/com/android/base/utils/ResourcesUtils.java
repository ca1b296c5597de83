/*
 * Reaches the base context's resources, skipping any override in the wrapper itself.
 */
package com.android.base.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

public class ResourcesUtils {
    /**
     * The resources of the context underneath a wrapper; called from an activity's own
     * getResources, so it must not call that again.
     */
    public static Resources getResources(Context context) {
        if (context instanceof ContextWrapper) {
            // Only one level is unwrapped; a base that is itself a wrapper answers through its own
            // getResources.
            return ((ContextWrapper) context).getBaseContext().getResources();
        }
        // Contexts that are not wrappers fall back to their own resources.
        return context.getResources();
    }
}
