/*
 * Shows a paged list of shared HID device layouts fetched over HTTP, with pull-to-refresh and
 * load-more driving a page counter. bindUI wires the refresh layout, the list and the state
 * container, then initData requests page 0. Each response lands either in showDevices, which
 * appends to the list the adapter already holds, or in onRequestFailed, which steps the counter
 * back and picks the empty or content state. Tapping an entry opens BtShareDialog for it, and the
 * "my share" button opens ShareListActivity.
 */
package com.android.superli.btremote.ui.activity.hid.diy;

import json.JsonUtils;

import theme.ColorResolver;

import http.AppContext;

import http.HttpResponse;

import ui.state.StateLayoutHelper;

import net.rentarex.BaseJsonCallback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.mvp.XActivity;
import com.android.base.utils.ActivityLauncher;
import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.MBezierRadarHeader;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.ShareHidDevice;
import com.android.superli.btremote.ui.activity.ShareListActivity;
import com.android.superli.btremote.ui.adapter.HidShareAdpter;
import com.android.superli.btremote.ui.dialog.BtShareDialog;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BtShareActivity extends XActivity implements View.OnClickListener {


    private SmartRefreshLayout refreshLayout;
    private MBezierRadarHeader header;
    private BallPulseFooter footer;
    private HidShareAdpter adapter;
    /**
     * The same list object is handed to the adapter in bindUI; the code only clears and appends to
     * it, so the adapter shows changes after notifyDataSetChanged.
     */
    private List<ShareHidDevice> shareDevices;
    /**
     * Zero-based page index. initData and onRefresh reset it to 0, and onLoadMore increments it
     * before requesting; a failed load-more steps it back.
     */
    private int page = 0;
    private StateLayoutHelper stateLayout;


    @Override
    public void initData() {
        // Needs bindUI to have run first, since shareDevices and stateLayout are created there.
        page = 0;
        shareDevices.clear();

        loadPage(page);
        stateLayout.showError();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bt_share;
    }


    @Override
    public void onEventRefresh() {
        // Reapplies the same theme colors set in bindUI, so the header and footer follow a theme
        // change.
        header.setAccentColor(ColorResolver.getColor(this, R.color.theme_red));
        footer.setAnimatingColor(ColorResolver.getColor(this, R.color.dashboard_start));
    }


    public void loadPage(int pageIndex) {
        // Asynchronous GET tagged with this activity; the page index is sent as a decimal string,
        // so page 3 goes out as "3".
        AppContext.get("http://203.0.113.10:90/app/getHidDevices")
                .tag(this)
                .addParam("page", pageIndex + "")
                .enqueue(new BaseJsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        // The response body is parsed as a JSON array of ShareHidDevice.
                        List<ShareHidDevice> devices = JsonUtils.parseList(response.body(), ShareHidDevice.class);
                        showDevices(devices);
                    }

                    @Override
                    public void onFailure(HttpResponse<String> response) {
                        onRequestFailed(response);

                    }
                });
    }

    public void showDevices(List<ShareHidDevice> devices) {
        // Ends whichever of refresh or load-more started the request, since one callback serves
        // both.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stateLayout.showLoading();

        // Appends rather than replaces: a refresh cleared the list before its request, so page 0
        // starts from empty and later pages add below it.
        shareDevices.addAll(devices);
        adapter.notifyDataSetChanged();
    }

    public void onRequestFailed(HttpResponse<String> response) {
        // Undoes the increment made by onLoadMore so the same page is requested again; e.g.
        // load-more moves page from 1 to 2, the request fails, page returns to 1, and the next
        // pull asks for 2 again. The check keeps page from going below 0.
        if (page > 0) {
            page--;
        }
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // After a failure, an empty list shows the empty state; otherwise the rows already loaded
        // stay in view.
        if (shareDevices.size() < 1) {
            stateLayout.showEmpty();
        } else {
            stateLayout.showLoading();
        }
    }

    @Override
    public void bindUI(View rootView) {

        refreshLayout = findViewById(R.id.refreshLayout);
        header = new MBezierRadarHeader(this);
        footer = new BallPulseFooter(this);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(footer);


        header.setAccentColor(ColorResolver.getColor(this, R.color.theme_red));
        footer.setAnimatingColor(ColorResolver.getColor(this, R.color.dashboard_start));


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Increments before the request so that the failure path can step back.
                page++;
                loadPage(page);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 0;
                // Clears before the request, so the list stays empty until page 0 arrives.
                shareDevices.clear();
                loadPage(page);
            }
        });

        RecyclerView rv = findViewById(R.id.recyclerView);
        adapter = new HidShareAdpter(this);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // Created after the adapter but before setData, which receives this exact instance.
        shareDevices = new ArrayList<>();

        adapter.setData(shareDevices);
        adapter.setOnShareDeviceClickListener(new HidShareAdpter.OnShareDeviceClickListener() {
            @Override
            public void onShareDeviceClick(ShareHidDevice device) {
                new BtShareDialog().setDevice(device).show(getSupportFragmentManager(), "BtShareDialog");

            }
        });

        ClickUtils.setTouchScaleClickListener(findViewById(R.id.btnMyShare), this);


        View targetView = findViewById(R.id.stateContainer);
        // Built last in bindUI; initData uses it, so bindUI must run before initData.
        stateLayout = StateLayoutHelper.newBuilder(this).setContainer(targetView).build();

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnMyShare) {
            ActivityLauncher.with(this).setTargetClass(ShareListActivity.class).start();
        }
    }
}
