/*
 * Picker over the locally stored Devicebean rows of type 2, shown in a horizontal list with an
 * extra "Not selected" entry whose deviceID is 0. The current choice is read from and written to
 * preferences under "Qiehuan" plus the id from setSwitchId, so setSwitchId must run before the
 * view is created. Tapping an item stores its deviceID and moves the mark. If a listener is set,
 * the tap also reports the id and dismisses. When the view is destroyed, the system bars are
 * hidden again through ImmersionBar.
 */
package com.android.superli.btremote.ui.dialog;

import ui.state.StateLayoutHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.IconCatalog;
import com.gyf.immersionbar.BarHide;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.PreferenceUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.Devicebean;

import java.util.List;

import org.litepal.LitePal;

public class ChooseFunDialog extends DialogFragment {

    private StateLayoutHelper stateLayoutHelper;
    private DeviceAdpter adpter;
    private OnFunSelectedListener listener;
    /**
     * 0 is also the placeholder's deviceID, so a switch with no stored choice shows "Not selected"
     * as marked.
     */
    private long selectedId = 0;
    /**
     * Suffix of the preference key. Different ids keep separate choices, and 0 is used when
     * setSwitchId is not called.
     */
    private long id = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.choosefunpage, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the system bars each time the dialog's view is destroyed.
        ImmersionBar.with(getActivity())
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        int width = display.getWidth();
        // Half the display width, for example 1080 px gives 540 px.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (width * 0.5), ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        RecyclerView funRv = view.findViewById(R.id.fun_rv);
        adpter = new DeviceAdpter(getActivity());
        funRv.setHasFixedSize(true);
        LinearLayoutManager spanLayoutManager = new LinearLayoutManager(getActivity());
        spanLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        funRv.setLayoutManager(spanLayoutManager);
        funRv.setAdapter(adpter);
        View stateContainer = view.findViewById(R.id.fun_state);
        stateLayoutHelper = StateLayoutHelper.newBuilder(getActivity())
                .setContainer(stateContainer)
                .build();

        // The default 0L and the long written on tap keep the cast to long valid.
        selectedId = (long) PreferenceUtils.get("Qiehuan" + id, 0L);
        List<Devicebean> deviceInfoBeans = LitePal.where("type=?", "2").find(Devicebean.class);
        // With no stored devices only the empty state is shown and the placeholder is not added,
        // so there is nothing to pick.
        if (deviceInfoBeans == null || deviceInfoBeans.size() < 1) {
            stateLayoutHelper.showEmpty();
        } else {
            Devicebean def = new Devicebean();
            def.deviceID = 0L;
            def.icon = 23;
            def.cname = "不选";
            def.ename = "Not selected";
            // The placeholder is appended after the query results, so it is always the last entry.
            deviceInfoBeans.add(def);
            stateLayoutHelper.showLoading();
            adpter.setData(deviceInfoBeans);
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
            // Exactly the item whose deviceID equals selectedId shows the mark.
            // notifyDataSetChanged after a tap rebinds every item so the mark moves.
            if (devicebean.deviceID == selectedId) {
                selectedMark.setVisibility(View.VISIBLE);
            } else {
                selectedMark.setVisibility(View.GONE);
            }
            ClickUtils.setSafeClickListener(holder.getItemView(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedId = devicebean.deviceID;
                    // The choice is persisted before the listener hears of it, so it survives even
                    // when no listener is set.
                    PreferenceUtils.put("Qiehuan" + id, selectedId);
                    notifyDataSetChanged();
                    // Without a listener the choice is saved and marked, but the dialog stays
                    // open.
                    if (listener != null) {
                        listener.onSelected(selectedId);
                        dismiss();
                    }
                }
            });
        }

    }

    public interface OnFunSelectedListener {
        void onSelected(long selectedId);
    }

    /**
     * Must be called before the view is created, since the preference key is built in
     * onViewCreated.
     */
    public ChooseFunDialog setSwitchId(long id) {
        this.id = id;
        return this;
    }

    public ChooseFunDialog setListener(OnFunSelectedListener listener) {
        this.listener = listener;
        return this;
    }
}
