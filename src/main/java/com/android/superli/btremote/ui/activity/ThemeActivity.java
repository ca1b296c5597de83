/*
 * Lists the theme choices returned by ColorResolver.getThemeItems in a vertical RecyclerView
 * through ThemeAdpter; bindUI builds the list and the title comes from the skin string.
 */
package com.android.superli.btremote.ui.activity;

import theme.ThemeItem;
import theme.ColorResolver;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.superli.btremote.ui.adapter.ThemeAdpter;

/**
 * 换肤
 */
public class ThemeActivity extends XActivity implements View.OnClickListener {

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        SingleAdapter<ThemeItem> adapter = new ThemeAdpter(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The item list comes entirely from ColorResolver; nothing is loaded from the network
        // here.
        adapter.setData(ColorResolver.getThemeItems());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_theme;
    }

    @Override
    public void bindUI(View rootView) {
        initView();
    }

    @Override
    public int getTitleResId() {
        return R.string.skin;
    }
}
