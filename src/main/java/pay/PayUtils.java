/*
 * Checks through the PackageManager whether the two payment apps are installed, and starts one of
 * them with a payment code. Alipay comes first: when present it is opened on a URI carrying the
 * code. Otherwise the code goes to WeChat as shared plain text. Both intents are bound to one
 * package with setPackage, so no app chooser appears.
 */
package pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Pay by code: finds the payment apps through the PackageManager and hands the code to one of them.
 */
public class PayUtils {
    private static final String WECHAT = "com.tencent.mm";
    private static final String ALIPAY = "com.eg.android.AlipayGphone";

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is the only way this returns false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, WECHAT);
    }

    public static boolean isAlipayInstalled(Context context) {
        return isInstalled(context, ALIPAY);
    }

    /**
     * Alipay opens the code as a scanned payment code; otherwise the code is sent to WeChat as text.
     */
    public static void payWithCode(Activity activity, String code) {
        Intent intent;
        if (isAlipayInstalled(activity)) {
            // Uri.encode keeps characters such as & or = in the code from splitting the query
            // string.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + Uri.encode(code)));
            intent.setPackage(ALIPAY);
        } else {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, code);
            intent.setPackage(WECHAT);
        }
        activity.startActivity(intent);
    }
}
