/*
 * Builds a horizontal strip of function buttons for one remote-control screen. setUp must run
 * first: it reads the stored device selection, builds a ChooseFunDialog2 around it, fills the
 * strip and wires the mode toggle. Choosing a device in the dialog replaces the strip's contents
 * with that device's FunBean rows. While keyMode is false, pressing a button posts a HidEventBean
 * with its funID and 1 on the default EventBus, and releasing or cancelling posts one with 2.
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
import com.android.superli.btremote.ui.dialog.ChooseFunDialog2;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.litepal.LitePal;

/**
 * 功能按键切换列表
 */

public class Qiehuan2 implements View.OnClickListener {
    /**
     * Shared between the toggle handler and every row's touch listener, which checks it on each
     * event.
     */
    public boolean keyMode = false;//是否是按键模式


    private FunAdpter adapter;
    private TintImageView modeToggle;

    private AppCompatActivity activity;
    private ChooseFunDialog2 chooseDialog;

    /**
     * The strip's contents come from the selected device id, not necessarily from deviceID itself.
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
        // Read before the dialog is built because ChooseFunDialog2 takes it as an argument.
        // deviceID 5 reads key "Qiehuan5", and the value must be stored as a long to pass the
        // cast.
        long selectedId = (long) PreferenceUtils.get("Qiehuan"+deviceID,0L);
        chooseDialog = new ChooseFunDialog2(context ,deviceID,selectedId)
                .setListener(new ChooseFunDialog2.OnDeviceSelectedListener() {
                    @Override
                    public void onSelected(long id) {
                        // A device with no functions empties the strip rather than leaving the old
                        // buttons.
                        List<FunBean> funs  = LitePal.where("deviceID=?", "" + id).find(FunBean.class);
                        if (funs!=null&&funs.size()>0){
                            adapter.setData(funs);
                        }else {
                            adapter.setData(new ArrayList<>());
                        }
                    }
                });

        // A stored id with no functions sets an empty list. A stored 0 or no entry skips loading
        // altogether.
        if (selectedId >0){
            List<FunBean> funs = LitePal.where("deviceID=?", "" + selectedId).find(FunBean.class);
            if (funs!=null&&funs.size()>0){
                adapter.setData(funs);
            }else{
                adapter.setData(new ArrayList<>());
            }
        }
        modeToggle = context.findViewById(R.id.btnDrawerToggle);
        ClickUtils.setSafeClickListener(modeToggle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the mode, shows the matching string resource and swaps the drawer
                // image, then sets the tint again.
                keyMode = !keyMode;
                if (keyMode) {
                    ToastUtils.showLongRes(R.string.fireButton);
                    modeToggle.setImageResource(R.drawable.ic_action_drawer);
                } else {
                    ToastUtils.showLongRes(R.string.slipButton);
                    modeToggle.setImageResource(R.drawable.ic_action_drawer2);
                }
                modeToggle.setImageTintList(R.color.nav_icon_color);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSelect) {
            // Opens the dialog through its own showDialog, which depends on setUp having created
            // it.
            chooseDialog.showDialog();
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
            // Recycled rows need both views' visibility set every time. An empty icon string falls
            // back to showing the function's name.
            if (TextUtils.isEmpty(icon)) {
                imgView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(t.getName());
            } else {
                imgView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                // The icon string is passed to IconicsDrawable as given, tinted with button_bg,
                // with no contour and a transparent background.
                imgView.setIcon(new IconicsDrawable(context, icon));
                imgView.getIcon().color(ColorResolver.getColor(context, R.color.button_bg));
                imgView.getIcon().contourColor(Color.TRANSPARENT);
                imgView.setBackgroundColor(Color.TRANSPARENT);
            }

            // Bound anew for each item, so the listener always posts the funID of the item the row
            // currently shows.
            holder.getItemView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (keyMode){
                        return false;
                    }else {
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
                    // Returns false in every case. The empty click listener below makes the row
                    // clickable, so the view's own handling still takes the gesture, and later
                    // MOVE, UP and CANCEL events keep reaching this listener.
                    return false;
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
