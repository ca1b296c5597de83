/*
 * Same device picker as ChooseFunDialog, built as a plain object around a BottomSheetDialog and
 * laid out as a three-column grid. Everything is built in the constructor, including the LitePal
 * query, so the list reflects the database at that moment. The caller passes in the current
 * selection instead of having it read from preferences, yet a tap still writes to "Qiehuan" plus
 * id. showDialog displays it. A tap dismisses first and then notifies the listener.
 */
package com.android.superli.btremote.ui.dialog;

import ui.state.StateLayoutHelper;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.IconCatalog;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.PreferenceUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.Devicebean;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import org.litepal.LitePal;

public class ChooseFunDialog2 {

    private StateLayoutHelper stateLayoutHelper;
    private DeviceAdpter adpter;
    private OnDeviceSelectedListener listener;
    private long selectedId = 0;
    /**
     * Only used to build the preference key written on tap.
     */
    private long id = 0;
    private BottomSheetDialog dialog;
    private RecyclerView funRv;

    public ChooseFunDialog2(Context context, long id, long selectedId) {
        View view = LayoutInflater.from(context).inflate(R.layout.choosefunpage, null);

        dialog = new BottomSheetDialog(context);

        dialog.setContentView(view);

        Window window = dialog.getWindow();

        // Anchors the sheet's window to the bottom-left corner with zero offsets.
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);

        WindowManager.LayoutParams attributes = window.getAttributes();

        attributes.x = 0;
        attributes.y = 0;

        window.setAttributes(attributes);

        this.id = id;
        // Marks the entry with this deviceID. Passing 0 marks the placeholder, and an id matching
        // no row marks nothing.
        this.selectedId = selectedId;
        funRv = view.findViewById(R.id.fun_rv);
        adpter = new DeviceAdpter(context);
        funRv.setHasFixedSize(true);
        GridLayoutManager spanLayoutManager = new GridLayoutManager(context, 3);
        funRv.setLayoutManager(spanLayoutManager);
        funRv.setAdapter(adpter);
        View stateContainer = view.findViewById(R.id.fun_state);
        stateLayoutHelper = StateLayoutHelper.newBuilder(context)
                .setContainer(stateContainer)
                .build();

        List<Devicebean> deviceInfoBeans = LitePal.where("type=?", "2").find(Devicebean.class);
        // With no stored devices only the empty state shows and no placeholder is added.
        if (deviceInfoBeans == null || deviceInfoBeans.size() < 1) {
            stateLayoutHelper.showEmpty();
        } else {
            Devicebean def = new Devicebean();
            def.deviceID = 0L;
            def.icon = 23;
            def.cname = "不选";
            def.ename = "Not selected";
            // The placeholder always goes last, after the query results.
            deviceInfoBeans.add(def);
            stateLayoutHelper.showLoading();
            adpter.setData(deviceInfoBeans);
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public class DeviceAdpter extends SingleAdapter<Devicebean> {

        public DeviceAdpter(Context context) {
            super(context, R.layout.item_dev_display_screen);
        }

        @Override
        protected void bindItem(SuperViewHolder holder, Devicebean devicebean, int position) {
            ImageView switDevImage = holder.getView(R.id.item_switch_image);
            TextView switDevName = holder.getView(R.id.item_dev_selected_name);
            View selectedMark = holder.getView(R.id.item_dev_image3);
            switDevImage.setImageResource(IconCatalog.findDisplayIcon(devicebean.icon).rid);
            switDevName.setText(devicebean.getName());
            if (devicebean.deviceID == selectedId) {
                selectedMark.setVisibility(View.VISIBLE);
            } else {
                selectedMark.setVisibility(View.GONE);
            }
            ClickUtils.setSafeClickListener(holder.getItemView(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Updates the in-memory selection and the stored one before rebinding, so the
                    // mark moves if the same instance is shown again.
                    selectedId = devicebean.deviceID;
                    PreferenceUtils.put("Qiehuan" + id, selectedId);
                    notifyDataSetChanged();
                    // Dismissal happens on every tap, unlike ChooseFunDialog, which only dismisses
                    // when a listener is set.
                    dismissDialog();
                    if (listener != null) {
                        listener.onSelected(selectedId);
                    }
                }
            });
        }

    }

    public interface OnDeviceSelectedListener {
        void onSelected(long selectedId);
    }

    /**
     * Can be set after construction. A tap with no listener still saves the choice and closes the
     * sheet.
     */
    public ChooseFunDialog2 setListener(OnDeviceSelectedListener listener) {
        this.listener = listener;
        return this;
    }
}
