package progress;

import android.app.Activity;
import android.app.ProgressDialog;

/** Stands in for the OkGo-style HTTP client's progress dialog (not served by any registry). */
public class ProgressIndicator {
    private final ProgressDialog dialog;

    public ProgressIndicator(Activity activity) {
        dialog = new ProgressDialog(activity);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
