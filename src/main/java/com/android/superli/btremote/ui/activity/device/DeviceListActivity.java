/*
 * Lists devices in a slide-and-drag list and lets the user reorder them. The title-bar button
 * toggles editMode and pushes it into the adapter; while editing, item clicks are ignored,
 * otherwise they open DeviceMsgActivity. A reorder runs in order: the adapter's slide callback
 * calls startDrag, onDragViewStart records the dragged device, onDragDropViewMoved moves it inside
 * devices at each step, and onDragViewDown writes the recorded device at the drop position.
 */
package com.android.superli.btremote.ui.activity.device;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.base.utils.ActivityLauncher;
import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.DeviceBean;
import com.android.superli.btremote.ui.adapter.DeviceListAdapter;
import com.android.base.utils.PreferenceUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends XActivity implements View.OnClickListener,
        SlideAndDragListView.OnDragDropListener {
    private SlideAndDragListView listView;
    /**
     * List handed to the adapter; the drag callbacks edit it in place by position.
     */
    private List<DeviceBean> devices;
    private DeviceListAdapter adapter;

    /**
     * Set when a drag starts and read when it is dropped; it keeps pointing at the last dragged
     * device afterwards.
     */
    private DeviceBean selectedDevice;
    private TextView sortButton;

    /**
     * Mirrored into the adapter by onClick, which is why item clicks can check the adapter's flag
     * instead.
     */
    private boolean editMode = false;
    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // 标题栏菜单按钮显示
        sortButton = findViewById(R.id.btn_menu);
        sortButton.setText("排序");
        sortButton.setVisibility(View.VISIBLE);
        sortButton.setOnClickListener(this);

        int theme = (int)PreferenceUtils.get("theme", 0);
        ImmersionBar.with(this).titleBar(R.id.title_bar).transparentStatusBar()
                .statusBarDarkFont(theme == 0, 0.2f)
                .keyboardEnable(true).init();

        listView = findViewById(R.id.dev_list);
        // The list starts with six default-constructed DeviceBean entries.
        devices = new ArrayList<>();
        devices.add(new DeviceBean());
        devices.add(new DeviceBean());
        devices.add(new DeviceBean());
        devices.add(new DeviceBean());
        devices.add(new DeviceBean());
        devices.add(new DeviceBean());
        adapter = new DeviceListAdapter(this, devices);
        // Sliding an item in the adapter is what starts a drag, and therefore the drag callbacks
        // below.
        adapter.setOnItemSlideListener(new DeviceListAdapter.OnItemSlideListener() {
            @Override
            public void onItemSlide(int position) {
                listView.startDrag(position);
            }
        });

        Menu creator = new Menu(true);
        MenuItem.Builder item = new MenuItem.Builder();
        item.setWidth(0).setText("").setDirection(0xFFFFFFFF)
                .setTextColor(0xFF000000).setTextSize(14);
        creator.addItem(item.build());
        listView.setMenu(creator);
        listView.setAdapter(adapter);
        listView.setOnDragDropListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // adapter.isEditMode() stays equal to editMode because onClick sets both together.
                if(!adapter.isEditMode()) {
                    ActivityLauncher.with(DeviceListActivity.this)
                            .setTargetClass(DeviceMsgActivity.class).start();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if(vid == R.id.btn_menu) {
            // Each press flips the mode, and the button text switches between sort and done to
            // match.
            editMode = !editMode;
            adapter.setEditMode(editMode);
            if(editMode) {
                sortButton.setText("完成");
            } else {
                sortButton.setText("排序");
            }
        }
    }

    /**
     * Writes back the device recorded by onDragViewStart() at the drop position. If it has not run,
     * selectedDevice is still null and null is stored.
     */
    @Override
    public void onDragViewDown(int position) {
        devices.set(position, selectedDevice);
    }

    @Override
    public void onDragDropViewMoved(int fromPosition, int toPosition) {
        // Removing and reinserting shifts the items between the two positions: with [A, B, C] and
        // a move from 0 to 2, remove gives [B, C] and add gives [B, C, A].
        DeviceBean d = devices.remove(fromPosition);
        devices.add(toPosition, d);
    }

    @Override
    public void onDragViewStart(int position) {
        selectedDevice = devices.get(position);
    }

    @Override
    public int getTitleResId() {
        return R.string.my_devices;
    }
}
