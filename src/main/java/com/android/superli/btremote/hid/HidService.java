/*
 * Drives a Bluetooth HID link from app events: EventBus subscribers turn touch, mouse, game pad,
 * key and function events into reports for HidBluetoothManager.sendReport, looking up KeyBean and
 * AcBean rows in LitePal by ID. Keyboard state lives in keyReport, which press and release events
 * for single keys and single-action functions change in place. Multi-action functions are instead
 * built in local buffers and queued on messageHandler with accumulated delays. Posted BtDevice
 * objects, receiver callbacks and HidConnectionEvent share currentDevice, set its state number and
 * repost it, which re-enters handleEvent(BtDevice). Timers that toggle the adapter, queued reports
 * and all registrations are cancelled in onDestroy.
 */
package com.android.superli.btremote.hid;

import log.LogUtils;

import permission.PermissionGroup.Permissions;

import app.bluetooth.hid.TouchReport;
import app.bluetooth.hid.BluetoothStateEvent;
import app.bluetooth.hid.HidConnectionEvent;
import app.bluetooth.hid.MouseReport;
import app.bluetooth.hid.HidBluetoothManager;
import app.bluetooth.hid.HidSupport;
import app.bluetooth.hid.GamePadReport;
import app.bluetooth.hid.BluetoothPermissionEvent;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.android.base.permissions.PermissionUtils;
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.AcBean;
import com.android.superli.btremote.bean.hid.BtDevice;
import com.android.superli.btremote.bean.hid.HidEventBean;
import com.android.superli.btremote.bean.hid.HidKeyBean;
import com.android.superli.btremote.bean.hid.KeyBean;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Foreground service that turns EventBus events into HID reports: type 1 touch and mouse, 2
 * keyboard, 3 two-byte code and value, 4 game pad.
 */
public class HidService extends Service {
    /**
     * Channel id and name used to create the notification channel in onCreate; createNotification
     * posts on the same id, so the foreground notification depends on that channel existing.
     */
    private String channelId = "channelId";
    private String channelName = "BtRemote";
    private NotificationManager notificationManager;
    private Handler enableHandler;
    private Runnable enableRunnable;
    private Handler restartHandler;
    private Runnable restartRunnable;
    /**
     * Device most recently posted as a BtDevice. The receiver listeners and the HidConnectionEvent
     * handler update its state in place and repost it, and each device-state update is skipped
     * while it is null.
     */
    private BtDevice currentDevice;
    private BleBroadcastReceiver bleReceiver;
    /**
     * Plays the timed press and release reports queued by sendSequence.
     */
    private MessageHandler messageHandler;
    // Keyboard report: byte 0 holds the modifiers, bytes 2-7 the pressed key codes.
    private byte[] keyReport;

