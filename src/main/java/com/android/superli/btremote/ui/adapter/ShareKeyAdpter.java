/*
 * Binds FunBean key entries into rows that show the name and, when the bean has an icon string, an
 * Iconics icon tinted with the theme's item colour. Rows without an icon hide the image view, so
 * only the name takes up space.
 */
package com.android.superli.btremote.ui.adapter;

import theme.ColorResolver;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.FunBean;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

public class ShareKeyAdpter extends SingleAdapter<FunBean> {
    public ShareKeyAdpter(Context context) {
        super(context, R.layout.item_skill_key);
    }

    @Override
    protected void bindItem(SuperViewHolder helper, FunBean item, int position) {
        super.bindItem(helper, item, position);
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getName());
        IconicsImageView imageView = helper.getView(R.id.iconicsImageView);
        String icon = item.icon;
        // GONE frees the icon's space; the else branch must set VISIBLE again, because a recycled
        // view may still be hidden from an earlier row.
        if(TextUtils.isEmpty(icon)){
            imageView.setVisibility(View.GONE);
        }else{
            imageView.setVisibility(View.VISIBLE);
            imageView.setIcon(new IconicsDrawable(context, icon));
            // The colour is resolved through ColorResolver on every bind, so a theme change shows
            // up the next time rows are rebound.
            imageView.getIcon().color(ColorResolver.resolveColor(context, R.color.item_hid_icon));
            imageView.getIcon().contourColor(Color.TRANSPARENT);
            imageView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
