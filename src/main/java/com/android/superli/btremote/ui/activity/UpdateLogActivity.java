/*
 * Shows the update history in a vertical list through UpdateAdpter. bindUI builds the list and a
 * state layout whose retry button reloads through UpdateLogPresenter; initData starts the first
 * load. showUpdateLogs hands the received logs to the adapter and switches the state layout to its
 * loading view, while onLoadFail switches it to the empty view.
 */
package com.android.superli.btremote.ui.activity;

import ui.state.ClickListener;
import ui.state.StateLayoutHelper;

import presenter.UpdateLogPresenter;

import http.HttpResponse;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.UpdateLog;
import com.android.superli.btremote.ui.adapter.UpdateAdpter;

import java.util.List;

/**
 * 更新日志
 */

public class UpdateLogActivity extends XActivity<UpdateLogPresenter> {

    private UpdateAdpter adapter;

    private StateLayoutHelper stateLayout;

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        adapter = new UpdateAdpter(this);

        //setHasFixedSize(true)来提升RecyclerView的性能
        recyclerView.setHasFixedSize(true);
        //LayoutManager负责测量和定位RecyclerView的itemView，并确定如何回收重用它们
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        View contentView = findViewById(R.id.content_view);

        // Retry issues the same loadUpdateLog call as initData.
        stateLayout = StateLayoutHelper.newBuilder(this)
                   .setContainer(contentView)
                   .setRetryListener(new ClickListener() {
                       @Override
                       public void onClick(View view) {
                           stateLayout.showError();
                           getPresenter().loadUpdateLog();
                       }
                   }).build();

        stateLayout.showError();
    }

    /**
     * Replaces the adapter's data with the received logs.
     */
    public void showUpdateLogs(List<UpdateLog> logs) {
        stateLayout.showLoading();
        adapter.setData(logs);
    }

    @Override
    public void initData() {
        getPresenter().loadUpdateLog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_theme;
    }

    @Override
    public int getTitleResId() {
        return R.string.update_log;
    }

    @Override
    public void bindUI(View rootView) {
        initView();
    }

    @Override
    public UpdateLogPresenter createPresenter() {
        return new UpdateLogPresenter();
    }

    /**
     * Any load failure shows the empty view; the response is not inspected.
     */
    public void onLoadFail(HttpResponse<String> httpResponse) {
        stateLayout.showEmpty();
    }
}
