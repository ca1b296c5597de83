/*
 * Lets the user edit, delete and drag-reorder devices stored with LitePal. One list, devices, is
 * shared by the adapter and the drag callback. onResume refills that list from the database in
 * sorted order each time the screen returns, so edits made in ModifyDeviceInfoActivity appear on
 * return. When the drag callback reports onClear, each item's list position is written back as its
 * sort value. Deletion asks for confirmation first.
 */
package com.android.superli.btremote.ui.activity;

import ui.state.StateLayoutHelper;

import app.seed.DatabaseSeeder;

import app.ui.dialogs.ConfirmDialogBuilder;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.mvp.XActivity;
import com.android.base.utils.ActivityLauncher;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.Devicebean;
import com.android.superli.btremote.ui.activity.hid.ModifyDeviceInfoActivity;
import com.android.superli.btremote.ui.adapter.DeviceManagementAdpter;
import com.android.superli.btremote.utils.DeviceSortHelperCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class DeviceManagementActivity extends XActivity implements View.OnClickListener {

    /**
     * The adapter and DeviceSortHelperCallBack both hold this instance, so it is created once in
     * bindUI and afterwards only refilled in place.
     */
    private List<Devicebean> devices;
    private DeviceManagementAdpter adapter;
    private StateLayoutHelper loader;

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    public int getTitleId() {
        return R.string.device_management;
    }

    @Override
    public void bindUI(View rootView) {
        devices = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        adapter = new DeviceManagementAdpter(this);
        adapter.setData(devices);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnDeviceActionListener(new DeviceManagementAdpter.OnDeviceActionListener() {
            @Override
            public void onDeviceEdit(Devicebean device) {
                ActivityLauncher.with(DeviceManagementActivity.this)
                        .putSerializable("Devicebean",device)
                        .setTargetClass(ModifyDeviceInfoActivity.class)
                        .start();
            }

            @Override
            public void onDeviceRemove(Devicebean device) {
                confirmDelete(device);
            }
        });

        DeviceSortHelperCallBack callBack = new DeviceSortHelperCallBack(devices);
        callBack.setClearListener(new DeviceSortHelperCallBack.DeviceSortClearListener() {
            @Override
            public void onClear() {
                // Renumbers from list position. For example, three devices dragged into the order
                // B, A, C get sort 0, 1 and 2 respectively. Each write updates every row whose
                // deviceID matches, with the id turned into a string for the condition.
                for (int i = 0; i < devices.size(); i++) {
                    Devicebean device = devices.get(i);
                    device.sort = i;
                    device.updateAll("deviceID=?", "" + device.deviceID);
                }
            }
        });

        // Attaching ItemTouchHelper makes the rows draggable, and DeviceSortHelperCallBack
        // supplies the movement rules.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callBack);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        View mRetryView = findViewById(R.id.btn_retry);
        loader = StateLayoutHelper.newBuilder(this)
                .setContainer(mRetryView)
                .build();
        loader.showError();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing in place keeps the shared instance. Collections.sort then orders rows by
        // Devicebean's own compareTo, so stored values decide the order.
        devices.clear();
        List<Devicebean> savedDevices = LitePal.findAll(Devicebean.class);
        // At least one saved device switches the helper to showLoading, and none switches it to
        // showEmpty. The notify call runs in both cases, so a previously shown list is cleared
        // too.
        if(savedDevices != null && savedDevices.size()>=1){
            loader.showLoading();
            Collections.sort(savedDevices);
            devices.addAll(savedDevices);
        } else {
            loader.showEmpty();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    private void confirmDelete(Devicebean device) {
        new ConfirmDialogBuilder(this)
                .setTitle(getString(R.string.device_management_warn_delete_title))
                .setMessage(getString(R.string.device_management_warn_delete_message))
                .setListener(new ConfirmDialogBuilder.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The database removal runs first, then the same object leaves the shared
                        // list. The other devices keep their stored sort values.
                        DatabaseSeeder.deleteDeviceWithFuns(device);
                        devices.remove(device);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
    }
}
