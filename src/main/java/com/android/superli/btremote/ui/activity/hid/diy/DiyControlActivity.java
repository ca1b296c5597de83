/*
 * Shows the keys of one custom remote as a grid and lets the user add keys, manage them, change
 * the column count, lock the grid against touches and upload the layout. bindUI reads the device
 * id from the intent, loads the Devicebean and builds the grid. onResume reloads that device's
 * FunBean keys from LitePal each time the screen returns, so keys added in KeyInfoActivity appear
 * on return. The keep-screen-on flag follows the bright setting, the HID connection at creation
 * and BtDevice events, and is cleared on destroy.
 */
package com.android.superli.btremote.ui.activity.hid.diy;

import ui.state.StateLayoutHelper;

import app.bluetooth.hid.HidBluetoothManager;

import app.remote.controls.BtScanLauncher;
import app.remote.controls.MouseDialogTrigger;

import app.ui.dialogs.SmallNumberPickerDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.magicasakurax.widgets.TintImageView;
import com.android.base.mvp.XActivity;
import com.android.base.utils.ActivityLauncher;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.ToastUtils;
import com.android.base.utils.StringUtils;
import com.android.base.utils.PreferenceUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.BtDevice;
import com.android.superli.btremote.bean.hid.Devicebean;
import com.android.superli.btremote.bean.hid.FunBean;
import com.android.superli.btremote.bean.hid.HidEventBean;
import com.android.superli.btremote.ui.activity.user.LoginActivity;
import com.android.superli.btremote.ui.adapter.KeyAdpter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import app.core.AppSettings;
import app.core.UserProfile;

