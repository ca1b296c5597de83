/*
 * Asks PayUtils whether WeChat's package is installed, and opens WeChat through the launch intent
 * the PackageManager returns for that package.
 */
package wechat;

import android.app.Activity;

import pay.PayUtils;

/**
 * Opens WeChat, when it is installed.
 */
public class WeixinHelper {

    public static boolean isWeixinInstalled(Activity activity) {
        return PayUtils.isWeChatInstalled(activity);
    }

    public static void openWeixin(Activity activity) {
        activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
    }
}
