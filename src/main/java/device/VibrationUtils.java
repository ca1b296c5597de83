/*
 * Turns the key vibration setting from AppSettings into one short vibration. Level 0 skips it,
 * levels 1 to 5 map to 50 to 250 in steps of 50, and any other level maps to 0.
 */
package device;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.android.base.utils.Utils;

import app.core.AppSettings;

public class VibrationUtils {

    public static void vibrate() {
        int vibrationTime;
        int vibrationLevel = AppSettings.getKeyVibration();
        if (vibrationLevel == 0) {
            return;
        } else if (vibrationLevel == 1) {
            vibrationTime = 50;
        } else if (vibrationLevel == 2) {
            vibrationTime = 100;
        } else if (vibrationLevel == 3) {
            vibrationTime = 150;
        } else if (vibrationLevel == 4) {
            vibrationTime = 200;
        } else if (vibrationLevel == 5) {
            vibrationTime = 250;
        } else {
            vibrationTime = 0;
        }
        Vibrator vibrator = (Vibrator) Utils.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        long duration = 100;
        // with amplitude control the level sets the strength, otherwise it sets the duration
        int amplitude = vibrationTime;
        // With amplitude control, level 3 gives a 100 ms pulse at amplitude 150. Without it, the
        // same level gives a 150 ms pulse at the default strength.
        if (!vibrator.hasAmplitudeControl()) {
            duration = vibrationTime;
            amplitude = VibrationEffect.DEFAULT_AMPLITUDE;
        }
        vibrator.vibrate(VibrationEffect.createOneShot(duration, amplitude));
    }

}