import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class DiyControlActivity extends XActivity implements View.OnClickListener {

    private Devicebean device;
    private RecyclerView recyclerView;
    private KeyAdpter adapter;
    private List<FunBean> funList;
    /**
     * -1 when the intent lacks the "deviceID" extra.
     */
    private long deviceId;
    private StateLayoutHelper stateLayout;
    private SmallNumberPickerDialog columnPicker;
    private TintImageView lockButton;
    /**
     * Toggled by the lock button and passed to the adapter as its touch-disabled state.
     */
    public boolean locked = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_diy_control;
    }

    private void refreshFunList() {
        // Cleared and refilled in place because the adapter holds this same list.
        funList.clear();
        // deviceId is passed as a string argument, e.g. 42 becomes "42".
        List<FunBean> keyList = LitePal.where("deviceID=?", deviceId + "").find(FunBean.class);

        if (null != keyList) {
            funList.addAll(keyList);
            // Sorted by FunBean's own natural ordering.
            Collections.sort(funList);
        }
        // When the device has no keys, the state layout shows empty with the hint_48 message set
        // in bindUI.
        if (funList.size() > 0) {
            stateLayout.showLoading();
        } else {
            stateLayout.showEmpty();
        }
        adapter.notifyDataSetChanged();


    }

    @Override
    public void initData() {
        // Lets the screen appear over the lock screen when that setting is on.
        if (AppSettings.isLockShow()) {
            setShowWhenLocked(true);
        }
        BtScanLauncher.launchBluetoothScan(this);
    }

    @Override
    public void bindUI(View rootView) {
        TextView title = findViewById(R.id.diyDeviceName);

        Intent intent = getIntent();
        if (intent != null) {

            deviceId = intent.getLongExtra("deviceID", -1);
            // device stays null when no id arrived or no record matched, and the title then keeps
            // its layout text.
            if (deviceId != -1) {
                device = LitePal.where("deviceID=?", deviceId + "").findFirst(Devicebean.class);
                if (device != null) {
                    title.setText(device.getName());
                }
            }
        }


        final MouseDialogTrigger mouseDialogTrigger = new MouseDialogTrigger();
        mouseDialogTrigger.bind(this);

        ClickUtils.setSafeClickListener(findViewById(R.id.addToGroup), this);

        recyclerView = findViewById(R.id.recyclerView);

        // The column count is stored per device under "deviceID" plus the id, e.g. "deviceID42",
        // and defaults to 4.
        int columnCount = (int) PreferenceUtils.get("deviceID" + deviceId, 4);
        columnPicker = new SmallNumberPickerDialog(this).setListener(new SmallNumberPickerDialog.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int number) {
                // Saves the new count under the same key and swaps in a new grid manager so it
                // applies at once.
                PreferenceUtils.put("deviceID" + deviceId, number);
                GridLayoutManager manager = new GridLayoutManager(DiyControlActivity.this, number);
                recyclerView.setLayoutManager(manager);
            }
        }).setSelectedNumber(columnCount);
        recyclerView.setLayoutManager(new GridLayoutManager(this, columnCount));

        adapter = new KeyAdpter(this);
        // Created here, so refreshFunList in onResume needs bindUI to have run first.
        funList = new ArrayList<>();
        adapter.setData(funList);
        recyclerView.setAdapter(adapter);

        View targetView = findViewById(R.id.stateContainer);
        stateLayout = StateLayoutHelper.newBuilder(this).setContainer(targetView).setMessage(R.string.hint_48).build();


        ClickUtils.setSafeClickListener(findViewById(R.id.btnChangeColumn), this);
        ClickUtils.setSafeClickListener(findViewById(R.id.btnKeyMange), this);
        View upload = findViewById(R.id.btnUpload);
        ClickUtils.setSafeClickListener(upload, this);
        // Offline builds hide the upload button.
        if (AppSettings.isOfflineVersion()) {
            upload.setVisibility(View.GONE);
        }

        lockButton = findViewById(R.id.diyLock);
        ClickUtils.setSafeClickListener(lockButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locked = !locked;
                // Disabling touches on the adapter is what the lock does; the toast and icon only
                // report the new state.
                adapter.setTouchDisabled(locked);
                if (locked) {
                    ToastUtils.showLongRes(R.string.hint_10);
                    lockButton.setImageResource(R.drawable.ic_lock_black_24dp);
                } else {
                    ToastUtils.showLongRes(R.string.hint_38);
                    lockButton.setImageResource(R.drawable.ic_lock_outline_black_24dp);
                }
                lockButton.setImageTintList(R.color.dashboard_start);
            }
        });
    }

    /**
     * Toggles keep-screen-on according to the device state.
     *
     * @param device device
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(BtDevice device) {
        // Only states 6 and 5 change the flag, and only while the bright setting is on: 6 clears
        // it and 5 adds it.
        if (device.state == 6) {
            if (AppSettings.isBright()) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else if (device.state == 5) {
            if (AppSettings.isBright()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addToGroup:
                // Starts with request code 1001 and the device id, so the new key belongs to this
                // device.
                ActivityLauncher.with(this).putLong("deviceID", deviceId).setRequestCode(1001).setTargetClass(KeyInfoActivity.class).start();

                break;

            case R.id.btnKeyMange:
                ActivityLauncher.with(this).putString("funID", "").putLong("deviceID", deviceId).setTargetClass(KeyManagementActivity.class).start();

                break;
            case R.id.btnChangeColumn:
                columnPicker.showSheet();
                break;
            case R.id.btnUpload:
                // Upload checks run in order: logged in, at least one key, not already uploaded (a
                // non-zero isUpload shows hint_22). The first failing check shows its toast and
                // stops.
                if (StringUtils.isBlank(UserProfile.getUserInformationId())) {
                    ToastUtils.showShortRes(R.string.hint_21);
                    // A blank user id sends the user to LoginActivity.
                    ActivityLauncher.with(this).setTargetClass(LoginActivity.class).start();
                    return;
                }

                if (null == funList || funList.size() < 1) {
                    ToastUtils.showShortRes(R.string.hint_43);
                    return;
                }
                if (null != device && device.isUpload != 0) {
                    ToastUtils.showShortRes(R.string.hint_22);
                    return;
                }
                ActivityLauncher.with(this).putLong("deviceID", deviceId).setTargetClass(ShareDeviceActivity.class).start();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isBright = AppSettings.isBright();
        // At creation the screen is kept on only when the bright setting is on and the HID manager
        // reports a connection; later changes arrive through handleEvent.
        boolean isConnect = HidBluetoothManager.getInstance().connected;
        if (isBright && isConnect) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (AppSettings.isBright()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Dismisses the picker sheet and drops the reference when the activity is destroyed.
        if (columnPicker != null) {
            columnPicker.dismissSheet();
            columnPicker = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Posts a HidEventBean with code 3 on every resume, before reloading the keys.
        EventBus.getDefault().post(new HidEventBean(3));
        refreshFunList();
    }
}
