/*
 * Turns the phone into a Bluetooth HID device and tracks the link to one host. register obtains
 * the HID_DEVICE profile proxy, and when the service connects it registers an SDP app whose
 * callback listener updates the shared volatile fields hidDevice, connected and connectedAddress
 * and posts HidConnectionEvent objects on EventBus. connect, disconnect, ensureBonded and
 * sendReport then use that proxy and address. Just before registerApp a watchdog is posted that
 * turns the adapter off after 3 s and back on 2 s later, unless onAppRegistered, connect, register
 * or cancelPendingToggles removes it first. On Android 12 and later, every method that calls the
 * adapter or proxy first checks BLUETOOTH_CONNECT and quietly gives up if it is missing.
 */
package app.bluetooth.hid;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.bluetooth.BluetoothHidDeviceAppSdpSettings;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import app.core.AppSettings;

import com.android.base.utils.ToastUtils;
import com.android.base.utils.Utils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.BtDevice;

import java.util.Collections;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import org.litepal.LitePal;

import log.LogUtils;

/**
 * A single process-wide instance, so every caller shares the same proxy, connection state and
 * pending watchdog.
 */
public class HidBluetoothManager {
    private HidBluetoothManager() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialization makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static final HidBluetoothManager INSTANCE = new HidBluetoothManager();
    }

    public static HidBluetoothManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; while it is null, connect,
     * disconnect and sendReport do nothing and report false.
     */
    public volatile BluetoothHidDevice hidDevice = null;
    /**
     * Non-empty only between onConnected and the next disconnecting, disconnected, connecting or
     * service loss; sendReport sends to whatever address it holds.
     */
    public volatile String connectedAddress = "";//连接的蓝牙地址
    public volatile boolean connected = false;//连接状态
    /**
     * Starts as the global context and is replaced by the argument of each register call; all
     * later permission checks use it.
     */
    private Context context = Utils.getContext();
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
     * both runnables run on that thread.
     */
    private Handler enableHandler = new Handler();
    /**
     * Second half of the adapter reset: disableRunnable posts it 2000 ms after turning the adapter
     * off.
     */
    private Runnable enableRunnable = new Runnable() {

        @Override
        public void run() {
            if (context == null) {
                return;
            }
            // Enabling the adapter needs BLUETOOTH_CONNECT from Android 12 (API 31); without it
            // the reset ends with the adapter left off.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                int bt_perm = ContextCompat.checkSelfPermission(context, android.Manifest.permission.BLUETOOTH_CONNECT);
                if (bt_perm != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            boolean success = adapter.enable();
            LogUtils.log("手动开启蓝牙:" + success);
        }
    };

    private Handler disableHandler = new Handler();
    /**
     * Watchdog posted 3000 ms before registerApp; if no registration callback removes it in time,
     * it shows a timeout toast, turns Bluetooth off and schedules enableRunnable, so the adapter
     * comes back on about 5 s after registration began.
     */
    private Runnable disableRunnable = new Runnable() {

        @Override
        public void run() {
            if (context == null) {
                return;
            }
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                int bt_perm = ContextCompat.checkSelfPermission(context, android.Manifest.permission.BLUETOOTH_CONNECT);
                if (bt_perm != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            ToastUtils.showLongRes(R.string.toast_hid_init_timeout);
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            boolean success = adapter.disable();
            enableHandler.postDelayed(enableRunnable, 2000);
            LogUtils.log("手动开启蓝牙:" + success);
        }
    };

    /**
     * Removes both pending reset steps; does nothing at all when HID is unsupported.
     */
    public void cancelPendingToggles() {
        if (!HidSupport.isBluetoothHidSupported()) {
            return;
        }
        if (disableHandler != null && disableRunnable != null) {
            disableHandler.removeCallbacks(disableRunnable);
        }
        if (enableHandler != null && enableRunnable != null) {
            enableHandler.removeCallbacks(enableRunnable);
        }
    }

    /**
     * Removes any watchdog left from a previous registration before starting a new one, so an old
     * timer cannot reset the adapter during this attempt. Everything after getProfileProxy happens
     * later in the listeners.
     */
    public void register(final Context mContext) {
        LogUtils.log("初始化：registerApp");
        if (disableHandler != null && disableRunnable != null) {
            disableHandler.removeCallbacks(disableRunnable);
        }
        if (enableHandler != null && enableRunnable != null) {
            enableHandler.removeCallbacks(enableRunnable);
        }
        // The context is saved before the support check, so the permission checks in other methods
        // use it even on devices without HID support.
        this.context = mContext;
        if (!HidSupport.isBluetoothHidSupported()) return;

        // The same callback instance is handed to registerApp below, so all registration and
        // connection updates for this registration reach the listener set next.
        HidDeviceCallback callback = new HidDeviceCallback();
        // Posted HidConnectionEvent codes: 4 connecting, 5 connected, 6 disconnected, 7
        // disconnecting, each with the address or "" when device is null. connectedAddress is
        // non-empty only while connected; `connected` changes only on connect or disconnect, so
        // during disconnecting it stays true while the address is already "".
        callback.setListener(new HidDeviceCallback.HidConnectionListener() {
            @Override
            public void onDisconnecting(BluetoothDevice device) {
                connectedAddress = "";
                EventBus.getDefault().post(new HidConnectionEvent(7, null == device ? "" : device.getAddress()));
            }

            @Override
            public void onDisconnected(BluetoothDevice device) {
                connected = false;
                connectedAddress = "";
                EventBus.getDefault().post(new HidConnectionEvent(6, null == device ? "" : device.getAddress()));
            }

            @Override
            public void onConnecting(BluetoothDevice device) {
                connectedAddress = "";
                EventBus.getDefault().post(new HidConnectionEvent(4, null == device ? "" : device.getAddress()));
            }

            @Override
            public void onConnected(BluetoothDevice device) {
                connected = true;
                var address = null == device ? "" : device.getAddress();
                connectedAddress = address;
                EventBus.getDefault().post(new HidConnectionEvent(5, address));
            }

            @Override
            public void onAppRegistered(BluetoothDevice device, boolean registered) {
                if (disableHandler != null && disableRunnable != null) {
                    disableHandler.removeCallbacks(disableRunnable);
                }
                if (enableHandler != null && enableRunnable != null) {
                    enableHandler.removeCallbacks(enableRunnable);
                }

                if (AppSettings.isAutoConnect()) {
                    var devices = LitePal.findAll(BtDevice.class);
                    if (null != devices && devices.size() > 0) {
                        Collections.sort(devices);
                        var device1 = devices.get(0);
                        device1.state = 0;
                        EventBus.getDefault().post(device1);
                    }
                }
            }
        });

        // Receives the proxy asynchronously after getProfileProxy; profiles other than HID_DEVICE
        // are ignored apart from the log line.
        BluetoothProfile.ServiceListener mProfileServiceListener = new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                LogUtils.log("mProfileServiceListener onServiceConnected:" + profile);
                if (profile == BluetoothProfile.HID_DEVICE) {
                    try {
                        // The proxy is stored before the permission check, so connect and
                        // disconnect can find it even when registration is skipped.
                        hidDevice = (BluetoothHidDevice) proxy;
                        String name = "btremote";
                        String description = "des";
                        String provider = "pro";
                        // SUBCLASS1_COMBO declares a combined keyboard and pointing device; the
                        // report ids passed to sendReport have to exist in this descriptor.
                        byte subclass = BluetoothHidDevice.SUBCLASS1_COMBO;
                        byte[] descriptor = SdpSettingsProvider.getDescriptor();
                        final BluetoothHidDeviceAppSdpSettings sdp = new BluetoothHidDeviceAppSdpSettings(name, description, provider, subclass, descriptor);
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            int bt_perm = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.BLUETOOTH_CONNECT);
                            if (bt_perm != PackageManager.PERMISSION_GRANTED) {
                                LogUtils.log("android 12 申请权限异常");
                                return;
                            }
                        }
                        // Armed before registerApp so that a registration which never calls back
                        // still triggers the adapter reset; if registerApp throws, the timer stays
                        // armed.
                        disableHandler.postDelayed(disableRunnable, 3000);
                        // No QoS settings are given. Callbacks run on a new cached thread pool, so
                        // the listener writes the shared fields from a background thread, which is
                        // why they are volatile.
                        hidDevice.registerApp(sdp, null, null, Executors.newCachedThreadPool(), callback);
                        LogUtils.log("registerApp 完成....");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {
                LogUtils.log("mProfileServiceListener onServiceDisconnected:" + profile);
                hidDevice = null;
                connected = false;
                connectedAddress = "";
            }
        };

        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            adapter.getProfileProxy(mContext, mProfileServiceListener, BluetoothProfile.HID_DEVICE);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log(e.getMessage());
        }
    }

    /**
     * Returns true only if the connect request was issued; the outcome arrives later through the
     * listener. Invalid address or no proxy yet gives false.
     */
    public boolean connect(String address) {
        // Starting a connection counts as proof that HID works, so the reset watchdog is cancelled
        // here, before the permission check can fail.
        if (!HidSupport.isBluetoothHidSupported()) return false;
        if (disableHandler != null && disableRunnable != null) {
            disableHandler.removeCallbacks(disableRunnable);
        }
        if (enableHandler != null && enableRunnable != null) {
            enableHandler.removeCallbacks(enableRunnable);
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			int bt_perm = ContextCompat.checkSelfPermission(context, android.Manifest.permission.BLUETOOTH_CONNECT);
			if (bt_perm != PackageManager.PERMISSION_GRANTED) {
				LogUtils.log("android 12 申请权限异常");
				return false;
			}
		}
        boolean result = false;
        try {
            // The address must be upper-case and colon-separated: "AA:BB:CC:DD:EE:FF" passes,
            // "aa:bb:cc:dd:ee:ff" does not and gives false.
            if (BluetoothAdapter.checkBluetoothAddress(address)) {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                if (null != hidDevice && null != device) {
                    LogUtils.log("运行了----hidDevice.connect(device)");
                    result = hidDevice.connect(device);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only asks the proxy to drop the link; the state fields change later through onDisconnecting
     * and onDisconnected, not here. An invalid address or a missing proxy is ignored.
     */
    public void disconnect(String address) {
        if (!HidSupport.isBluetoothHidSupported()) return;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			int bt_perm = ContextCompat.checkSelfPermission(context, android.Manifest.permission.BLUETOOTH_CONNECT);
			if (bt_perm != PackageManager.PERMISSION_GRANTED) {
				LogUtils.log("android 12 申请权限异常");
				return;
			}
		}
        try {
            if (BluetoothAdapter.checkBluetoothAddress(address)) {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                if (null != hidDevice && null != device) {
                    hidDevice.disconnect(device);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only for a device that is already bonded. BOND_NONE starts pairing and returns
     * false, so the caller has to check again later; BOND_BONDING returns false without a second
     * createBond; an invalid address returns false.
     */
    public boolean ensureBonded(String address) {
        if (!HidSupport.isBluetoothHidSupported()) return false;
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        try {
            if (BluetoothAdapter.checkBluetoothAddress(address)) {
                if (currentapiVersion >= Build.VERSION_CODES.S) {
                    int bt_perm = ContextCompat.checkSelfPermission(context, android.Manifest.permission.BLUETOOTH_CONNECT);
                    if (bt_perm != PackageManager.PERMISSION_GRANTED) {
                        LogUtils.log("android 12 申请权限异常");
                        return false;
                    }
                }
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                if (device == null) {
                    return false;
                }
                if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                    device.createBond();
                    return false;
                }
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sends to connectedAddress. When that is "" (nothing connected), getRemoteDevice throws
     * IllegalArgumentException, which is caught, so the method returns false. Unlike the other
     * methods, it does not check HID support first.
     */
    public boolean sendReport(int id, byte[] data) {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.S) {
			int bt_perm = ContextCompat.checkSelfPermission(context, android.Manifest.permission.BLUETOOTH_CONNECT);
			if (bt_perm != PackageManager.PERMISSION_GRANTED) {
				LogUtils.log("android 12 申请权限异常");
				return false;
			}
		}
        boolean result = false;
        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(connectedAddress);
            if (null != hidDevice && null != device) {
                result = hidDevice.sendReport(device, id, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
