/*
 * Turns key and pointer actions into events posted on the default EventBus, which HidService
 * receives after init starts it as a foreground service. Keys travel as keyIDs given as decimal
 * strings, with state 1 for press and 2 for release. Mouse button state lives in static flags.
 * Each button press or release sends a full report with zero motion that carries every button's
 * current state.
 */
package com.android.superli.btremote.hid;

import android.content.Context;
import android.content.Intent;

import com.android.superli.btremote.bean.hid.HidKeyBean;
import com.android.superli.btremote.config.RemoteApplication;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import app.bluetooth.hid.MouseReport;

/**
 * The other version's sender on this program's HID path: a key (a keyID of the key table) goes
 * to HidService as a HidKeyBean, the pointer as a MouseReport.
 */
public class HidSender {
    /**
     * One daemon timer runs all scheduled clicks one after another. Being a daemon, it does not
     * keep the process alive.
     */
    private static final Timer timer = new Timer(true);
    /**
     * The buttons currently held, as reported by sendButtons.
     */
    private static boolean left, right, middle;

    /**
     * Starts HidService, which registers the phone as a HID device and sends the reports.
     */
    public static void init() {
        Context context = RemoteApplication.instance;
        // startForegroundService needs API 26 or higher.
        context.startForegroundService(new Intent(context, HidService.class));
    }

    public static void keyDown(String key) {
        // Long.parseLong throws NumberFormatException for a non-numeric key. For example, "41"
        // posts keyID 41 with state 1.
        EventBus.getDefault().post(new HidKeyBean(Long.parseLong(key), 1));
    }

    public static void keyUp(String key) {
        EventBus.getDefault().post(new HidKeyBean(Long.parseLong(key), 2));
    }

    /**
     * The button parameters shadow the static flags, so this report uses only the arguments and
     * leaves the held flags unchanged.
     */
    public static void sendMouse(int dx, int dy, int wheel, boolean left, boolean right, boolean middle) {
        MouseReport report = new MouseReport();
        report.dx = dx;
        report.dy = dy;
        report.wheel = wheel;
        report.left = left;
        report.right = right;
        report.mid = middle;
        EventBus.getDefault().post(report);
    }

    private static void sendButtons() {
        // For example, pressLeft followed by pressRight sends a report with both left and right
        // true.
        sendMouse(0, 0, 0, left, right, middle);
    }

    public static void pressLeft() {
        left = true;
        sendButtons();
    }

    public static void releaseLeft() {
        left = false;
        sendButtons();
    }

    public static void pressRight() {
        right = true;
        sendButtons();
    }

    public static void releaseRight() {
        right = false;
        sendButtons();
    }

    public static void pressMiddle() {
        middle = true;
        sendButtons();
    }

    public static void releaseMiddle() {
        middle = false;
        sendButtons();
    }

    /**
     * A left click (press and release) after the delay, unless the returned task is cancelled first.
     */
    public static TimerTask scheduleLeftClick(int delayMs) {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread and posts two reports back to back, the first with left
                // down and the second with left up.
                pressLeft();
                releaseLeft();
            }
        };
        timer.schedule(task, delayMs);
        return task;
    }
}
