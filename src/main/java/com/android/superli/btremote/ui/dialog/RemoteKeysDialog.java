/*
 * Builds a full-width panel of ten digit keys at the bottom-left of the screen, in a four-column
 * grid that does not scroll. In normal mode each key posts HidEventBean messages on EventBus as it
 * is pressed and released. In edit mode a tap instead opens KeyInfoActivity for that key with its
 * funID, plus the deviceID of a stored FunBean with the same funID if one exists. The dialog and
 * adapter are built once in the constructor, and show and the edit-mode toggles act on those same
 * objects.
 */
package com.android.superli.btremote.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.FunBean;
import com.android.superli.btremote.bean.hid.HidEventBean;
import com.android.superli.btremote.ui.activity.hid.diy.KeyInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.litepal.LitePal;

public class RemoteKeysDialog {

    private Display display;
    private Dialog dialog;

    private Context context;
    private FunAdpter adapter;
    private RecyclerView recyclerView;

    /**
     * All building happens here. The context is used for inflation, for the window service, and by
     * the adapter to start KeyInfoActivity.
     */
    public RemoteKeysDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        View view = LayoutInflater.from(this.context).inflate(R.layout.dlg_remote_keys, null);
        recyclerView = view.findViewById(R.id.recycle_view);
        adapter = new FunAdpter(context);
        recyclerView.setHasFixedSize(true);
        // Four columns hold the ten keys in three rows of 4, 4 and 2. With both scroll directions
        // turned off, the grid never scrolls.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);

        // Ten keys labelled 1 to 9 and then 0, each built with distinct numbers 4014 to 4023 and 0
        // to 9 and one timestamp taken just before.
        List<FunBean> beans = new ArrayList<>();
        long time = System.currentTimeMillis();
        beans.add(new FunBean(4L, 4014L, "1", "1", "", "", 0, time));
        beans.add(new FunBean(4L, 4015L, "2", "2", "", "", 1, time));
        beans.add(new FunBean(4L, 4016L, "3", "3", "", "", 2, time));
        beans.add(new FunBean(4L, 4017L, "4", "4", "", "", 3, time));
        beans.add(new FunBean(4L, 4018L, "5", "5", "", "", 4, time));
        beans.add(new FunBean(4L, 4019L, "6", "6", "", "", 5, time));
        beans.add(new FunBean(4L, 4020L, "7", "7", "", "", 6, time));
        beans.add(new FunBean(4L, 4021L, "8", "8", "", "", 7, time));
        beans.add(new FunBean(4L, 4022L, "9", "9", "", "", 8, time));
        beans.add(new FunBean(4L, 4023L, "0", "0", "", "", 9, time));
        adapter.setData(beans);

        // Setting the minimum width to the whole display lets the panel span the screen instead of
        // shrinking to the grid.
        view.setMinimumWidth(display.getWidth());

        dialog = new Dialog(context, R.style.keys_dialog);
        dialog.setContentView(view);

        Window keysWindow = dialog.getWindow();
        // Gravity BOTTOM|LEFT with zero x and y offsets pins the window to the bottom-left corner.
        keysWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = keysWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        keysWindow.setAttributes(lp);
    }

    /**
     * The adapter is set only in the constructor, so this guard never fails. The new mode is read
     * at the next touch or click, without rebinding any items.
     */
    public void enableEditMode() {
        if (adapter != null) {
            adapter.setEditMode(true);
        }
    }

    /**
     * Calling show while the dialog is already on screen does nothing.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void disableEditMode() {
        if (adapter != null) {
            adapter.setEditMode(false);
        }
    }

    public class FunAdpter extends SingleAdapter<FunBean> {

        public FunAdpter(Context context) {
            super(context, R.layout.item_custom_fun);
        }

        /**
         * Every bound item's listeners read this one flag, so switching it changes how all keys
         * react at once.
         */
        private boolean editMode = false;

        public void setEditMode(boolean isEdit) {
            editMode = isEdit;
        }

        @Override
        protected void bindItem(SuperViewHolder holder, FunBean item, int position) {
            TextView funName = holder.getView(R.id.fun_name);
            funName.setText(item.getName());
            View itemView = holder.getItemView();
            // Returning false leaves the event unconsumed, so the click listener below still
            // receives the tap.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // In normal mode, ACTION_DOWN posts code 1 and ACTION_UP or ACTION_CANCEL
                    // posts code 2 for the key's funID, so each press is closed even when the
                    // gesture is cancelled. Other actions post nothing.
                    if (!editMode) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                EventBus.getDefault().post(new HidEventBean(item.funID, 1));
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                EventBus.getDefault().post(new HidEventBean(item.funID, 2));
                                break;
                        }
                    }
                    return false;
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode) {
                        // Looks up the first stored FunBean whose funID equals this key's. If none
                        // is found, only funID is sent and KeyInfoActivity gets no deviceID extra.
                        FunBean oldFun = LitePal.where("funID=?", "" + item.funID).findFirst(FunBean.class);
                        Intent intent = new Intent(FunAdpter.this.context, KeyInfoActivity.class);
                        intent.putExtra("funID", item.funID);
                        if (oldFun != null) {
                            intent.putExtra("deviceID", oldFun.deviceID);
                        }
                        FunAdpter.this.context.startActivity(intent);
                    }
                }
            });
        }
    }
}
