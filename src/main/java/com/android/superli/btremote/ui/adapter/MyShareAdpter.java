/*
 * Shows the user's shared HID devices, each with an icon, a name and a number, and forwards taps
 * to a single ShareActionListener. A tap on the whole row reports onItemClick, and a tap on the
 * delete view reports onDeleteClick. Both taps are ignored while no listener is set.
 * setShareActionListener returns the adapter, so it can be chained right after construction.
 */
package com.android.superli.btremote.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.ShareHidDevice;

import app.core.IconCatalog;

public class MyShareAdpter extends SingleAdapter<ShareHidDevice> {
    /**
     * The one listener for both kinds of tap; it is null until setShareActionListener is called.
     */
    private ShareActionListener listener;
    public MyShareAdpter(Context context){
        super(context, R.layout.item_my_share);
    }

    @Override
    protected void bindItem(SuperViewHolder helper, ShareHidDevice item, int position) {
        super.bindItem(helper, item, position);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_num = helper.getView(R.id.tv_num);
        View iv_del = helper.getView(R.id.iv_del);
        // icon is held as a string and parsed into the int that IconCatalog looks up; a
        // non-numeric value throws NumberFormatException while the row is bound.
        iv_icon.setImageResource(IconCatalog.findDisplayIcon(Integer.parseInt(item.icon)).rid);
        tv_num.setText(item.num);
        tv_name.setText(item.name);

        ClickUtils.setSafeClickListener(helper.getItemView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so a listener set after binding
                // still receives clicks on rows already shown.
                if(listener!=null){
                    listener.onItemClick(item);
                }
            }
        });
        ClickUtils.setSafeClickListener(iv_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onDeleteClick(item);
                }
            }
        });
   
    }

    public MyShareAdpter setShareActionListener(ShareActionListener listener){
        this.listener = listener;
        return this;
    }
    
    public interface ShareActionListener{
        void onItemClick(ShareHidDevice device);
        void onDeleteClick(ShareHidDevice device);
    }
}
