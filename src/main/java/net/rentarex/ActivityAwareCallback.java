/*
 * Adds a progress indicator to the JSON callback, tied to the activity given at construction: it
 * is shown when a request starts and dismissed when it finishes.
 */
package net.rentarex;

import progress.ProgressIndicator;

import request.Request;

import android.app.Activity;

public abstract class ActivityAwareCallback extends BaseJsonCallback {

    private ProgressIndicator progressIndicator;

    public ActivityAwareCallback(final Activity activity) {
        progressIndicator = new ProgressIndicator(activity);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (progressIndicator != null) {
            progressIndicator.dismiss();
        }
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        // Super runs first, so the parameters are already packed before the indicator appears.
        super.onStart(request);
        if (progressIndicator != null) {
            progressIndicator.show();
        }
    }
}
