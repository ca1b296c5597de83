/*
 * Paged list of shared HID devices, requested through HidDevicesPresenter, with pull-to-refresh
 * and load-more. Entry and refresh reset pageIndex to 0 and clear shareList before requesting.
 * Load-more increments pageIndex first and then requests. showShareList appends a page, and
 * onHidResponse steps the page back. Both end the refresh and load-more animations and update the
 * state layout. Tapping an item opens a BtShareDialog for that device.
 */
package com.android.superli.btremote.ui.fragment;

import theme.ColorResolver;

import http.HttpResponse;

import ui.state.StateLayoutHelper;

import presenter.HidDevicesPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.android.base.mvp.XFragment;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.ActivityLauncher;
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

public class ShareFragmen extends XFragment<HidDevicesPresenter> implements View.OnClickListener {

    public static ShareFragmen newInstance() {
        ShareFragmen fragment = new ShareFragmen();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    private HidShareAdpter shareAdapter;
    /**
     * This is the list instance the adapter renders. It is only cleared and appended to, never
     * replaced, so notifyDataSetChanged is enough to show changes.
     */
    private List<ShareHidDevice> shareList;
    private StateLayoutHelper statusLayout;
    /**
     * Zero-based page index. Refresh and entry reset it to 0; a failed load-more steps it back.
     */
    private int pageIndex = 0;
    private SmartRefreshLayout refreshLayout;
    private MBezierRadarHeader refreshHeader;
    private BallPulseFooter refreshFooter;


    @Override
    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
        // Entry loads page 0 from scratch. shareList and statusLayout are created in
        // onRootViewCreated, so that method must have run before this one.
        super.onEnterAnimationEnd(savedInstanceState);
        pageIndex = 0;
        shareList.clear();
        getPresenter().loadHidDevices(pageIndex);
        statusLayout.showError();
    }

    @Override
    public void onRootViewCreated(View view) {
        refreshLayout =  view.findViewById(R.id.smart_refresh_layout);
        refreshHeader = new MBezierRadarHeader(getActivity());
        refreshFooter = new BallPulseFooter(getActivity());
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setRefreshFooter(refreshFooter);
        refreshHeader.setPrimaryColor(ColorResolver.getColor(getActivity(), R.color.colorPrimary));
        refreshFooter.setAnimatingColor(ColorResolver.getColor(getActivity(), R.color.colorAccent));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is incremented before the request, so from page 0 the next request
                // asks for page 1.
                pageIndex++;
                getPresenter().loadHidDevices(pageIndex);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request keeps the first page from being appended twice.
                pageIndex = 0;
                shareList.clear();
                getPresenter().loadHidDevices(pageIndex);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        shareAdapter = new HidShareAdpter(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(shareAdapter);
        shareList = new ArrayList<>();
        shareAdapter.setData(shareList);
        shareAdapter.setOnShareDeviceClickListener(new HidShareAdpter.OnShareDeviceClickListener() {
            @Override
            public void onShareDeviceClick(ShareHidDevice shareHidDevice) {
                // Each tap builds a new dialog for the tapped device and shows it in the parent
                // fragment manager under the tag "BtShareDialog".
                new BtShareDialog().setDevice(shareHidDevice).show(getParentFragmentManager(), "BtShareDialog");
            }
        });

        View uploadView = view.findViewById(R.id.tv_upload_device);
        ClickUtils.setTouchScaleClickListener(uploadView, this);
        View container = view.findViewById(R.id.fl_share_list_container);
        // The state helper wraps the list container. It is built at the end of onRootViewCreated,
        // before onEnterAnimationEnd uses it.
        statusLayout = StateLayoutHelper.newBuilder(getActivity()).setContainer(container).build();
    }

    @Override
    protected void initImmersionBar() {
        if (getImmersionTitleViewId() > 0) {
            ImmersionBar.setTitleBar(this, rootView.findViewById(getImmersionTitleViewId()));
            ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(false, 0.2f).navigationBarColor(ColorResolver.isDarkTheme() ? R.color.black : R.color.white).navigationBarDarkIcon(!ColorResolver.isDarkTheme()).init();
        } else {
            ImmersionBar.with(this).navigationBarColor(ColorResolver.isDarkTheme() ? R.color.black : R.color.white).navigationBarDarkIcon(!ColorResolver.isDarkTheme()).init();
        }
    }

    /**
     * Reapplies the theme colours to the header and footer, which otherwise keep the colours set
     * once at creation.
     */
    @Override
    public void onEventRefresh() {
        refreshHeader.setPrimaryColor(ColorResolver.getColor( getActivity(), R.color.colorPrimary));
        refreshFooter.setAnimatingColor(ColorResolver.getColor( getActivity(), R.color.colorAccent));
    }

    @Override
    public HidDevicesPresenter createPresenter() {
        return new HidDevicesPresenter();
    }

    /**
     * Steps the page back and never below 0. After a load-more from 2 to 3, this call returns
     * pageIndex to 2, so the next load-more asks for 3 again. Both finish calls are made because
     * either gesture may have started the request. An empty list shows the empty state.
     */
    public void onHidResponse(HttpResponse<String> response) {
        if (pageIndex > 0) {
            pageIndex--;
        }
        shareAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (shareList.size() < 1) {
            statusLayout.showEmpty();
        } else {
            statusLayout.showLoading();
        }
    }

    /**
     * Ends both animations and appends the page so earlier pages remain, then notifies the
     * adapter. An empty infoList adds nothing.
     */
    public void showShareList(List<ShareHidDevice> infoList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        statusLayout.showLoading();
        shareList.addAll(infoList);
        shareAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The upload view is the only view registered with this listener, and it opens
        // ShareListActivity.
        if (v.getId() == R.id.tv_upload_device) {
            ActivityLauncher.with(getActivity())
                .setTargetClass(ShareListActivity.class)
                    .start();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_share;
    }
}
