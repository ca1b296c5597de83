/*
 * Lists nearby Bluetooth devices in three sections (history, paired and discovered) and lets the
 * user pick one for the HID connection. initData gets the default adapter, registers a discovery
 * receiver and runs checkPermissionAndLoad. That method passes to checkAdapterAndLoad, which
 * rebuilds the lists from bonded devices and stored LitePal records and then starts discovery.
 * Each ACTION_FOUND broadcast goes through handleFoundDevice into one list, and refreshList turns
 * the lists into adapter rows. Discovery restarts three seconds after it finishes until
 * cancelDiscovery clears the pending restart. BtDevice events, such as those posted by row clicks,
 * reach handleEvent(BtDevice), which can move a device to the top of the history section.
 */
package com.android.superli.btremote.ui.activity.hid;

import com.android.base.adapter.AdapterItem;
import com.android.base.adapter.ItemBinder;

import permission.PermissionGroup;
import permission.PermissionListener;

import app.bluetooth.hid.BluetoothStateEvent;
import app.bluetooth.hid.HidBluetoothManager;
import app.bluetooth.hid.BluetoothPermissionEvent;

import app.ui.dialogs.ConfirmDialogBuilder;

import device.DeviceIcons;

import android.Manifest;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.adapter.SuperAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.base.mvp.XActivity;
import com.android.base.permissions.PermissionHelper;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.BtDevice;
import com.android.superli.btremote.hid.HidService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class BtScanActivity extends XActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * The device the user last picked. handleFoundDevice leaves its signal and time alone, so scan
     * reports don't overwrite the status text handleEvent set for it.
     */
    BtDevice selectedDevice = null;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Snapshot of the adapter's bonded devices, taken on each full load in checkAdapterAndLoad. It
     * stays null until then, which is why handleFoundDevice checks it for null.
     */
    private List<BluetoothDevice> bondedDevices;
    /**
     * Rows under the history header: bonded devices that have a stored record, plus any device
     * moved to index 0 by handleEvent.
     */
    private List<BtDevice> connectedDevices;
    /**
     * Unbonded devices reported by discovery, all with type 3. Reloads don't clear this list.
     */
    private List<BtDevice> scannedDevices;
    /**
     * Bonded devices with no stored record, all with type 2.
     */
    private List<BtDevice> pairedDevices;
    /**
     * Stored records that are still bonded. handleFoundDevice checks this list first, so such
     * devices are always filed as history rows.
     */
    private List<BtDevice> historyDevices;
    private SuperAdapter adapter;
    /**
     * Flat row list handed to the adapter once in bindUI. refreshList clears and refills this same
     * instance, and the span lookup reads from it, so it must never be replaced.
     */
    private List<AdapterItem> items;
    private ItemBinder<String> headerBinder;
    private ItemBinder<BtDevice> deviceBinder;
    private BroadcastReceiver discoveryReceiver;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity. It is used
     * only to schedule discoveryRestarter.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_bt_scan;
    }

    @Override
    public int getTitleResId() {
        return R.string.bt_scan_title;
    }

    /**
     * Posted three seconds after each ACTION_DISCOVERY_FINISHED. Both startDiscovery and
     * cancelDiscovery remove any pending copy first, so a manual start or a teardown leaves no
     * extra restart queued.
     */
    private Runnable discoveryRestarter = new Runnable() {
        public void run() {
            startDiscovery();
        }
    };

    /**
     * The pending restart is removed before any early return, so teardown stops the restart loop
     * even when there is no adapter or no permission.
     */
    private void cancelDiscovery() {
        handler.removeCallbacks(discoveryRestarter);
        if (bluetoothAdapter == null) {
            return;
        }
        // On Android 12 and later without BLUETOOTH_CONNECT, the adapter is not touched at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (!bluetoothAdapter.isDiscovering()) {
            return;
        }
        bluetoothAdapter.cancelDiscovery();
    }

    // Sorts a found device into the history (type 1), bonded (type 2) or discovered (type 3) list.
    private void handleFoundDevice(BluetoothDevice device, String rssi) {
        // Holds the activity's lock while the three lists are read and changed, so two calls can't
        // interleave their edits.
        synchronized (this) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            if (device == null) return;
            String name = device.getName();
            // Unnamed devices are dropped here, before any list is touched, so they never get a
            // row from discovery.
            if (TextUtils.isEmpty(name)) return;
            String mac = device.getAddress();
            // isAdd records that the device has been placed. History is checked first, then
            // bonded, then discovered, so each report lands only in the first category that
            // matches.
            AtomicBoolean isAdd = new AtomicBoolean();
            isAdd.set(false);
            long time = System.currentTimeMillis();
            if (historyDevices != null && historyDevices.size() > 0) {
                for (BtDevice item : historyDevices) {
                    if (mac.equals(item.mac)) {
                        isAdd.set(true);
                        int state = 0;
                        // Only this branch swaps the RSSI text for the connected string. State 5
                        // is applied only when a new row is created below; an existing row gets
                        // the new text but keeps its state.
                        if (HidBluetoothManager.getInstance().connectedAddress.equals(item.mac)) {
                            rssi = getString(R.string.connected);
                            state = 5;
                        }
                        BtDevice connectedItem = null;
                        // Linear search by MAC with no break, so the last matching row is the one
                        // updated.
                        for (BtDevice d : connectedDevices) {
                            if (d.mac.equals(mac)) {
                                connectedItem = d;
                            }
                        }
                        if (connectedItem != null) {
                            // Skipping the selected device keeps the status text set by
                            // handleEvent from being overwritten by later RSSI reports.
                            if (selectedDevice == null || !selectedDevice.mac.equals(connectedItem.mac)) {
                                connectedItem.signal = rssi;
                                connectedItem.time = time;
                            }
                        } else {
                            BtDevice connectDevice = new BtDevice(DeviceIcons.forBluetoothClass(device.getBluetoothClass()), mac, name, rssi, 1, state, time);
                            connectedDevices.add(connectDevice);
                        }
                    }
                }
            }
            // Consulted only when the device was not already placed as history.
            if (bondedDevices != null && bondedDevices.size() > 0 && !isAdd.get()) {
                for (BluetoothDevice bonded : bondedDevices) {
                    if (bonded.getAddress().equals(device.getAddress())) {
                        isAdd.set(true);
                        BtDevice bondItem = null;
                        for (BtDevice d : pairedDevices) {
                            if (d.mac.equals(mac)) {
                                bondItem = d;
                            }
                        }
                        if (bondItem != null) {
                            if (selectedDevice == null || !selectedDevice.mac.equals(bondItem.mac)) {
                                bondItem.signal = rssi;
                                bondItem.time = time;
                            }
                        } else {
                            BtDevice bondDevice = new BtDevice(DeviceIcons.forBluetoothClass(device.getBluetoothClass()), mac, name, rssi, 2, 0, time);
                            pairedDevices.add(bondDevice);
                        }
                    }
                }
            }
            // Fallback for devices that are neither history nor bonded. For example, an unbonded
            // device reported twice with -70 and then -64 gets one row, and its signal becomes
            // "-64".
            if (!isAdd.get()) {
                BtDevice scanItem = null;
                for (BtDevice d : scannedDevices) {
                    if (d.mac.equals(mac)) {
                        scanItem = d;
                    }
                }
                if (scanItem != null) {
                    if (selectedDevice == null || !selectedDevice.mac.equals(scanItem.mac)) {
                        scanItem.signal = rssi;
                        scanItem.time = time;
                    }
                } else {
                    BtDevice scanDevice = new BtDevice(DeviceIcons.forBluetoothClass(device.getBluetoothClass()), mac, name, rssi, 3, 0, time);
                    scannedDevices.add(scanDevice);
                }
            }
            // The whole row list is rebuilt on every report, so the adapter refreshes once per
            // found device.
            refreshList();
        }
    }

    ConfirmDialogBuilder dialog;

    @Override
    public void bindUI(View view) {
        // The lists are created here and never replaced, so refreshList and the loaders can use
        // them without null checks.
        connectedDevices = new ArrayList<>();
        scannedDevices = new ArrayList<>();
        pairedDevices = new ArrayList<>();
        historyDevices = new ArrayList<>();
        dialog = new ConfirmDialogBuilder(this).setTitle(getString(R.string.tip));
        ClickUtils.setSafeClickListener(findViewById(R.id.bt_scan_tip_tv), this);
        recyclerView = findViewById(R.id.bt_scan_list);
        items = new ArrayList<>();
        adapter = new SuperAdapter(this, new int[]{R.layout.item_bt_header, R.layout.item_bt_device});
        // The grid has 10 columns, and every row built in refreshList spans 10, so each header or
        // device takes a full line.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 10);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The span comes from the item at that position, so items must match what the
                // adapter holds.
                return items.get(position).getSpanSize();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter.setData(items);
        recyclerView.setAdapter(adapter);

        headerBinder = new ItemBinder<String>() {
            @Override
            public void bind(Context context, SuperViewHolder holder, String entity, int position) {
                TextView tv = holder.getView(R.id.header_tv);
                tv.setText(entity);
            }
        };
        // One binder instance serves every device row. It holds this activity so that click
        // handlers can reach the shared dialog and selectedDevice.
        deviceBinder = new DeviceViewBinder(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(BluetoothStateEvent event) {
        // Only the value 2 triggers a reload; all other values are ignored.
        if (event.value == 2) {
            checkPermissionAndLoad();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when checkAdapterAndLoad opens the location settings, so
        // returning from there runs the checks again.
        if (requestCode == 1) {
            checkPermissionAndLoad();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_scan_tip_tv) {
            String message = String.format(getString(R.string.bt_scan_help));
            // A new builder is used instead of the shared dialog, so the tutorial keeps its own
            // title and leaves the shared dialog's message and listener alone.
            new ConfirmDialogBuilder(this).setTitle(getString(R.string.using_tutorials)).setMessage(message).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here also removes any pending restart, so no discovery starts after teardown.
        cancelDiscovery();
        // The receiver is registered in initData; this null check covers teardown before that has
        // run.
        if (discoveryReceiver != null) {
            unregisterReceiver(discoveryReceiver);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and starts HidService as a foreground service if no running service
        // has its class name.
        if (!isServiceRunning(this, HidService.class.getName())) {
            Intent it = new Intent(this, HidService.class);
            it.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            startForegroundService(it);
        }
    }

    private boolean isGpsEnabled() {
        LocationManager locationManager = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
        // A missing LocationManager counts as disabled, so on Android 12 and later the location
        // prompt is shown.
        if (locationManager == null) return false;
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void registerDiscoveryReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        discoveryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    String action = intent.getAction();
                    // The RSSI extra is read as a short and turned into text, for example -58
                    // becomes "-58". Bundle.getShort returns 0 when the extra is missing, which
                    // gives "0".
                    if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        short rssi = intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI);
                        handleFoundDevice(device, rssi + "");
                    } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                        // discovery ends on its own; restart it after a pause
                        handler.postDelayed(discoveryRestarter, 3000L);
                    } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
                    }
                } catch (Exception e) {
                    // Any failure, such as a null action or a missing extras bundle, is logged and
                    // that broadcast is skipped without stopping the receiver.
                    e.printStackTrace();
                }
            }
        };
        // Registered once, in initData, and unregistered in onDestroy.
        registerReceiver(discoveryReceiver, filter);
    }

    /**
     * Rebuilds the rows in a fixed order: history, paired, discovered. Each non-empty section gets
     * a header followed by its devices, and empty sections are left out entirely. For example, 1
     * history device, 0 paired and 2 discovered give 5 rows: header, device, header, device,
     * device.
     */
    private void refreshList() {
        items.clear();
        if (connectedDevices.size() > 0) {
            items.add(new AdapterItem(R.layout.item_bt_header, 10, getString(R.string.history_device), headerBinder));
            for (BtDevice device : connectedDevices) {
                items.add(new AdapterItem(R.layout.item_bt_device, 10, device, deviceBinder));
            }
        }
        if (pairedDevices.size() > 0) {
            items.add(new AdapterItem(R.layout.item_bt_header, 10, getString(R.string.paired_device), headerBinder));
            for (BtDevice device : pairedDevices) {
                items.add(new AdapterItem(R.layout.item_bt_device, 10, device, deviceBinder));
            }
        }
        if (scannedDevices.size() > 0) {
            items.add(new AdapterItem(R.layout.item_bt_header, 10, getString(R.string.discovered_device), headerBinder));
            for (BtDevice device : scannedDevices) {
                items.add(new AdapterItem(R.layout.item_bt_device, 10, device, deviceBinder));
            }
        }
        // A full data-set change redraws every row, because positions shift whenever a section
        // appears, disappears or grows.
        adapter.notifyDataSetChanged();
    }

    /**
     * If the BLUETOOTH group is already granted, loading goes ahead at once. Otherwise the shared
     * dialog explains the need, and only its confirm button requests permission. A grant posts
     * BluetoothPermissionEvent and then loads, while a denial only shows a toast. Cancelling does
     * nothing, so nothing loads until another BluetoothStateEvent or location-settings return
     * calls this again.
     */
    private void checkPermissionAndLoad() {
        boolean hasPermission = PermissionHelper.isGranted(this, PermissionGroup.Permissions.BLUETOOTH);
        if (hasPermission) {
            checkAdapterAndLoad();
        } else {
            dialog.setMessage(getString(R.string.bt_permission_tip)).setListener(new ConfirmDialogBuilder.ConfirmListener() {
                @Override
                public void onConfirm() {
                    PermissionHelper.with(BtScanActivity.this).permission(PermissionGroup.Permissions.BLUETOOTH).request(new PermissionListener() {

                        @Override
                        public void onGranted(List<String> permissions, boolean success) {
                            EventBus.getDefault().post(new BluetoothPermissionEvent());
                            checkAdapterAndLoad();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean success) {
                            ToastUtils.showShortRes(R.string.permission_denied);
                        }
                    });
                }

                @Override
                public void cancel() {
                }
            }).show();
        }
    }

    /**
     * Runs its checks in order: Bluetooth feature and adapter present, adapter enabled, and on
     * Android 12 and later the GPS provider on. The first check that fails shows the shared dialog
     * and stops, without starting discovery. Only the location prompt opens settings with a
     * request code, so only returning from there re-runs this through onActivityResult.
     */
    private void checkAdapterAndLoad() {
        boolean hasBT = getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
        boolean isBtSupported = hasBT && bluetoothAdapter != null;
        if (!isBtSupported) {
            dialog.setMessage(getString(R.string.bt_not_support)).setListener(new ConfirmDialogBuilder.ConfirmListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void cancel() {
                }
            }).show();
        } else if (!bluetoothAdapter.isEnabled()) {
            dialog.setMessage(getString(R.string.bt_off_tip)).setListener(new ConfirmDialogBuilder.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Opened without a request code, so coming back from Bluetooth settings does
                    // not call onActivityResult for this prompt.
                    startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                }

                @Override
                public void cancel() {
                }
            }).show();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isGpsEnabled()) {
            dialog.setMessage(getString(R.string.location_off_tip)).setListener(new ConfirmDialogBuilder.ConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1);
                }

                @Override
                public void cancel() {
                }
            }).show();
        } else {
            // Read before the permission check, then read again after stale records are deleted.
            List<BtDevice> allHis = LitePal.findAll(BtDevice.class);
            boolean hasBTconnect = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    hasBTconnect = false;
                }
            }
            // Without BLUETOOTH_CONNECT the lists are left as they were. startDiscovery below
            // makes the same check and returns.
            if (hasBTconnect) {
                // A reload builds the lists again from the start.
                historyDevices.clear();
                // scannedDevices is not cleared, so discovered rows survive a reload.
                connectedDevices.clear();
                pairedDevices.clear();
                // A fixed-size snapshot. Devices bonded later appear only after the next load.
                bondedDevices = Arrays.asList(bluetoothAdapter.getBondedDevices().toArray(new BluetoothDevice[0]));
                // drop stored history entries that are no longer bonded
                for (BtDevice devi : allHis) {
                    boolean exits = false;
                    for (BluetoothDevice it : bondedDevices) {
                        if (devi.mac.equals(it.getAddress())) {
                            exits = true;
                        }
                    }
                    if (!exits) {
                        // Deletes the stored record from the LitePal database, not just from the
                        // in-memory list.
                        devi.delete();
                    }
                }
                // Re-read so the second pass sees only the records that survived.
                allHis = LitePal.findAll(BtDevice.class);
                if (bondedDevices != null && bondedDevices.size() > 0) {
                    for (BluetoothDevice devi : bondedDevices) {
                        boolean exits = false;
                        BtDevice db = null;
                        if (allHis.size() > 0) {
                            for (BtDevice h : allHis) {
                                if (h.mac.equals(devi.getAddress())) {
                                    db = h;
                                    exits = true;
                                }
                            }
                        }
                        // A bonded device with stored history is marked type 1 and goes into both
                        // the history and connected lists, with state 5 and the connected text only
                        // if the HID manager reports it connected, else state 0 and signal "0" as
                        // other bonded devices, which become paired.
                        if (exits) {
                            db.type = 1;
                            db.state = 0;
                            db.signal = "0";
                            if (HidBluetoothManager.getInstance().connectedAddress.equals(db.mac)) {
                                db.signal = getString(R.string.connected);
                                db.state = 5;
                            }
                            historyDevices.add(db);
                            connectedDevices.add(db);
                        } else {
                            // Bonded devices are added even when getName is empty, unlike
                            // discovery results. They start with signal "0" and the current time.
                            BtDevice bondDevice = new BtDevice(DeviceIcons.forBluetoothClass(devi.getBluetoothClass()), devi.getAddress(), devi.getName(), "0", 2, 0, System.currentTimeMillis());
                            pairedDevices.add(bondDevice);
                        }
                    }
                    // Called only when at least one device is bonded. With none, the screen keeps
                    // its previous rows.
                    refreshList();
                }
            }
            // Discovery is requested after every path that passes the three checks, whether or not
            // the lists were rebuilt.
            startDiscovery();
        }
    }

    /**
     * Removes any pending restart, then returns without starting if there is no adapter,
     * BLUETOOTH_CONNECT is missing on Android 12 and later, or a scan is already running. The
     * restart posted on each ACTION_DISCOVERY_FINISHED keeps discovery looping until
     * cancelDiscovery.
     */
    private void startDiscovery() {
        handler.removeCallbacks(discoveryRestarter);
        if (bluetoothAdapter == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (bluetoothAdapter.isDiscovering()) return;

        bluetoothAdapter.startDiscovery();
    }

    @Override
    public void initData() {
        // BluetoothAdapter.getDefaultAdapter returns null on hardware without Bluetooth.
        // checkAdapterAndLoad catches that case with the not-supported dialog.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        registerDiscoveryReceiver();
        checkPermissionAndLoad();
    }

    /**
     * Matches by full class name against ActivityManager.getRunningServices, and returns false
     * when nothing matches.
     */
    public boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < runningService.size(); i++) {
            if (serviceName.equals(runningService.get(i).service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The state text of the event becomes the row's signal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(BtDevice device) {
        // The event's state text is used as the signal shown for the row.
        String rssi = device.getStateText();
        boolean isSelected = device.state == 5;
        boolean isUnselect = device.state == 6;
        BtDevice connectedItem = null;
        // Each list search stops at the first MAC match. Removing the row and breaking straight
        // away keeps the loop from continuing over a list that has just changed.
        if (connectedDevices != null && connectedDevices.size() > 0) {
            for (BtDevice d : connectedDevices) {
                if (d.mac.equals(device.mac)) {
                    connectedItem = d;
                    if (isSelected) {
                        connectedDevices.remove(connectedItem);
                    }
                    break;
                }
            }
        }
        BtDevice bondItem = null;
        if (pairedDevices != null && pairedDevices.size() > 0) {
            for (BtDevice d : pairedDevices) {
                if (d.mac.equals(device.mac)) {
                    bondItem = d;
                    if (isSelected) {
                        pairedDevices.remove(bondItem);
                    }
                    break;
                }
            }
        }
        BtDevice scanedItem = null;
        if (scannedDevices != null && scannedDevices.size() > 0) {
            for (BtDevice d : scannedDevices) {
                if (d.mac.equals(device.mac)) {
                    scanedItem = d;
                    if (isSelected) {
                        scannedDevices.remove(scanedItem);
                    }
                    break;
                }
            }
        }
        // When a device sits in more than one list, the discovered row is preferred, then the
        // paired row, then the history row.
        BtDevice takeItem = null;
        if (scanedItem != null) takeItem = scanedItem;
        else if (bondItem != null) takeItem = bondItem;
        else if (connectedItem != null) takeItem = connectedItem;
        if (takeItem != null) {
            if (isUnselect) {
                // Only state 6 is written onto the row itself. A state 5 event leaves the row's
                // state as it was.
                takeItem.state = 6;
                recyclerView.scrollToPosition(0);
            }
            if (isSelected) {
                selectedDevice = takeItem;
                // The picked row goes to the front of the history section. For example, a
                // discovered device in a state 5 event leaves scannedDevices, becomes
                // selectedDevice, and shows first under the history header.
                connectedDevices.add(0, takeItem);
                recyclerView.scrollToPosition(0);
                ToastUtils.showLongRes(R.string.connect_success);
            }
            // Set for every matched row. A click event with state 0 only updates this text and
            // leaves the row where it is.
            takeItem.signal = rssi;
        }
        refreshList();
    }
}
