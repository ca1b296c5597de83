/*
 * Binds shared HID device entries into rows showing the device icon and name, the owner's name and
 * icon, a count and a summary, and forwards row taps to an OnShareDeviceClickListener. For entries
 * owned by the current user, the delete label is added after the name in the theme color.
 * Ownership is checked against the user id read when the adapter was created.
 */
package com.android.superli.btremote.ui.adapter;

import theme.ColorResolver;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.ShareHidDevice;

import app.core.IconCatalog;
import app.core.UserProfile;

public class HidShareAdpter extends SingleAdapter<ShareHidDevice> {
    /**
     * Read once when the adapter is built, so the ownership check follows a later change of user
     * only in a new adapter.
     */
    private String currentUserId=UserProfile.getUserInformationId();

    public HidShareAdpter(Context context) {
        super(context, R.layout.item_hid_share);
    }

    @Override
    protected void bindItem(SuperViewHolder holder, ShareHidDevice item, int position) {
        super.bindItem(holder, item, position);
        ImageView fun_icon = holder.getView(R.id.ic_icon);
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView u_icon=holder.getView(R.id.ic_user_icon);

        TextView tv_uname=holder.getView(R.id.tv_uname);

        TextView tv_num=holder.getView(R.id.tv_num);

        TextView tv_summary=holder.getView(R.id.summary);

        tv_uname.setText(item.uname);
        // Both icon fields arrive as strings and are parsed to ints before the lookup. The device
        // icon uses findDisplayIcon and the owner icon uses findIcon.
        fun_icon.setImageResource(IconCatalog.findDisplayIcon(Integer.parseInt(item.icon)).rid);

        u_icon.setImageResource(IconCatalog.findIcon(Integer.parseInt(item.uicon)).rid);

        tv_num.setText(item.num);
        tv_summary.setText(item.summary);

        if(item.userinformation_id.equals(currentUserId)){
            // The name is followed by a font tag, colored with ColorResolver.getColorString(),
            // that wraps the ui_delete label, and Html.fromHtml turns the result into styled text.
            tv_name.setText(Html.fromHtml(item.name + "<font color='"+ ColorResolver.getColorString()+"'>"+context.getString(R.string.ui_delete)+"</font>"));
        }else{
            tv_name.setText(item.name);
        }

        ClickUtils.setSafeClickListener(holder.getItemView(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onShareDeviceClick(item);
                }
            }
        });

    }

    private OnShareDeviceClickListener listener;

    /**
     * Returns the adapter so the call can be chained after construction.
     */
    public HidShareAdpter setOnShareDeviceClickListener(OnShareDeviceClickListener listener) {
        this.listener = listener;
        return  this;
    }

    public interface OnShareDeviceClickListener {
        void onShareDeviceClick(ShareHidDevice item);
    }
}
