/*
 * Shows a vertical list through FqsAdpter and opens FqsMsgActivity when a row is tapped. All setup
 * happens in bindUI: it styles the status bar from the saved theme, builds the adapter with its
 * click listener, attaches a LinearLayoutManager and the adapter, and then hands the adapter a
 * fixed list of rows.
 */
package com.android.superli.btremote.ui.activity.fqs;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.utils.ActivityLauncher;
import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.base.utils.PreferenceUtils;
import com.android.superli.btremote.ui.adapter.FqsAdpter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class FqsActivity extends XActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private FqsAdpter adapter;


    /**
     * 绑定UI到其他组件
     */
    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        // The saved "theme" value is 0 when unset; 0 selects dark status bar text and any other
        // value selects light text.
        int theme = (int) PreferenceUtils.get("theme", 0);

        //内容下边沉浸式
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .transparentStatusBar()
                .statusBarDarkFont(theme == 0, 0.2f)
                .keyboardEnable(true)
                .init();

        //获取列表
        recyclerView = findViewById(R.id.firmware_recyclerview);


        adapter = new FqsAdpter(this);
        // The listener ignores the info string it receives, so every row opens the same detail
        // screen with no extras.
        adapter.setOnItemClickListener(new FqsAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(String info) {
                // 进入详情页面
                ActivityLauncher.with(FqsActivity.this)
                        .setTargetClass(FqsMsgActivity.class)
                        .start();
            }
        });

        // A fixed size lets RecyclerView skip re-measuring itself when only the adapter contents
        // change.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        // Nine equal entries, so the list always has nine rows; they are handed over after the
        // adapter is already attached to the RecyclerView.
        List<String> datas = new ArrayList<String>();
        datas.add("");
        datas.add("");
        datas.add("");
        datas.add("");
        datas.add("");
        datas.add("");
        datas.add("");
        datas.add("");
        datas.add("");
        adapter.setData(datas);
    }

    /**
     * 初始化其它参数
     */
    @Override
    public void initData() {
    }

    /**
     * 获取布局id
     *
     * @return 布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_fqs;
    }


    /**
     * 获取设置标题的id
     *
     * @return 返回标题Id
     */
    @Override
    public int getTitleResId() {
        return R.string.ui_fqs_contact;
    }

    @Override
    public void onClick(View v) {
    }

}
