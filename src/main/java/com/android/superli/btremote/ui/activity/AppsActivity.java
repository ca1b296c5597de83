/*
 * Lists app entries loaded by AppsPresenter in a RecyclerView, with a StateLayoutHelper built on
 * the retry button. initData starts the load. Results arrive through showApps or onLoadError, and
 * the retry listener starts the same load again.
 */
package com.android.superli.btremote.ui.activity;

import http.HttpResponse;

import ui.state.ClickListener;
import ui.state.StateLayoutHelper;

import presenter.AppsPresenter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.AppSoftware;
import com.android.superli.btremote.ui.adapter.AppAdpter;

import java.util.List;

public class AppsActivity extends XActivity<AppsPresenter> implements View.OnClickListener{
    private StateLayoutHelper loader;
    private AppAdpter adapter;

    @Override
    public void initData() {
        getPresenter().loadAppSoftware();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    public int getTitleId() {
        return R.string.left_menu_apps;
    }

    @Override
    public AppsPresenter createPresenter() {
        return new AppsPresenter();
    }

    @Override
    public void bindUI(View rootView) {
        initRecycler();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The helper starts in showError, and the retry click calls showError again before reloading,
     * so every load begins with the helper in the same state.
     */
    private void initRecycler(){
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        adapter = new AppAdpter(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        View mRetryView = findViewById(R.id.btn_retry);
        loader = StateLayoutHelper.newBuilder(this)
                .setContainer(mRetryView)
                .setRetryListener(new ClickListener() {
                    @Override
                    public void onClick(View view) {
                        loader.showError();
                        getPresenter().loadAppSoftware();
                    }
                })
                .build();
        loader.showError();
    }

    /**
     * Any failure switches the helper to showEmpty; the response object is not inspected.
     */
    public void onLoadError(HttpResponse<String> response){
        loader.showEmpty();
    }

    /**
     * Switches the helper to showLoading and then hands the list to the adapter, without checking
     * it for null or emptiness.
     */
    public void showApps(List<AppSoftware> list){
        loader.showLoading();
        adapter.setData(list);
    }
}
