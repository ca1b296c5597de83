/*
 * Lists Bluetooth devices and starts the connection to the one the user taps, then moves to
 * MainActivity on success. onStart checks the hardware and that Bluetooth is on, and reloads
 * bonded devices. It then registers one receiver for found devices and discovery-finished
 * broadcasts, and starts discovery once location permission is held. addDevice merges every source
 * into the shared devices list by address. A tap writes the address into
 * BtPairingManager.currentAddress, which pairTask reads later, and arms the pair task and the
 * timeout. handleEvent cancels those timers or falls back to the failure dialog. Discovery and
 * event-bus membership are tied to pause and resume.
 */
package com.android.superli.btremote.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.permissions.PermissionHelper;
import com.android.base.utils.ActivityLauncher;
import com.android.base.mvp.XActivity;
import com.android.superli.btremote.BleScanHelper;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.MBluetoothDevice;
import com.android.superli.btremote.hid.BtPairingManager;
import com.android.superli.btremote.ui.adapter.BleDeviceAdpter;
import com.android.superli.btremote.ui.views.dialog.ConfirmDialog;
import com.android.base.utils.PreferenceUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.bluetooth.hid.HidConnectionEvent;
import permission.PermissionListener;

/**
 * Device list screen. It shows bonded devices first, then keeps classic discovery running. A tap
 * connects or pairs, then waits for the connection's HidConnectionEvent and gives up after 20 s.
 */
public class ScanActivity extends XActivity implements View.OnClickListener {

    /**
     * Set in onStart. It stays null when there is no default adapter, which is why startDiscovery
     * and stopDiscovery check it.
     */
    private BluetoothAdapter bluetoothAdapter;

    private RecyclerView deviceList;

    private BleDeviceAdpter deviceAdapter;

    /**
     * Rows for the list, handed to the adapter in bindUI. It is changed only by addDevice and by
     * onStart's clear, and each change is followed by notifyDataSetChanged.
     */
    private List<MBluetoothDevice> devices;

    /**
     * Created in bindUI. A tap calls stopScanning on it, while the timeout, handleEvent and
     * onDestroy call stop.
     */
    private BleScanHelper scanHelper;

    /**
     * Each dialog field is built on first use and then reused, so its message and buttons are set
     * only once.
     */
    private ConfirmDialog locationDialog;

    private ConfirmDialog connectFailedDialog;

    private ConfirmDialog startFailedDialog;

    private ConfirmDialog bluetoothOffDialog;

