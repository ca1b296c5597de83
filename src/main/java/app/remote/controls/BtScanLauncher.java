/*
 * Shows the way into Bluetooth device scanning. If the device lacks Bluetooth HID support, it
 * shows a blocking notice. Otherwise, while the HID manager reports no connection, it asks the
 * user whether to open the scan screen; when already connected it does nothing.
 */
package app.remote.controls;

import app.bluetooth.hid.HidBluetoothManager;
import app.bluetooth.hid.HidSupport;

import app.ui.dialogs.ConfirmDialogBuilder;

import android.app.Activity;

import com.android.base.utils.ActivityLauncher;
import com.android.superli.btremote.R;
import com.android.superli.btremote.ui.activity.hid.BtScanActivity;

public class BtScanLauncher {

    /**
     * The activity is used for string lookups and is also captured by the confirm callback, which
     * later uses it to start the scan screen.
     */
    public static void launchBluetoothScan(Activity activity){
        if(!HidSupport.isBluetoothHidSupported()){
            // No listener is set, so either button only closes this notice, and
            // setCancelable(false) keeps the back key from dismissing it.
            new ConfirmDialogBuilder(activity)
                   .setTitle(activity.getString(R.string.hid_not_support_title))
                   .setMessage(activity.getString(R.string.hid_not_support))
                   .setCancelable(false).show();
        }else{
            // Not connected yet: offer to open the device scan screen
            if(!HidBluetoothManager.getInstance().connected){
                new ConfirmDialogBuilder(activity)
                        .setTitle(activity.getString(R.string.tip))
                        .setMessage(activity.getString(R.string.not_connected_tip))
                        .setListener(new ConfirmDialogBuilder.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                ActivityLauncher.with(activity)
                                        .setTargetClass(BtScanActivity.class)
                                        .start();
                            }

                            @Override
                            public void cancel() {
                            }
                        }).show();
            }
        }
    }
}
