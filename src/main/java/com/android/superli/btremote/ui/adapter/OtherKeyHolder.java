/*
 * Builds the menu page of the remote as a four-column grid. Its inner MenuAdpter shows one button
 * per KeyBean from KeyLayouts.getMenuKeys. Each button carries its key string as a tag and uses
 * the holder's touch listener: a press sends keyDown, shows the pressed background and plays
 * feedback, and release or cancel sends keyUp. MenuAdpter is an inner class so that its bindItem
 * can reach that listener.
 */
package com.android.superli.btremote.ui.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.KeyBean;
import com.android.superli.btremote.config.RemoteApplication;
import com.android.superli.btremote.hid.HidSender;
import com.android.superli.btremote.hid.KeyLayouts;
import com.android.superli.btremote.util.KeyFeedback;

public class OtherKeyHolder extends RecyclerView.ViewHolder {
    private RecyclerView menuList;
    private MenuAdpter menuAdapter;

    public OtherKeyHolder(@NonNull View itemView, Context context) {
        super(itemView);
        menuList = itemView.findViewById(R.id.menu_list);
        menuAdapter = new MenuAdpter(context);
        menuList.setHasFixedSize(true);
        // setHasFixedSize tells RecyclerView that adapter changes do not change the list's own
        // size, which spares a full relayout on updates.
        menuList.setLayoutManager(new GridLayoutManager(context, 4));
        menuList.setAdapter(menuAdapter);

        // The key list is loaded only once, here. RemoteAdapter.onBindView is empty, so the grid
        // keeps this list for the holder's whole life.
        menuAdapter.setData(KeyLayouts.getMenuKeys());

    }

    public class MenuAdpter extends SingleAdapter<KeyBean> {
        public MenuAdpter(Context context) {
            super(context, R.layout.item_menu_key);
        }

        @Override
        protected void bindItem(SuperViewHolder h, KeyBean item, int position) {
            super.bindItem(h, item, position);
            Button btn = h.getView(R.id.menuBtn);
            btn.setText(item.name);
            // The tag holds the key string that the listener sends to HidSender. The name is only
            // the visible label.
            btn.setTag(item.key);
            btn.setOnTouchListener(touchListener);
        }
    }

    /**
     * This field is declared after the constructor but, as an instance field, it is initialized
     * before the constructor body runs. bindItem reads it whenever the grid binds a button.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                HidSender.keyDown(view.getTag().toString());
                view.setBackgroundResource(R.drawable.key_bg_p);
                KeyFeedback.play(RemoteApplication.instance);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                HidSender.keyUp(view.getTag().toString());
                view.setBackgroundResource(R.drawable.key_bg);
            }
            // Returning false passes the event on to the button's own touch handling after the key
            // has been sent.
            return false;
        }
    };


}
