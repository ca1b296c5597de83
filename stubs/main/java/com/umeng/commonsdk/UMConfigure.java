package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for an analytics service's start-up call: it is not rebuilt here and sends nothing.
 */
public class UMConfigure {
    /**
     * All arguments are ignored here, whereas the Umeng SDK's real UMConfigure.init starts that
     * SDK with the given app key and channel.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
