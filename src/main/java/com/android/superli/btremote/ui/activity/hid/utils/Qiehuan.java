/*
 * Drives a horizontal strip of function buttons on a remote-control screen. setUp must run first:
 * it wires the select button, the list, a ChooseFunDialog and the mode toggle, then fills the
 * strip from a device id stored under "Qiehuan" plus deviceID. Picking a device in the dialog
 * reloads the strip with that device's FunBean rows. While keyMode is false, touching a button
 * posts HidEventBean events for its funID on the default EventBus: 1 on press and 2 on release.
 */
package com.android.superli.btremote.ui.activity.hid.utils;

import log.LogUtils;

import theme.ColorResolver;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.base.magicasakurax.widgets.TintImageView;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.ToastUtils;
import com.android.base.utils.PreferenceUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.FunBean;
import com.android.superli.btremote.bean.hid.HidEventBean;
import com.android.superli.btremote.ui.dialog.ChooseFunDialog;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.litepal.LitePal;

/**
 * 功能按键切换列表
 */

public class Qiehuan implements View.OnClickListener {
    /**
     * Read by every item's touch listener on each event, so flipping it changes the behaviour of
     * rows that are already bound.
     */
    public boolean keyMode = false;//是否是按键模式


    private FunAdpter adapter;
    private TintImageView modeToggle;

    private AppCompatActivity activity;
    private ChooseFunDialog chooseDialog;

    /**
     * deviceID keys the stored selection and the dialog. The strip itself shows the functions of
     * the selected device id, which can differ from it.
     */
    public void setUp(AppCompatActivity context, long deviceID) {
        activity =context;
        ClickUtils.setTouchScaleClickListener(context.findViewById(R.id.btnSelect), this);
        RecyclerView recyclerView = context.findViewById(R.id.funRecyclerView);
        adapter = new FunAdpter(context);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        chooseDialog = new ChooseFunDialog()
                .setSwitchId(deviceID)
                .setListener(new ChooseFunDialog.OnFunSelectedListener() {
                    @Override
                    public void onSelected(long id) {
                        // An empty result clears the strip instead of keeping the previous
                        // device's buttons.
                        List<FunBean> funs  = LitePal.where("deviceID=?", "" + id).find(FunBean.class);
                        if (funs!=null&&funs.size()>0){
                            adapter.setData(funs);
                        }else {
                            adapter.setData(new ArrayList<>());
                        }
                    }
                });
        // For deviceID 5 the key is "Qiehuan5". A stored 12 loads the FunBean rows whose deviceID
        // is 12, while 0 or no entry loads nothing. The cast expects the stored value to be a
        // long, like the 0L default.
        long selectedId = (long) PreferenceUtils.get("Qiehuan"+deviceID,0L);
        if (selectedId >0){
            List<FunBean> funs = LitePal.where("deviceID=?", "" + selectedId).find(FunBean.class);
            // Unlike the dialog callback, an empty result here does not call setData.
            if (funs!=null&&funs.size()>0){
                adapter.setData(funs);
            }
        }
        modeToggle = context.findViewById(R.id.btnDrawerToggle);
        ClickUtils.setSafeClickListener(modeToggle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the mode and swaps between the two drawer images, and the same
                // tint is set after either swap.
                keyMode = !keyMode;
                if (keyMode) {
                    ToastUtils.showLong("按键触发");
                    modeToggle.setImageResource(R.drawable.ic_action_drawer);
                } else {
                    ToastUtils.showLong("滑动列表");
                    modeToggle.setImageResource(R.drawable.ic_action_drawer2);
                }
                modeToggle.setImageTintList(R.color.nav_icon_color);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSelect) {
            // chooseDialog and activity are assigned in setUp, so this click depends on setUp
            // having run.
            chooseDialog.show(activity.getSupportFragmentManager(), "ChooseFunDialog");
        }
    }

    public class FunAdpter extends SingleAdapter<FunBean> {

        public FunAdpter(Context context) {
            super(context, R.layout.item_fun);
        }

        @Override
        protected void bindItem(SuperViewHolder holder, FunBean t, int position) {
            IconicsImageView imgView = holder.getView(R.id.img_icon);
            TextView textView = holder.getView(R.id.name);
            String icon = t.icon;
            // Rows are recycled, so both branches set the visibility of both views. An item
            // without an icon shows its name as text.
            if (TextUtils.isEmpty(icon)) {
                imgView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(t.getName());
            } else {
                imgView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                imgView.setIcon(new IconicsDrawable(context, icon));
                imgView.getIcon().color(ColorResolver.getColor(context, R.color.button_bg));
                imgView.getIcon().contourColor(Color.TRANSPARENT);
                imgView.setBackgroundColor(Color.TRANSPARENT);
            }

            // A fresh listener is attached on each bind and captures this row's item t, so a
            // recycled view posts the funID of its current item.
            holder.getItemView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (keyMode){
                        return false;
                    }else {
                    // A second finger on the same button posts another press. Two fingers on funID
                    // 4 give (4,1) for DOWN, (4,1) for POINTER_DOWN, (4,2) for POINTER_UP and
                    // (4,2) for UP. CANCEL also posts a release.
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            LogUtils.d("ACTION_DOWN");
                            EventBus.getDefault().post(new HidEventBean(t.funID,1));
                            break;
                            //多点触摸 按下
                        case MotionEvent.ACTION_POINTER_DOWN:
                            LogUtils.d("ACTION_POINTER_DOWN");
                            EventBus.getDefault().post(new HidEventBean(t.funID,1));
                            break;

                        case MotionEvent.ACTION_MOVE:
                            break;


                        case MotionEvent.ACTION_UP:
                            LogUtils.d("ACTION_UP");
                            EventBus.getDefault().post(new HidEventBean(t.funID,2));
                            break;
                        //多点触摸离开
                        case MotionEvent.ACTION_POINTER_UP:
                            LogUtils.d("ACTION_POINTER_UP");
                            EventBus.getDefault().post(new HidEventBean(t.funID,2));
                            break;

                        case MotionEvent.ACTION_CANCEL:
                            LogUtils.d("ACTION_CANCEL");
                            EventBus.getDefault().post(new HidEventBean(t.funID,2));
                            break;
                    }
                   }
                    // Returning true claims the whole gesture in this mode, including MOVE events
                    // that post nothing.
                    return true;
                }
            });
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
