/*
 * Lists the HID devices the current user has shared, loaded page by page from a server, and lets
 * the user remove one or open a share dialog for it. bindUI creates one ArrayList and passes it to
 * MyShareAdpter. Every load or delete changes that list in place and then calls
 * notifyDataSetChanged. Pull-to-refresh resets the page to 0 and clears the list, while load-more
 * increments the page and appends to it. loadPage sends success to appendDevices and failure to
 * onLoadFinished, which stop the spinners. StateLayoutHelper shows an empty state over the list
 * container when no items remain.
 */
package com.android.superli.btremote.ui.activity.user;

import http.HttpResponse;

import json.JsonUtils;

import theme.ColorResolver;

import http.AppContext;

import ui.state.StateLayoutHelper;

import net.rentarex.ActivityAwareCallback;
import net.rentarex.BaseJsonCallback;

import app.ui.dialogs.ConfirmDialogBuilder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.mvp.XActivity;
import com.android.base.utils.ActivityLauncher;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.MBezierRadarHeader;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.ShareHidDevice;
import com.android.superli.btremote.ui.activity.ShareListActivity;
import com.android.superli.btremote.ui.adapter.MyShareAdpter;
import com.android.superli.btremote.ui.dialog.BtShareDialog;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyShareActivity extends XActivity implements View.OnClickListener {
    private SmartRefreshLayout refreshLayout;
    private BallPulseFooter footer;
    private MBezierRadarHeader header;
    /**
     * Created in bindUI and passed to adapter.setData. The code here only mutates it and never
     * reassigns it.
     */
    private List<ShareHidDevice> devices;
    private MyShareAdpter adapter;
    /**
     * Zero-based page index sent to the server. It is reset to 0 on refresh and reload, and
     * incremented before each load-more request.
     */
    private int page = 0;
    private StateLayoutHelper emptyView;

    /**
     * Posts the device's hiddevice_id, tagged with this activity. Only on success is that device
     * object removed from the list and the adapter refreshed. On failure the list is left as it
     * was and only a toast appears.
     */
    private void deleteDevice(ShareHidDevice device) {
        AppContext.post("http://203.0.113.10:90/app/delHidDeviceMsg")
                .tag(this)
                .addParam("hiddevice_id", device.hiddevice_id)
                .execute(new ActivityAwareCallback(this) {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        ToastUtils.showLongRes(R.string.toast_remove_success);
                        devices.remove(device);
                        adapter.notifyDataSetChanged();
                        // Removing the last remaining item swaps the list for the empty state.
                        if (devices.size() < 1) {
                            emptyView.showEmpty();
                        } else {
                            emptyView.showLoading();
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse<String> response) {
                        ToastUtils.showLongRes(R.string.toast_remove_failed);
                    }
                });
    }

    @Override
    public void reloadData() {
        // Clears the list before requesting page 0, because appendDevices adds to the end and old
        // rows would otherwise stay above the new ones.
        page = 0;
        devices.clear();
        loadPage(page);
        emptyView.showError();
    }

    @Override
    public void onEventRefresh() {
        // Repeats the colour calls from bindUI so that a theme change recolours the header and
        // footer that already exist.
        header.setPrimaryColor(ColorResolver.getColor(this, R.color.theme_color));
        footer.setAnimatingColor(ColorResolver.getColor(this, R.color.pullLoadThemeColor));
    }

    /**
     * Failure path of loadPage. It stops both the refresh and the load-more indicator, so
     * whichever gesture started the request does not stay spinning. A refresh that fails leaves
     * the already-cleared list empty, so the empty state appears.
     */
    public void onLoadFinished(HttpResponse<String> response) {
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (devices.size() < 1) {
            emptyView.showEmpty();
        } else {
            emptyView.showLoading();
        }
    }

    public void loadPage(int pageIndex) {
        AppContext.post("http://203.0.113.10:90/app/getMyHidDevices")
                .tag(this)
                .addParam("page", pageIndex + "")
                .execute(new BaseJsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        // The body is parsed as a JSON array of ShareHidDevice, and every parsed
                        // item is appended.
                        List<ShareHidDevice> shareUserList = JsonUtils.parseArray(response.getBody(), ShareHidDevice.class);
                        appendDevices(shareUserList);
                    }

                    @Override
                    public void onFailure(HttpResponse<String> response) {
                        onLoadFinished(response);
                    }
                });
    }

    /**
     * Success path of loadPage. Both indicators are stopped because the same method serves refresh
     * and load-more. Items are added after the existing ones, so load-more pages stack in request
     * order.
     */
    public void appendDevices(List<ShareHidDevice> items) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        emptyView.showLoading();
        devices.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void bindUI(View rootView) {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        header = new MBezierRadarHeader(this);
        footer = new BallPulseFooter(this);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(footer);
        header.setPrimaryColor(ColorResolver.getColor(this, R.color.theme_color));
        footer.setAnimatingColor(ColorResolver.getColor(this, R.color.pullLoadThemeColor));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments first, then loads. For example, after pages 0 and 1 have loaded, the
                // next pull asks for page 2.
                page++;
                loadPage(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Same reset as reloadData: back to page 0 with an empty list before the request
                // goes out.
                page = 0;
                devices.clear();
                loadPage(page);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new MyShareAdpter(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The list is created here, after the adapter. loadPage, appendDevices and deleteDevice
        // all use it, so none of them can run before bindUI.
        devices = new ArrayList<>();
        adapter.setData(devices);
        adapter.setShareActionListener(new MyShareAdpter.ShareActionListener() {
            @Override
            public void onDeleteClick(ShareHidDevice device) {
                // Removal is confirmed first. Only onConfirm calls deleteDevice, and cancel does
                // nothing.
                new ConfirmDialogBuilder(MyShareActivity.this)
                        .setTitle(getString(R.string.text_confirm_remove))
                        .setMessage(getString(R.string.help_remove_share_device))
                        .setListener(new ConfirmDialogBuilder.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                deleteDevice(device);
                            }

                            @Override
                            public void cancel() {

                            }
                        })
                        .show();
            }

            @Override
            public void onItemClick(ShareHidDevice device) {
                // Tapping a row opens a new BtShareDialog bound to that device.
                BtShareDialog dialog = new BtShareDialog();
                dialog.setDevice(device).show(MyShareActivity.this.getSupportFragmentManager(), "BtShareDialog");
            }
        });
        View button = findViewById(R.id.help_btn);
        ClickUtils.setTouchScaleClickListener(button, this);

        View emptyRootView = findViewById(R.id.empty_target_view);
        // Wraps the empty_target_view container. It is built at the end of bindUI, and every load
        // and delete path uses it to switch between the list and the empty state.
        emptyView = StateLayoutHelper.newBuilder(this)
                .setContainer(emptyRootView).build();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.help_btn) {
            // The help button opens ShareListActivity with no request code, so no result comes
            // back.
            ActivityLauncher.with(this)
                    .setTargetClass(ShareListActivity.class)
                    .start();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_share;
    }

    @Override
    public int getTitleResId() {
        return R.string.text_my_shared;
    }
}