    /**
     * Handlers and runnables are built once here so that onDestroy and handleEvent(BtDevice) can
     * cancel them by identity with removeCallbacks; the no-argument Handlers take the Looper of
     * the thread constructing the service.
     */
    public HidService() {
        enableHandler = new Handler();
        enableRunnable = new Runnable() {
            @Override
            public void run() {
                // On API 31+ without BLUETOOTH_CONNECT the toggle is skipped silently.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(HidService.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // enable() only reports whether the request was accepted; the actual change
                // arrives later through the STATE_CHANGED broadcast that bleReceiver is registered
                // for.
                boolean openBlue = BluetoothAdapter.getDefaultAdapter().enable();
                LogUtils.log("手动开启蓝牙:" + openBlue);
            }
        };
        restartHandler = new Handler();
        // Armed for 15 s by a bonded connect attempt in handleEvent(BtDevice) unless a BtDevice
        // post cancels it first; it turns the adapter off and schedules enableRunnable 2000 ms
        // later, so the adapter is power-cycled.
        restartRunnable = new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(HidService.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                ToastUtils.showLongRes(R.string.hid_restart_tip);

                boolean closeBlue = BluetoothAdapter.getDefaultAdapter().disable();
                enableHandler.postDelayed(enableRunnable, 2000);
                LogUtils.log("手动开启蓝牙:" + closeBlue);
            }
        };
        messageHandler = new MessageHandler();
        keyReport = new byte[8];
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only as a started foreground
        // service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Plays several actions as one timed script and acts only on state 1, so a release event for a
     * multi-action function sends nothing. Each key or text action queues a press report and an
     * all-zero release at the current delay; any other action type is a pause that pushes later
     * entries back.
     */
    private void sendSequence(int state, List<AcBean> beans) {
        if (state == 1) {
            // Drops keys held through sendAction or HidKeyBean; the queued reports are built in
            // local buffers and never read keyReport.
            clearKeyReport();
            int delay = 0;
            for (AcBean bean : beans) {
                byte keyCode;
                if (bean.type == 1 || bean.type == 2) {
                    // values holds keyID values joined by "&", e.g. "12&40" looks up two KeyBean
                    // rows and merges them into one chord.
                    String[] split = bean.values.split("&");
                    if (split != null && split.length > 0) {
                        byte[] new_key = new byte[8];
                        byte[] data = new byte[2];
                        boolean buttonDown = true;
                        int length = split.length;
                        for (int i = 0; i < length; i++) {

                            KeyBean key = LitePal.where("keyID=?", "" + split[i]).findFirst(KeyBean.class);
                            keyCode = key.values.byteValue();
                            // Key types 1 and 4 take a free key slot, 3 ORs into the modifier
                            // byte, and 2 and 5 fill the two-byte report 3; any other type adds
                            // nothing.
                            if (key.type == 1 || key.type == 4) {
                                addKeycodeTo(new_key, keyCode);
                            } else if (key.type == 3) {
                                addModifierTo(new_key, keyCode);
                            } else if (key.type == 2 || key.type == 5) {
                                int keyValue;
                                if (TextUtils.isEmpty(key.content)) {
                                    keyValue = 0;
                                } else {
                                    keyValue = Integer.parseInt(key.content);
                                }
                                data[0] = keyCode;
                                data[1] = (byte) keyValue;
                                // Once any key of type 2 or 5 appears, the whole chord is sent as
                                // report 3 and the keyboard bytes in new_key are not sent; with
                                // several such keys, the last one sets data.
                                buttonDown = false;
                            }
                        }
                        Message message = new Message();
                        message.what = 1;
                        if (buttonDown) {
                            message.obj = new_key;
                            message.arg1 = 2;
                            // Press and release are queued with the same delay, and messages due
                            // at the same time run in the order they were queued, so the release
                            // follows its press.
                            messageHandler.sendMessageDelayed(message, delay);
                            Message message1 = new Message();
                            message1.what = 1;
                            message1.arg1 = 2;
                            // A fresh all-zero 8-byte report releases every key and modifier of
                            // the chord.
                            message1.obj = new byte[8];
                            messageHandler.sendMessageDelayed(message1, delay);
                        } else {
                            message.obj = data;
                            message.arg1 = 3;
                            messageHandler.sendMessageDelayed(message, delay);
                            Message message1 = new Message();
                            message1.what = 1;
                            message1.arg1 = 3;
                            message1.obj = new byte[]{0, 0};
                            messageHandler.sendMessageDelayed(message1, delay);
                        }
                    }
                } else if (bean.type == 4) {
                    byte[] new_key = new byte[8];
                    String text = bean.values;
                    for (int i = 0; i < text.length(); i++) {
                        // new_key is reused for each letter, so it is zeroed before the next
                        // letter is built.
                        clearBuffer(new_key);
                        String letter = text.substring(i, i + 1);
                        // HidSupport supplies the modifier and key code for one character; typing
                        // "Ab" queues four reports at the same delay: A with its modifier,
                        // release, b, release.
                        byte modifier = HidSupport.getShiftModifier(letter);
                        keyCode = HidSupport.getHidKeyCode(letter);
                        addModifierTo(new_key, modifier);
                        addKeycodeTo(new_key, keyCode);
                        Message message = new Message();
                        message.what = 1;
                        // Each queued press gets its own copy; without the clone every queued
                        // message would share one array and carry the last letter typed.
                        message.obj = new_key.clone();
                        message.arg1 = 2;
                        messageHandler.sendMessageDelayed(message, delay);
                        Message message1 = new Message();
                        message1.what = 1;
                        message1.arg1 = 2;
                        message1.obj = new byte[8];
                        messageHandler.sendMessageDelayed(message1, delay);
                    }
                } else {
                    // A pause's values is a count: value 4 adds (4 + 1) * 100 = 500 ms, so every
                    // later press is queued 500 ms after the earlier ones; a non-numeric value
                    // makes parseInt throw.
                    int value = Integer.parseInt(bean.values);
                    delay += (value + 1) * 100;
                }
            }
        }
    }

