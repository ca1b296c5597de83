/*
 * Binds control keys into rows with a name and an optional Iconics icon, and turns finger contact
 * on each row into press and release events posted to the default EventBus. A press posts a
 * HidEventBean with the key's funID and 1, and a release or cancel posts one with 2, so
 * subscribers see a press followed by a release for each touch. setTouchDisabled lets the owner
 * stop all posting without rebinding.
 */
package com.android.superli.btremote.ui.adapter;

import log.LogUtils;

import theme.ColorResolver;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.FunBean;
import com.android.superli.btremote.bean.hid.HidEventBean;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import org.greenrobot.eventbus.EventBus;

public class KeyAdpter extends SingleAdapter<FunBean> {
    public KeyAdpter(Context context) {
        super(context, R.layout.ui_item_control_key_layout);
    }

    /**
     * Read inside the touch listener when each event arrives, so toggling it also affects rows
     * already bound.
     */
    private boolean touchDisabled=false;

    public void setTouchDisabled(boolean touchDisabled) {
        this.touchDisabled = touchDisabled;
    }

    @Override
    protected void bindItem(SuperViewHolder holder, final FunBean item, int position) {
        super.bindItem(holder, item, position);
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(item.getName());

        IconicsImageView ic_name =holder.getView(R.id.ic_name);

        String icon=item.icon;
        // A null or empty icon name hides the icon view. Otherwise the view is made visible again,
        // which matters for recycled rows.
        if(TextUtils.isEmpty(icon)) {
            ic_name.setVisibility(View.GONE);
        }else{
            ic_name.setVisibility(View.VISIBLE);
            ic_name.setIcon(new IconicsDrawable(context, icon));
            ColorStateList colorStateList = ColorResolver.getAttrColorStateList(context, R.attr.jf_context_icon);
            ic_name.getIcon().color(colorStateList);
            ic_name.getIcon().contourColor(Color.TRANSPARENT);
            ic_name.setBackgroundColor(Color.TRANSPARENT);
        }

        View view = holder.getItemView();
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(touchDisabled){
                    return false;
                    // 如果已经禁用触摸，则直接跳过
                }
                final int action = event.getActionMasked();
                // funID comes from the item captured at bind time, so each row sends its own key.
                final long funID = item.funID;
                // MOVE and other actions post nothing. ACTION_CANCEL also posts a release, so a
                // gesture taken over by a parent, such as a scrolling list, does not leave the key
                // held.
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        LogUtils.debug("ACTION_DOWN");
                        EventBus.getDefault().post(new HidEventBean(funID,1));
                        break;
                    case MotionEvent.ACTION_UP:
                        LogUtils.debug("ACTION_UP");
                        EventBus.getDefault().post(new HidEventBean(funID,2));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        LogUtils.debug("ACTION_CANCEL");
                        EventBus.getDefault().post(new HidEventBean(funID,2));
                        break;
                    // Pointer down and up arrive when another finger touches or lifts while one is
                    // already down, and they post the same press and release codes.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        LogUtils.debug("ACTION_POINTER_DOWN");
                        EventBus.getDefault().post(new HidEventBean(funID,1));
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        LogUtils.debug("ACTION_POINTER_UP");
                        EventBus.getDefault().post(new HidEventBean(funID,2));
                        break;
                }
                // Returning false lets the view's own touch handling run after the listener.
                return false;
            }
        });
        //点击不做处理，按键事件在触摸监听中发送
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
}
