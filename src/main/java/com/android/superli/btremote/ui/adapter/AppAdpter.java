/*
 * Binds each AppSoftware entry into an item_app row showing its icon, name, summary and a
 * formatted downloads-and-size line. Tapping the row's panel opens the entry's shop_url through an
 * ACTION_VIEW intent. The layout is fixed by the constructor, and the base SingleAdapter calls
 * bindItem for each row it shows.
 */
package com.android.superli.btremote.ui.adapter;

import app.image.ImageLoaderProvider;

import device.ResourceUtils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.AppSoftware;

public class AppAdpter extends SingleAdapter<AppSoftware> {



    @Override
    protected void bindItem(SuperViewHolder holder, AppSoftware item, int position) {
        super.bindItem(holder, item, position);
        ImageView icon=holder.getView(R.id.icon);
        TextView tv_name=holder.getView(R.id.tv_name);

        TextView tv_summary=holder.getView(R.id.summary);
        TextView tv_info=holder.getView(R.id.tv_info);


        View panel= holder.getView(R.id.panel);

        // Loads item.icon into the row's ImageView through the shared ImageLoaderProvider
        // instance.
        ImageLoaderProvider.getInstance().display(icon,item.icon,null);

        tv_name.setText(item.name);
        tv_summary.setText(item.summary);
        // The info_ratingandsize string is used as a format pattern with downloads first and size
        // second, so its placeholders must match that order and those types.
        tv_info.setText(String.format(ResourceUtils.getString(R.string.info_ratingandsize), item.downloads, item.size));
        // The scale-on-touch click listener goes on the panel view, not on the whole row, so only
        // taps on the panel open the store page.
        ClickUtils.setTouchScaleClickListener(panel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);//动作，查看
                // With no installed app that can view shop_url, a toast says so.
                Uri url = Uri.parse(item.shop_url);
                intent.setData(url);
                // startActivity throws ActivityNotFoundException when no activity resolves the
                // intent, and catching it here keeps the tap from crashing the list.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShortRes(R.string.tip_no_market_installed);
                }
            }
        });
    }

    public AppAdpter(Context context) {
        super(context, R.layout.item_app);
    }
}