    /**
     * Set only after both registerReceiver calls in onStart have run. onStart returns early when
     * Bluetooth is missing or off, and unregistering a receiver that was never registered throws,
     * so onDestroy checks this flag.
     */
    private boolean receiverRegistered;
    /**
     * These handlers use the no-argument constructor while the activity is being constructed on
     * the main thread. So all three tasks run on the main looper and may touch views.
     */
    private Handler discoveryHandler = new Handler();
    private Runnable startDiscoveryTask = new Runnable() {
        @Override
        public void run() {
            startDiscovery();
        }
    };
    private Handler timeoutHandler = new Handler();
    /**
     * Runs 20 s after the latest tap unless an event with code 5 or 6 removes it first. It stops
     * the scanner and shows the connect-failed dialog, whose button closes the screen.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (scanHelper != null) {
                scanHelper.stop();
            }
            showConnectFailedDialog();
        }
    };
    private Handler pairHandler = new Handler();
    /**
     * Runs 5 s after the latest tap. It reads BtPairingManager.currentAddress when it runs instead
     * of capturing the address, so after several taps it acts on the last device tapped. A paired
     * device is asked to connect; an unpaired one starts pairing with this activity as context.
     */
    private Runnable pairTask = new Runnable() {
        @Override
        public void run() {
            String address = BtPairingManager.currentAddress;
            boolean isPair = BtPairingManager.isPaired(address);
            if (isPair) {
                BtPairingManager.connect(address);
            } else {
                BtPairingManager.pair(ScanActivity.this);
            }
        }
    };
    private BroadcastReceiver deviceFoundReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (action.equals(BluetoothDevice.ACTION_FOUND))
            {
                // A found device that is already bonded gets type 1, the same as the bonded
                // devices loaded in onStart. Duplicates by address are dropped in addDevice.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                MBluetoothDevice dev = new MBluetoothDevice();
                dev.mBluetoothDevice = device;
                if (device.getBondState() == BluetoothDevice.BOND_BONDED)
                {
                    dev.type = 1;
                } else
                {
                    dev.type = 0;
                }
                addDevice(dev);
            } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                // Discovery is restarted 5 s after each finish while the screen is resumed, so the
                // finish that stopDiscovery causes on pause queues none. stopDiscovery and
                // startDiscovery both remove this pending restart.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    discoveryHandler.postDelayed(startDiscoveryTask, 5000);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(deviceFoundReceiver);
        }
        if (scanHelper != null) {
            scanHelper.stop();
        }
        if (startFailedDialog != null) {
            startFailedDialog.dismiss();
        }
        if (connectFailedDialog != null) {
            connectFailedDialog.dismiss();
        }
        if (discoveryHandler != null && startDiscoveryTask != null)
        {
            discoveryHandler.removeCallbacks(startDiscoveryTask);
        }
        if (timeoutHandler != null && timeoutTask != null)
        {
            timeoutHandler.removeCallbacks(timeoutTask);
        }
        if (pairHandler != null && pairTask != null)
        {
            pairHandler.removeCallbacks(pairTask);
        }
    }
    
    /**
     * Matches on MAC address, so a device that is both bonded and discovered, or reported more
     * than once, is listed only once with its first type. A new entry re-sorts the whole list by
     * MBluetoothDevice's natural order and redraws every row. A duplicate leaves the list and the
     * adapter untouched.
     */
    private void addDevice(MBluetoothDevice dev) {
        boolean alreadyListed = false;
        for ( MBluetoothDevice deviceItem : devices)
        {
            if (deviceItem.mBluetoothDevice.getAddress().equals(dev.mBluetoothDevice.getAddress()))
            {
                alreadyListed = true;
            }
        }
        if (!alreadyListed)
        {
            devices.add(dev);
            Collections.sort(devices);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    private void showLocationPermissionDialog() {
        // Built once. The negative button finishes the screen and the positive button requests the
        // permission. The dialog stays open until onGranted dismisses it.
        if (locationDialog == null) {
            locationDialog = new ConfirmDialog(this);
            locationDialog.build();
            locationDialog.setMessage("\u84dd\u7259\u626b\u63cf\u9700\u8981\u83b7\u53d6\u624b\u673a\u5b9a\u4f4d\u6743\u9650\uff0c\u624d\u53ef\u53d1\u73b0\u9644\u8fd1\u7684\u8bbe\u5907\uff0c\u662f\u5426\u540c\u610f\u83b7\u53d6\u6743\u9650");
            locationDialog.setNegativeButton("\u4e0d\u540c\u610f\uff0c\u9000\u51fa", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            locationDialog.setPositiveButton("\u540c\u610f", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestLocationPermission();
                }
            });
        }
        locationDialog.show();
    }

    private void stopDiscovery()
    {
        // The queued restart is removed before the early returns. So even with no adapter, or no
        // discovery running, no restart is left waiting.
        discoveryHandler.removeCallbacks(startDiscoveryTask);
        if (bluetoothAdapter == null)
        {
            return;
        }
        if ( !bluetoothAdapter.isDiscovering() )
        {
            return;
        }
        bluetoothAdapter.cancelDiscovery();//停止蓝牙设备扫描
    }

    private void requestLocationPermission() {
        // Only ACCESS_FINE_LOCATION is requested. On grant, discovery starts at once. On denial, a
        // new dialog is built each time, and its positive button finishes the screen. If the user
        // chose not to be asked again, a negative button is added that opens the permission
        // settings through PermissionHelper.
        PermissionHelper permissionRequest = PermissionHelper.with(this);
        permissionRequest.permission(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionRequest.request(new PermissionListener() {
                    @Override
                    public void onGranted(List<String> permissions, boolean isAll) {
                        if (locationDialog != null) {
                            locationDialog.dismiss();
                        }
                        startDiscovery();
                    }
                    @Override
                    public void onDenied(final List<String> permissions, boolean doNotAskAgain) {
                        String messagePermissions = "\u5f88\u62b1\u6b49\uff0c\u7531\u4e8e\u6ca1\u6709\u83b7\u53d6\u5230\u5b9a\u4f4d\u6743\u9650\uff0c\u6240\u4ee5\u65e0\u6cd5\u53d1\u73b0\u9644\u8fd1\u84dd\u7259\u8bbe\u5907, APP\u529f\u80fd\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528\u3002";
                        if (doNotAskAgain) {
                            messagePermissions = messagePermissions + "(\u4f60\u5df2\u7ecf\u6c38\u4e45\u62d2\u7edd\u6743\u9650\uff0c\u6fc0\u6d3b\u9700\u8981\u8df3\u8f6c\u5230\u5e94\u7528\u6743\u9650\u7cfb\u7edf\u8bbe\u7f6e\u9875\u9762\uff0c\u624b\u52a8\u6388\u6743)";
                        }
                        ConfirmDialog dialog = new ConfirmDialog(ScanActivity.this);
                        dialog.build();
                        dialog.setMessage(messagePermissions);
                        dialog.setPositiveButton("\u5df2\u77e5\u6089,\u9000\u51faAPP", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ScanActivity.this.finish();
                            }
                        });
                        if (doNotAskAgain) {
                            dialog.setNegativeButton("\u624b\u52a8\u6388\u6743", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    PermissionHelper.startPermissionActivity(ScanActivity.this, permissions);
                                }
                            });
                        }
                        dialog.show();
                    }
                });
    }

    /**
     * Shown by the 20 s timeout and by an event with code 6. It is built once, and its only button
     * finishes the screen.
     */
    private void showConnectFailedDialog() {
        if (connectFailedDialog == null) {
            connectFailedDialog = new ConfirmDialog(this);
            connectFailedDialog.build();
            connectFailedDialog.setMessage("蓝牙连接失败了吧？请确认被连接的设备是否已经开启蓝牙，然后重启APP重新连接，哈哈");
            connectFailedDialog.setPositiveButton("\u5df2\u77e5\u6089", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        connectFailedDialog.show();
    }

    /**
     * Used by onStart when the device lacks the Bluetooth feature or has no default adapter. Its
     * button finishes the screen.
     */
    private void showStartFailedDialog() {
        if (startFailedDialog == null) {
            startFailedDialog = new ConfirmDialog(this);
            startFailedDialog.build();
            startFailedDialog.setMessage("\u5f88\u62b1\u6b49\uff0c\u542f\u52a8\u5931\u8d25,\u53ef\u91cd\u8bd5\u91cd\u542f");
            startFailedDialog.setPositiveButton("\u5df2\u77e5\u6089", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        startFailedDialog.show();
    }

    /**
     * The positive button opens the system Bluetooth settings without finishing this screen.
     * Coming back from settings runs onStart again, which repeats the enabled check. If Bluetooth
     * is on by then, onStart loads devices and starts discovery.
     */
    private void showBluetoothDisabledDialog() {
        if (bluetoothOffDialog == null) {
            bluetoothOffDialog = new ConfirmDialog(this);
            bluetoothOffDialog.build();
            bluetoothOffDialog.setMessage("\u4f60\u7684\u624b\u673a\u8fd8\u672a\u5f00\u542f\u84dd\u7259\uff0c\u8bf7\u524d\u5f80\u5f00\u542f\u84dd\u7259");
            bluetoothOffDialog.setNegativeButton("\u4e0d\u5f00\u542f\uff0c\u9000\u51fa", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            bluetoothOffDialog.setPositiveButton("\u5f00\u542f\u84dd\u7259", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    startActivity(intent);
                }
            });
        }
        bluetoothOffDialog.show();
    }
    private void startDiscovery()
    {
        // Clears any queued restart first, so a direct call does not leave a second start waiting
        // on the handler. A discovery that is already running is left alone, not restarted.
        discoveryHandler.removeCallbacks(startDiscoveryTask);
        if (bluetoothAdapter == null)
        {
            return;
        }
        if (bluetoothAdapter.isDiscovering() )
        {
            return;
        }
        bluetoothAdapter.startDiscovery();//开启蓝牙设备扫描
    }


    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // "frist" stays "0" until the intro has been launched once; it is set to "1" straight
        // after, so the intro shows only on first run. A String, as MainActivity writes it.
        boolean mIsFrist = PreferenceUtils.get("frist", "0").equals("0");
        // Cast to int, so the preference must hold an Integer. Theme 0 is day mode; any other
        // value is night mode.
        int mThemStatus = (int) PreferenceUtils.get("theme", 0);
        if (mIsFrist) {
            ActivityLauncher router = ActivityLauncher.with(this);
            router.setTargetClass(IntroductionActivity.class);
            router.start();
            PreferenceUtils.put("frist", "1");
        }
        if (mThemStatus == 0) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.tool_bar);
        immersionBar.transparentStatusBar();
        // The same theme test gives dark status-bar text only in day mode.
        immersionBar.statusBarDarkFont(mThemStatus==0, 0.2f);
        immersionBar.keyboardEnable(true);
        immersionBar.init();
        // Created before the click listener that calls it. The adapter receives the same devices
        // list that addDevice later fills.
        scanHelper = new BleScanHelper(this);
        devices = new ArrayList<>();
        deviceList = findViewById(R.id.device_list);
        deviceAdapter = new BleDeviceAdpter(this);
        deviceAdapter.setOnDeviceClickListener(new BleDeviceAdpter.OnDeviceClickListener() {
            @Override
            public void onDeviceClick(MBluetoothDevice dev) {

                if (scanHelper != null) {
                    scanHelper.stopScanning();
                }

                String address = dev.mBluetoothDevice.getAddress();
                // The address goes into a static field shared with pairTask, which reads it 5 s
                // later.
                BtPairingManager.currentAddress = address;
                boolean pair = BtPairingManager.isPaired(address);

                // A device that is already paired gets a connect call straight away. pairTask then
                // calls connect again, or starts pairing for an unpaired device, unless a code 5
                // event has removed it.
                if (pair) {
                    BtPairingManager.connect(address);
                }

                // Removing before posting restarts both timers, so repeated taps leave one pair
                // task and one timeout, both timed from the latest tap. For example, taps at 0 s
                // and 3 s give a pair attempt at 8 s and a timeout at 23 s.
                pairHandler.removeCallbacks(pairTask);
                pairHandler.postDelayed(pairTask, 5000);
                timeoutHandler.removeCallbacks(timeoutTask);
                timeoutHandler.postDelayed(timeoutTask, 20000);
            }
        });
        deviceList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        deviceList.setLayoutManager(linearLayoutManager);
        deviceAdapter.setData(devices);
        deviceList.setAdapter(deviceAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public int getTitleResId() {
        return R.string.scan_device;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Delivered on the main thread while this screen is registered, from onStart or onResume until
     * onPause. Code 5 stops the scanner, cancels both timers, opens MainActivity and finishes, so
     * Back does not return here. Code 6 stops the scanner, cancels the timeout and shows the
     * failure dialog. Any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(HidConnectionEvent event) {
        if (event.code == 5) {
            if (scanHelper != null) {
                scanHelper.stop();
            }
            timeoutHandler.removeCallbacks(timeoutTask);
            pairHandler.removeCallbacks(pairTask);
            Toast.makeText(this, "连接成功！", Toast.LENGTH_LONG).show();
            ActivityLauncher router = ActivityLauncher.with(this);
            router.setTargetClass(MainActivity.class);
            router.start();
            finish();
        } else if (event.code == 6) {
            if (scanHelper != null) {
                scanHelper.stop();
            }
            Toast.makeText(this, "连接失败！", Toast.LENGTH_LONG).show();
            timeoutHandler.removeCallbacks(timeoutTask);
            showConnectFailedDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While another screen is in front, no discovery runs here and no connection event reaches
        // this handler.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopDiscovery();
    }

    /**
     * A pause without a stop, such as the system pairing dialog, ends in onResume alone, so the
     * event bus is joined again here too.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check matters because onResume, which follows, registers too, and registering twice
        // would fail.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The checks run in order: feature, then adapter, then enabled. Each failure shows its
        // dialog and returns before the list is reloaded or the receiver is registered.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {// bluetooth not supported
            showStartFailedDialog();
            return;
        }

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {// no bluetooth adapter
            showStartFailedDialog();
            return;
        }

        if (!bluetoothAdapter.isEnabled()) {// bluetooth is disabled
            showBluetoothDisabledDialog();
            return;
        }

        // The list is rebuilt on every start, so bond changes made elsewhere, for example in
        // system settings, show up on return.
        devices.clear();
        deviceAdapter.notifyDataSetChanged();
        // getBondedDevices returns a Set, which is copied into a new list before iteration.
        List<BluetoothDevice> bondedDevices = new ArrayList<>(Arrays.asList(bluetoothAdapter.getBondedDevices().toArray(new BluetoothDevice[0])));
        for ( BluetoothDevice dev : bondedDevices )
        {
            MBluetoothDevice bluetoothDevice = new MBluetoothDevice();
            bluetoothDevice.mBluetoothDevice = dev;
            bluetoothDevice.type = 1;
            addDevice(bluetoothDevice);
        }
        // One receiver instance is registered for both actions, and onReceive tells them apart by
        // the intent action.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(deviceFoundReceiver, filter);
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(deviceFoundReceiver, filter);
        receiverRegistered = true;

        // With permission already granted, discovery starts right away. Otherwise the explanation
        // dialog comes first, and discovery starts from onGranted.
        if (PermissionHelper.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            startDiscovery();
        } else {
            showLocationPermissionDialog();
        }
    }
}
