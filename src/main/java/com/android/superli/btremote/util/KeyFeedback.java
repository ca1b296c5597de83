/*
 * Gives a key press its feedback: it always vibrates first, then looks up the key tone chosen in
 * AppSettings and plays it through one TonePlayer shared by all callers. The player is built
 * lazily from the first context passed in. tonePath records which sound the player holds, so a
 * tone is reloaded only when the choice changes.
 */
package com.android.superli.btremote.util;

import android.content.Context;

import com.android.superli.btremote.bean.KeyTone;

import app.core.AppSettings;
import audio.TonePlayer;
import device.VibrationUtils;

/**
 * Feedback of a key press on the other version's screens, as the settings ask: the key vibration
 * and the chosen key tone.
 */
public class KeyFeedback {
    private static TonePlayer tonePlayer;
    private static String tonePath;

    public static void play(Context context) {
        VibrationUtils.vibrate();
        KeyTone tone = AppSettings.findKeyTone(AppSettings.getKeySound());
        // An id of -1 marks the no-sound choice, so only the vibration happens.
        if (tone.id == -1) {
            return;
        }
        if (tonePlayer == null) {
            tonePlayer = new TonePlayer(context);
        }
        // A new tone is loaded and played once ready; the same tone plays at once.
        if (tone.path.equals(tonePath)) {
            tonePlayer.play();
        } else {
            tonePath = tone.path;
            tonePlayer.load(tonePath, true);
        }
    }
}