    /**
     * Handles a function with a single action in real time: state 1 presses and state 2 releases,
     * both on the shared keyReport, so keys stay held between the two events and combine with keys
     * held through HidKeyBean.
     */
    private void sendAction(int state, AcBean bean) {

        if (state == 1) {
            byte keyCode;

            if (bean.type == 1 || bean.type == 2) {
                String[] split = bean.values.split("&");
                if (split != null && split.length > 0) {
                    byte[] data = new byte[2];
                    boolean buttonDown = true;
                    int length = split.length;
                    for (int i = 0; i < length; i++) {

                        KeyBean key = LitePal.where("keyID=?", "" + split[i]).findFirst(KeyBean.class);
                        keyCode = key.values.byteValue();
                        if (key.type == 1 || key.type == 4) {
                            // Unlike sendSequence, codes go into keyReport and stay there until
                            // the state 2 event removes them.
                            addKeycode(keyCode);
                        } else if (key.type == 3) {
                            pressModifier(keyCode);
                        } else if (key.type == 2 || key.type == 5) {
                            int keyValue;
                            if (TextUtils.isEmpty(key.content)) {
                                keyValue = 0;
                            } else {
                                keyValue = Integer.parseInt(key.content);
                            }

                            data[0] = keyCode;
                            data[1] = (byte) keyValue;
                            buttonDown = false;
                        }
                    }
                    // When a type 2 or 5 key is present only report 3 is sent, yet type 1, 3 and 4
                    // keys of the same action were still added to keyReport and go out with the
                    // next report 2.
                    if (buttonDown) {
                        HidBluetoothManager.getInstance().sendReport(2, keyReport);
                    } else {
                        HidBluetoothManager.getInstance().sendReport(3, data);
                    }
                }

            } else if (bean.type == 4) {

                String text = bean.values;
                for (int i = 0; i < text.length(); i++) {
                    // Each letter clears keyReport first, so typing text also drops keys held
                    // through other press events; every letter is sent as press and then empty
                    // release at once, with no delay.
                    clearKeyReport();
                    String letter = text.substring(i, i + 1);

                    byte modifier = HidSupport.getShiftModifier(letter);
                    keyCode = HidSupport.getHidKeyCode(letter);
                    pressModifier(modifier);
                    addKeycode(keyCode);
                    HidBluetoothManager.getInstance().sendReport(2, keyReport);
                    clearKeyReport();
                    HidBluetoothManager.getInstance().sendReport(2, keyReport);

                }

            }
        } else if (state == 2) {
            byte keyCode;
            // For a text action state 2 sends nothing, because each letter was already released
            // during state 1.
            if (bean.type == 1 || bean.type == 2) {
                String[] split = bean.values.split("&");
                if (split != null && split.length > 0) {
                    boolean buttonDown = true;
                    int length = split.length;
                    for (int i = 0; i < length; i++) {
                        KeyBean key = LitePal.where("keyID=?", "" + split[i]).findFirst(KeyBean.class);
                        keyCode = key.values.byteValue();
                        if (key.type == 1 || key.type == 4) {
                            // Release mirrors the press: codes and modifier bits leave keyReport
                            // and the remaining held keys are sent again, while a type 2 or 5 key
                            // sends the all-zero two-byte report instead.
                            removeKeycode(keyCode);
                        } else if (key.type == 3) {
                            releaseModifier(keyCode);
                        } else if (key.type == 2 || key.type == 5) {
                            buttonDown = false;
                        }
                    }
                    if (buttonDown) {
                        HidBluetoothManager.getInstance().sendReport(2, keyReport);
                    } else {
                        byte[] data = new byte[]{0, 0};
                        HidBluetoothManager.getInstance().sendReport(3, data);
                    }
                }

            }
        }
    }

