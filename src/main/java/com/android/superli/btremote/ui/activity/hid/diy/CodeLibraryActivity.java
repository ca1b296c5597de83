/*
 * Hosts a two-tab pager of code libraries and switches to an air-conditioner mode when the
 * launching intent carries state 1 with "value" and "acID" extras. In that mode a hint is shown,
 * and tapping it posts an AcBean on the default EventBus.
 */
package com.android.superli.btremote.ui.activity.hid.diy;

import theme.ColorResolver;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.base.mvp.XActivity;
import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.AcBean;
import com.android.superli.btremote.ui.adapter.CodeLibraryFragmentAdapter;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class CodeLibraryActivity extends XActivity implements View.OnClickListener {
    private ViewPager viewPager;    private TabLayout tabLayout;
    private TextView hintText;


    @Override
    public int getLayoutId() {
        return R.layout.activity_code_library;
    }



    @Override
    public int getTitleResId() {
        return R.string.diy_code_lib;
    }

    @Override
    public void initData() {
        // Both stay empty strings unless the intent asks for AC mode.
        String acId = "", acValue = "";
        Intent intent = getIntent();
        //判断空调码库
        boolean isAC = false;
        // Hidden by default and shown only in AC mode; this relies on bindUI having found the
        // view.
        hintText.setVisibility(View.GONE);
        if (intent != null) {
            int state = intent.getIntExtra("state", 0);
            if (state == 1) {
                acValue = intent.getStringExtra("value");
                acId = intent.getStringExtra("acID");
                hintText.setVisibility(View.VISIBLE);

                isAC = true;
            }
        }

        // Tab titles come from the bt_lib and send_lib strings, passed in that order.
        viewPager.setAdapter(new CodeLibraryFragmentAdapter(getSupportFragmentManager(), acId, acValue, isAC, getString(R.string.bt_lib), getString(R.string.send_lib)));
        // setupWithViewPager rebuilds the tabs from the adapter's pages, so the two tabs added in
        // bindUI are replaced.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void bindUI(View rootView) {
        hintText = findViewById(R.id.txtHint);
        ClickUtils.setSafeClickListener(hintText, this);
         tabLayout = findViewById(R.id.tabLayout);
         viewPager = findViewById(R.id.viewPager);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        // Unselected tabs use indicator_color and the selected tab uses white.
        tabLayout.setTabTextColors(ColorResolver.getColor(this, R.color.indicator_color), ColorResolver.getColor(this, R.color.white));
        tabLayout.setSelectedTabIndicatorColor(ColorResolver.getColor(this, R.color.white));


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtHint) {
            EventBus.getDefault().post(new AcBean());
        }
    }

}
