/*
 * Fetches the update log from the server, tagged with the activity, and parses the body as a JSON
 * array of UpdateLog entries. Only the first entry's version name is compared with the running
 * app's through isNewer. When that version is higher, a confirm dialog naming it appears. A failed
 * request shows nothing.
 */
package com.android.superli.btremote.utils;

import android.app.Activity;

import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.UpdateLog;

import net.rentarex.ActivityAwareCallback;

import java.util.List;

import app.ui.dialogs.ConfirmDialogBuilder;
import device.DeviceInfo;
import http.AppContext;
import http.HttpResponse;
import json.JsonUtils;

/**
 * Tells the user when the server's update log names a newer version than the one running.
 */
public class AppUpdateUtils {
    public static void checkUpdate(final Activity activity) {
        AppContext.get("http://203.0.113.10:90/app/updatelog")
                .tag(activity)
                .execute(new ActivityAwareCallback(activity) {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        List<UpdateLog> logs = JsonUtils.parseArray(response.getBody(), UpdateLog.class);
                        // Nothing is shown when the log is missing or empty, or when its first
                        // entry is not newer; an equal version counts as not newer.
                        if (logs == null || logs.isEmpty() || !isNewer(logs.get(0).versionname, DeviceInfo.getAppVersionName())) {
                            return;
                        }
                        new ConfirmDialogBuilder(activity)
                                .setTitle(activity.getString(R.string.new_version_tip))
                                .setMessage(String.format(activity.getString(R.string.newly_version), logs.get(0).versionname))
                                .show();
                    }

                    @Override
                    public void onFailure(HttpResponse<String> response) {
                    }
                });
    }

    /** Compares dotted version names part by part, e.g. 1.10 is newer than 1.9. */
    static boolean isNewer(String latest, String current) {
        String[] a = latest.split("\\.");
        String[] b = current.split("\\.");
        // Missing parts count as 0, so "1.2" and "1.2.0" are equal and give false. For "1.10"
        // against "1.9", part 0 ties at 1 and part 1 gives 10 > 9, so true, where a plain string
        // comparison would rank it lower.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }
}
