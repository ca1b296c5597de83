/*
 * Binds key definitions into management rows showing an optional themed Iconics icon and the key
 * name. Taps on the edit and delete icons go to an OnKeyActionListener with the row's FunBean.
 * Listeners are reinstalled on each bind and capture the current item, so recycled rows report the
 * key they now show. With no listener set, taps do nothing.
 */
package com.android.superli.btremote.ui.adapter;

import theme.ColorResolver;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.FunBean;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

public class KeyManagementAdpter extends SingleAdapter<FunBean> {

    @Override
    protected void bindItem(SuperViewHolder holder, FunBean item, int position) {
        // ic_edit triggers onKeyEdit; ic_delete triggers onKeyRemove.
        ImageView ic_edit=holder.getView(R.id.ic_edit);
        ImageView ic_delete=holder.getView(R.id.ic_delete);
        TextView tv_name = holder.getView(R.id.tv_name);
        IconicsImageView ic_icon =holder.getView(R.id.ic_icon);
        String icon=item.icon;
        // null and "" both hide the icon, and a non-empty name makes it visible again, since a
        // recycled row may have hidden it.
        if(TextUtils.isEmpty(icon)) {
            ic_icon.setVisibility(View.GONE);
        }else{
            ic_icon.setVisibility(View.VISIBLE);
            ic_icon.setIcon(new IconicsDrawable(context, icon));
            // The color state list comes from the theme attribute jf_context_icon, so the icon's
            // tint follows the active theme.
            ColorStateList colorStateList = ColorResolver.getAttrColorStateList(context, R.attr.jf_context_icon);
            ic_icon.getIcon().color(colorStateList);
            // The contour and the background are both made transparent, which leaves only the
            // tinted glyph visible.
            ic_icon.getIcon().contourColor(Color.TRANSPARENT);
            ic_icon.setBackgroundColor(Color.TRANSPARENT);
        }
        tv_name.setText(item.getName());
        ClickUtils.setSafeClickListener(ic_edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onKeyEdit(item);
                }
            }
        });

        ClickUtils.setSafeClickListener(ic_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onKeyRemove(item);
                }
            }
        });

    }

    public KeyManagementAdpter(Context context) {
        super(context, R.layout.ui_item_key_management_layout);
    }

    /**
     * Read when a click happens, so a listener set after binding still gets the taps.
     */
    private OnKeyActionListener listener;

    public void setOnKeyActionListener(OnKeyActionListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter only forwards these calls and changes no data itself, so after onKeyRemove the
     * caller must update the list.
     */
    public interface OnKeyActionListener {
        void onKeyRemove(FunBean item);
        void onKeyEdit(FunBean item);
    }
}
