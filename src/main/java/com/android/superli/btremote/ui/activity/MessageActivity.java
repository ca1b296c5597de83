/*
 * Shows the system message list inside a view that can switch between loading, error and empty
 * states. initData asks MessagePresenter to load the messages. onMessagesLoaded fills the adapter
 * with the result, and onRefreshFailed switches to the empty state. The retry action on the state
 * layout asks the presenter to load again.
 */
package com.android.superli.btremote.ui.activity;

import http.HttpResponse;

import ui.state.ClickListener;
import ui.state.StateLayoutHelper;

import presenter.MessagePresenter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.SystemMessage;
import com.android.superli.btremote.ui.adapter.MessageAdpter;

import java.util.List;

public class MessageActivity extends XActivity<MessagePresenter> implements View.OnClickListener {

    /**
     * Wraps the swiperefresh view; built in initMessageList, so the callbacks below rely on bindUI
     * having run first.
     */
    private StateLayoutHelper stateLayout;
    private MessageAdpter adapter;

    @Override
    public void bindUI(View view) {
        initMessageList();
    }

    private void initMessageList() {
        RecyclerView notifiyView = findViewById(R.id.id_recyclerview);
        adapter = new MessageAdpter(this);
        notifiyView.setHasFixedSize(true);
        notifiyView.setLayoutManager(new LinearLayoutManager(this));
        notifiyView.setAdapter(adapter);

        View targetView = findViewById(R.id.swiperefresh);
        stateLayout = StateLayoutHelper.newBuilder(this)
                .setContainer(targetView)
                .setRetryListener(new ClickListener() {
                    @Override
                    public void onClick(View v) {
                        stateLayout.showError();
                        // Retry reuses the same presenter call as initData.
                        getPresenter().loadSystemMessages();
                    }
                }).build();
        stateLayout.showError();
    }

    public void onMessagesLoaded(List<SystemMessage> bean) {
        stateLayout.showLoading();
        // The list received replaces the adapter's data.
        adapter.setData(bean);
    }

    @Override
    public void initData() {
        getPresenter().loadSystemMessages();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_keyvalue;
    }

    @Override
    public int getTitleResId() {
        return R.string.f_message;
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }


    @Override
    public void onClick(View v) {
    }

    public void onRefreshFailed(HttpResponse<String> e) {
        stateLayout.showEmpty();
    }
}