    /**
     * The content text is empty, so the notification shows only the app name as its title.
     */
    private Notification createNotification() {
        Notification.Builder builder = (new Notification.Builder(this)).setContentTitle(this.getString(R.string.app_name)).setContentText("");
        return builder.setChannelId(this.channelId).build();
    }

    /**
     * Writes the code into the first zero slot among bytes 2-7: with slots [4, 5, 0, 0, 0, 0]
     * adding 6 fills byte 4. With all six slots taken the key is dropped without notice, and no
     * duplicate check is made, so pressing one code twice takes two slots.
     */
    public void addKeycode(byte keycode) {
        int i = 2;
        while (i < 8 && this.keyReport[i] != 0) {
            ++i;
        }

        if (i < 8) {
            this.keyReport[i] = keycode;
        }

    }

    /**
     * Same slot search as addKeycode but on the caller's buffer, which must be at least 8 bytes
     * long.
     */
    public void addKeycodeTo(byte[] key, byte keycode) {
        int i = 2;

        while (i < 8 && key[i] != 0) {
            ++i;
        }

        if (i < 8) {
            key[i] = keycode;
        }

    }

    /**
     * Removes each match by shifting later slots left and zeroing byte 7, so held keys stay packed
     * from byte 2: slots [4, 5, 6, 0, 0, 0] minus 5 become [4, 6, 0, 0, 0, 0]. After a shift the
     * loop moves on, so a duplicate shifted into the current slot is not checked again and stays
     * held.
     */
    public void removeKeycode(byte keycode) {
        for (int i = 2; i < 8; i++) {
            if (this.keyReport[i] == keycode) {
                for (int j = i; j < 7; j++) {
                    this.keyReport[j] = this.keyReport[j + 1];
                }
                this.keyReport[7] = 0;
            }
        }
    }

