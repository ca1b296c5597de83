/*
 * Lists icon names so the user can pick one, drawing each as an Iconics font icon tinted with the
 * theme's jf_context_icon colors and labeling it with a readable form of the name. An empty name
 * gets a placeholder drawable and the label "no". Every row click, empty or not, goes to the
 * listener set through setOnIconSelectedListener, and with no listener set, clicks do nothing.
 */
package com.android.superli.btremote.ui.adapter;

import theme.ColorResolver;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.superli.btremote.R;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

public class ChooseIconAdpter extends SingleAdapter<String> {
    @Override
    protected void bindItem(SuperViewHolder holder, String icon, int position) {

        IconicsImageView ic_fun=holder.getView(R.id.ic_fun);
        TextView tv_name = holder.getView(R.id.tv_name);

        // TextUtils.isEmpty treats null and "" alike, so both get the placeholder.
        if(TextUtils.isEmpty(icon)) {
            ic_fun.setImageResource(R.drawable.empty_tip);
            ic_fun.setBackgroundColor(Color.TRANSPARENT);
            tv_name.setText("no");
        }else{
            ic_fun.setIcon(new IconicsDrawable(context, icon));
            ColorStateList colorStateList = ColorResolver.getAttrColorStateList(context, R.attr.jf_context_icon);
            // Tint and contour are set on the drawable after setIcon, so they apply to the
            // drawable the view now holds.
            ic_fun.getIcon().color(colorStateList);
            ic_fun.getIcon().contourColor(Color.TRANSPARENT);
            ic_fun.setBackgroundColor(Color.TRANSPARENT);
            // Label example: "cmd_play_pause" becomes "play", a tab, then "pause", because every
            // "cmd_" is removed and each remaining underscore becomes a tab.
            tv_name.setText(icon.replace("cmd_","").replace("_","\t"));
        }
        // A new listener is set on each bind and replaces the one from the row's previous item, so
        // a click reports the icon shown now.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onIconSelected(icon);
                }
            }
        });

    }

    public ChooseIconAdpter(Context context) {
        super(context, R.layout.item_choose_icon);
    }

    private OnIconSelectedListener listener;

    public void setOnIconSelectedListener(OnIconSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnIconSelectedListener {
        void onIconSelected(String iconName);
    }
}
