/*
 * A command-line run of the app for a person to watch. main starts the backend server, runs this
 * class's single test through JUnitCore so that Robolectric's runner builds the Android
 * environment, then stops the server and exits. The test launches the manifest's launcher activity
 * and prints its visible texts. If the latest dialog has a confirm button, it clicks that button
 * and prints the activity started next.
 */
package com.android.superli.btremote.run;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import hidhost.ShadowBluetoothHidDevice;
import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test): starts the stand-in backend, then the app from the manifest's
 * launcher activity under Robolectric with the HID host stand-in, prints what the screen shows,
 * agrees to the consent dialog and prints the screen it leads to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBluetoothHidDevice.class)
public class RunApp {
    /** Held here, as the logging framework keeps its loggers only weakly. */
    private static final java.util.logging.Logger HTTP_LOG = java.util.logging.Logger.getLogger("btremote");

    /**
     * Order matters here: the server is up before any activity is built and is stopped only after
     * the run. Failures are printed as stack traces. System.exit returns 0 or 1 and ends the JVM
     * even if other threads are still alive.
     */
    public static void main(String[] args) throws Exception {
        // the HTTP client logs every request body; the start prints the screens only
        HTTP_LOG.setLevel(java.util.logging.Level.WARNING);
        BackendServer server = BackendServer.start();
        Result result = JUnitCore.runClasses(RunApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        ShadowBluetoothHidDevice.install();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher activity, so the run follows
        // whichever class is declared there.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        show(splash);
        // With no dialog, or a dialog lacking click_confirm, agree is null and only the first
        // screen is printed.
        View agree = ShadowDialog.getLatestDialog() == null ? null
                : ShadowDialog.getLatestDialog().findViewById(com.android.superli.btremote.R.id.click_confirm);
        if (agree != null) {
            agree.performClick();
            Intent next = shadowOf(splash).getNextStartedActivity();
            show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get());
        }
    }

    private static void show(Activity activity) {
        // Runs pending main-looper work first, so that text set by posted tasks is in the views
        // before they are printed.
        ShadowLooper.idleMainLooper();
        System.out.println("== " + activity.getClass().getSimpleName());
        dump(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  == dialog");
            dump(dialog.getWindow().getDecorView(), "    ");
        }
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE hides its whole subtree, and
     * only TextViews that hold text are printed. The indent never grows, so each screen prints as
     * a flat list.
     */
    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