    /**
     * Completes the registration onCreate skipped: on API 31+ the HID manager is registered once
     * the Bluetooth permission group is granted; on older versions onCreate already registered it
     * and this event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(BluetoothPermissionEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (PermissionUtils.hasPermission(this, Permissions.BLUETOOTH)) {
                HidBluetoothManager.getInstance().register(this);
            }

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist before startForeground posts a notification on it.
        NotificationChannel mChannel = new NotificationChannel(this.channelId, this.channelName, NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(mChannel);
        // Promotes the service with notification id 1 on the channel just created; onDestroy
        // removes it through stopForeground(true).
        startForeground(1, this.createNotification());
        // EventBus throws when one subscriber registers twice, hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.bleReceiver = new BleBroadcastReceiver();
        // Connection callbacks move currentDevice to state 1, 2 or 3 and repost it; each repost
        // also reaches handleEvent(BtDevice) in this service, which cancels a pending restart.
        this.bleReceiver.setConnectListener(new BleBroadcastReceiver.ConnectionListener() {
            @Override
            public void onConnected(String mac) {

                if (currentDevice == null) {
                    return;
                }

                currentDevice.state = 2;
                EventBus.getDefault().post(currentDevice);

                // Bonding is checked again on connection; once bonded, the saved row for this mac
                // is replaced by one stamped with the current time and the HID connect is issued.
                boolean pair = HidBluetoothManager.getInstance().ensureBonded(mac);
                if (pair) {
                    LitePal.deleteAll(BtDevice.class, "mac=?", currentDevice.mac);

                    BtDevice newDevice = new BtDevice(currentDevice.icon, currentDevice.mac, currentDevice.name, currentDevice.signal, currentDevice.type, currentDevice.state, System.currentTimeMillis());
                    newDevice.save();

                    HidBluetoothManager.getInstance().connect(mac);
                }
            }

            @Override
            public void onConnecting(String mac) {

                if (currentDevice == null) {
                    return;
                }

                currentDevice.state = 1;
                EventBus.getDefault().post(currentDevice);
            }

            @Override
            public void onDisconnected(String mac) {
                if (currentDevice == null) {
                    return;
                }
                currentDevice.state = 3;
                EventBus.getDefault().post(currentDevice);
            }
        });
        // State callbacks post a BluetoothStateEvent for every adapter change, even when no device
        // is current.
        this.bleReceiver.setStateListener(new BleBroadcastReceiver.StateListener() {
            @Override
            public void onBluetoothOn() {
                // BluetoothStateEvent values: 1 enabling, 2 disabled, 3 disabling, 4 enabled.
                EventBus.getDefault().post(new BluetoothStateEvent(4));

                if (currentDevice == null) {
                    return;
                }

                // State 6 is the same value that HidConnectionEvent code 6 sets.
                currentDevice.state = 6;
                EventBus.getDefault().post(currentDevice);
            }

            @Override
            public void onBluetoothOff() {
                EventBus.getDefault().post(new BluetoothStateEvent(2));

                if (currentDevice == null) {
                    return;
                }

                // Reposting with state 0 sends the device back through handleEvent(BtDevice),
                // where state 0 calls ensureBonded and connect again and may arm the 15 s restart.
                currentDevice.state = 0;
                EventBus.getDefault().post(currentDevice);
            }

            @Override
            public void onBluetoothTurningOn() {
                EventBus.getDefault().post(new BluetoothStateEvent(1));
            }

            @Override
            public void onBluetoothTurningOff() {
                EventBus.getDefault().post(new BluetoothStateEvent(3));
            }
        });
        IntentFilter filter = new IntentFilter();
        // Literal broadcast action names for adapter, device bond, ACL link and input profile
        // changes that bleReceiver is registered for.
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        filter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
        filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        filter.addAction("android.bluetooth.input.profile.action.CONNECTION_STATE_CHANGED");
        this.registerReceiver(this.bleReceiver, filter);

        // On API 31+ registration waits for the Bluetooth permissions;
        // handleEvent(BluetoothPermissionEvent) retries it once they are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (PermissionUtils.hasPermission(this, Permissions.BLUETOOTH)) {
                HidBluetoothManager.getInstance().register(this);
            }

        } else {
            HidBluetoothManager.getInstance().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.stopForeground(true);
        // Drops every report still queued by sendSequence, so none is sent after the service ends.
        if (this.messageHandler != null) {
            this.messageHandler.removeMessages(1);
        }

        if (this.currentDevice != null) {
            // Closes the link to the last posted device and clears the reference.
            HidBluetoothManager.getInstance().disconnect(this.currentDevice.mac);
            this.currentDevice = null;
        }

        this.notificationManager.cancelAll();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (this.bleReceiver != null) {
            this.unregisterReceiver(this.bleReceiver);
        }

        // Pending restart and enable are cancelled so the adapter is not switched off or on after
        // the service is gone.
        if (this.restartHandler != null && this.restartRunnable != null) {
            this.restartHandler.removeCallbacks(this.restartRunnable);
        }

        if (this.enableHandler != null && this.enableRunnable != null) {
            this.enableHandler.removeCallbacks(this.enableRunnable);
        }

        HidBluetoothManager.getInstance().cancelPendingToggles();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Removing the app's task stops the service, which then runs the cleanup in onDestroy.
        stopSelf();
    }

    /**
     * Any BtDevice post, including the state changes this service posts itself, cancels the
     * pending restart, and the pending enable once the adapter is on. So the 15 s restart fires
     * only if no BtDevice is posted in that time. Only state 0 starts bonding and connecting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(BtDevice device) {
        // Without HID support the event is ignored entirely: currentDevice is not updated and no
        // timer is cancelled.
        if (!HidSupport.isBluetoothHidSupported()) {
            return;
        }

        if (this.restartHandler != null && this.restartRunnable != null) {
            this.restartHandler.removeCallbacks(this.restartRunnable);
        }

        // While the restart has the adapter off, the enable stays pending so Bluetooth comes back.
        if (this.enableHandler != null && this.enableRunnable != null && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            this.enableHandler.removeCallbacks(this.enableRunnable);
        }

        // Stored before the state check, so later callbacks and HidConnectionEvent act on this
        // device whatever its state.
        currentDevice = device;
        LogUtils.log(device.toString());

        if (device.state == 0) {
            boolean pair = HidBluetoothManager.getInstance().ensureBonded(device.mac);

            LogUtils.log("pair:" + pair);
            if (pair) {
                // Armed before connect; the state reposts from the receiver listeners or
                // HidConnectionEvent are what cancel it.
                restartHandler.postDelayed(restartRunnable, 15000);
                HidBluetoothManager.getInstance().connect(device.mac);
                return;
            } else {
                // When ensureBonded returns false no connect is issued here; the repost with state
                // 1 re-enters this handler and stops there. The connect then comes from
                // onConnected, which calls ensureBonded again and connects when it returns true.
                currentDevice.state = 1;
                EventBus.getDefault().post(currentDevice);
                return;
            }
        }

    }

    /**
     * Only events for the current device's mac count. Code 5 also replaces the saved row with a
     * fresh timestamp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(HidConnectionEvent event) {
        if (currentDevice == null) {
            return;
        }
        // Events for other addresses are dropped, so another device's HID state cannot overwrite
        // currentDevice.
        if (!event.address.equals(currentDevice.mac)) {
            return;
        }
        // Codes other than 4, 5 and 6 leave the state unchanged and post nothing.
        if (event.code == 4) {
            currentDevice.state = 4;
            EventBus.getDefault().post(currentDevice);
        } else if (event.code == 5) {
            currentDevice.state = 5;
            LitePal.deleteAll(BtDevice.class, "mac=?", currentDevice.mac);
            BtDevice newDevice = new BtDevice(currentDevice.icon, currentDevice.mac, currentDevice.name, currentDevice.signal, currentDevice.type, currentDevice.state, System.currentTimeMillis());
            newDevice.save();

            EventBus.getDefault().post(currentDevice);
        } else if (event.code == 6) {
            currentDevice.state = 6;
            EventBus.getDefault().post(currentDevice);
        }

    }

    /**
     * Game pad report 4: byte 0 bits are 1 B, 2 A, 4 Y, 8 X, so B plus X gives 0x09. The clearing
     * branches act on an already-zero byte. Bytes 1 and 2 keep only the low 8 bits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(GamePadReport pad) {
        byte[] report = new byte[3];
        if (pad.buttonB) {
            report[0] = (byte) (report[0] | 1);
        } else {
            report[0] = (byte) (report[0] & -2);
        }

        if (pad.buttonA) {
            report[0] = (byte) (report[0] | 2);
        } else {
            report[0] = (byte) (report[0] & -3);
        }

        if (pad.buttonY) {
            report[0] = (byte) (report[0] | 4);
        } else {
            report[0] = (byte) (report[0] & -5);
        }

        if (pad.buttonX) {
            report[0] = (byte) (report[0] | 8);
        } else {
            report[0] = (byte) (report[0] & -9);
        }

        // x = 200 is stored as the bit pattern 0xC8, which is -56 as a Java byte, and 300 wraps to
        // 44.
        report[1] = (byte) pad.x;
        report[2] = (byte) pad.y;
        HidBluetoothManager.getInstance().sendReport(4, report);
    }

    /**
     * Touch report id 1 with 6 bytes: byte 0 is 1 while touching and 0 on reset, byte 1 the touch
     * id, then x and y as 16-bit little-endian values; only x1 and y1 are used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(TouchReport touch) {
        byte[] report = new byte[6];
        if (touch.isReset) {
            // Reset sends the touch id with state 0 and zero coordinates.
            report[0] = 0;
            report[1] = (byte) touch.touchId;
            HidBluetoothManager.getInstance().sendReport(1, report);
        } else {
            int x = touch.x1;
            int y = touch.y1;
            report[0] = 1;
            report[1] = (byte) touch.touchId;
            // x = 1000 (0x03E8) puts 0xE8 in byte 2 and 0x03 in byte 3; bits above 15 are lost,
            // and y needs no mask because the byte cast keeps only bits 8-15 anyway.
            report[3] = (byte) (x >>> 8 & 255);
            report[2] = (byte) (x & 255);
            report[5] = (byte) (y >>> 8);
            report[4] = (byte) (y & 255);
            HidBluetoothManager.getInstance().sendReport(1, report);
        }
    }

    /**
     * Mouse input shares report id 1 with touch but uses 4 bytes: buttons, dx, dy and wheel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(MouseReport mouse) {

        byte[] report = new byte[4];
        boolean btn_left = mouse.left;
        boolean btn_right = mouse.right;
        boolean btn_middle = mouse.mid;
        int dx = mouse.dx;
        int dy = mouse.dy;
        int dw = mouse.wheel;
        // Clamping to [-127, 127] keeps the byte cast from wrapping: dx = 300 is sent as 127,
        // where a plain cast would give 44.
        if (dx > 127) {
            dx = 127;
        }

        if (dx < -127) {
            dx = -127;
        }

        if (dy > 127) {
            dy = 127;
        }

        if (dy < -127) {
            dy = -127;
        }

        if (dw > 127) {
            dw = 127;
        }

        if (dw < -127) {
            dw = -127;
        }

        // Button bits are 1 left, 2 right and 4 middle; each clearing branch works on a fresh zero
        // byte.
        if (btn_left) {
            report[0] = (byte) (report[0] | 1);
        } else {
            report[0] = (byte) (report[0] & -2);
        }

        if (btn_right) {
            report[0] = (byte) (report[0] | 2);
        } else {
            report[0] = (byte) (report[0] & -3);
        }

        if (btn_middle) {
            report[0] = (byte) (report[0] | 4);
        } else {
            report[0] = (byte) (report[0] & -5);
        }

        report[1] = (byte) dx;
        report[2] = (byte) dy;
        report[3] = (byte) dw;
        HidBluetoothManager.getInstance().sendReport(1, report);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(HidEventBean hidEventBean) {

        // State 3 cancels: held keys are cleared and queued sequence reports dropped, without
        // sending any report.
        if (hidEventBean.state == 3) {
            clearKeyReport();
            if (messageHandler != null) {
                messageHandler.removeMessages(1);
            }

        } else {
            // Loads all actions for funID and sorts them by AcBean's compareTo, so sequence steps
            // and pauses play in that order.
            List<AcBean> selectActions = LitePal.where("funID=?", "" + hidEventBean.funID).find(AcBean.class);
            if (selectActions == null || selectActions.size() < 1) {
                return;
            }
            Collections.sort(selectActions);
            // A single action gets live press and release handling; several go to sendSequence,
            // which plays only on press.
            if (selectActions.size() == 1) {
                sendAction(hidEventBean.state, selectActions.get(0));
                return;
            }

            sendSequence(hidEventBean.state, selectActions);
        }
    }

    /**
     * Single key events follow the same type rules as sendAction on keyReport, so keys pressed
     * here stay held until their state 2 event. A type outside 1 to 5 resends keyReport unchanged,
     * and states other than 1 and 2 do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(HidKeyBean hidKeyBean) {
        byte keyCode;
        KeyBean key;
        if (hidKeyBean.state == 1) {
            key = LitePal.where("keyID=?", "" + hidKeyBean.keyID).findFirst(KeyBean.class);
            keyCode = key.values.byteValue();
            boolean sendKeyReport = true;
            if (key.type == 1 || key.type == 4) {
                sendKeyReport = true;
                addKeycode(keyCode);
            } else if (key.type == 3) {
                sendKeyReport = true;
                pressModifier(keyCode);
            } else if (key.type == 2 || key.type == 5) {
                sendKeyReport = false;
            }

            if (sendKeyReport) {
                HidBluetoothManager.getInstance().sendReport(2, keyReport);
            } else {
                int keyValue;
                // content holds the second byte of report 3: empty gives 0, non-numeric text makes
                // parseInt throw, and 300 is sent as its low byte 44.
                if (TextUtils.isEmpty(key.content)) {
                    keyValue = 0;
                } else {
                    keyValue = Integer.parseInt(key.content);
                }

                byte[] data = new byte[2];
                data[0] = keyCode;
                data[1] = (byte) keyValue;
                HidBluetoothManager.getInstance().sendReport(3, data);
            }
        } else if (hidKeyBean.state == 2) {
            key = LitePal.where("keyID=?", "" + hidKeyBean.keyID).findFirst(KeyBean.class);
            keyCode = key.values.byteValue();
            boolean sendKeyReport = true;
            if (key.type == 1 || key.type == 4) {
                removeKeycode(keyCode);
            } else if (key.type == 3) {
                releaseModifier(keyCode);
            } else if (key.type == 2 || key.type == 5) {
                sendKeyReport = false;
            }

            if (sendKeyReport) {
                HidBluetoothManager.getInstance().sendReport(2, keyReport);
            } else {
                byte[] data = new byte[]{0, 0};
                HidBluetoothManager.getInstance().sendReport(3, data);
            }
        }
    }

    /**
     * Zeros the first 8 bytes; the buffer must have at least that many.
     */
    public void clearBuffer(byte[] key_buffer) {
        for (int i = 0; i < 8; i++) {
            key_buffer[i] = 0;
        }

    }

    /**
     * ORs bits into byte 0, so modifiers accumulate: 0x01 then 0x02 gives 0x03.
     */
    public void pressModifier(byte keycode) {
        keyReport[0] = (byte) (keyReport[0] | keycode);
    }

    public void addModifierTo(byte[] key, byte keycode) {
        key[0] = (byte) (key[0] | keycode);
    }

    public void clearKeyReport() {
        for (int i = 0; i < 8; i++) {
            keyReport[i] = 0;
        }
    }

    /**
     * Clears only the given bits: 0x03 with 0x01 released leaves 0x02, so other held modifiers
     * stay.
     */
    public void releaseModifier(byte keycode) {
        keyReport[0] = (byte) (keyReport[0] & ~keycode);
    }

    /**
     * Messages with what 1 are the only kind sent here; arg1 carries the report id (2 or 3) and
     * obj the report bytes, which are sent when the delay set by sendSequence ends.
     */
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                byte[] report = (byte[]) msg.obj;
                int type = msg.arg1;
                HidBluetoothManager.getInstance().sendReport(type, report);
            }

        }
    }
}
