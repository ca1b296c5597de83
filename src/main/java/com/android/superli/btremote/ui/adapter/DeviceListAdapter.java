/*
 * A ListView adapter over a DeviceBean list that the caller owns. For each row it only shows or
 * hides the drag handle and reports a press on the handle to the slide listener. Edit mode is the
 * only state, and changing it rebinds the visible rows.
 */
package com.android.superli.btremote.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.DeviceBean;

import java.util.List;

/**
 * Rows of the device list. In edit mode each row shows a drag handle; pressing it tells the slide
 * listener the row's position.
 */
public class DeviceListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference. After the caller changes this list it must call notifyDataSetChanged.
     */
    private final List<DeviceBean> devices;
    private OnItemSlideListener slideListener;
    private boolean editMode;

    public DeviceListAdapter(Context context, List<DeviceBean> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so a row's id changes whenever rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one, so all per-row state below is set again on
        // every bind.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_device_list, parent, false);
        View handle = view.findViewById(R.id.iv_drag);
        handle.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The listener is replaced on each bind, so a recycled handle reports the position it was
        // most recently bound to.
        handle.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && slideListener != null) {
                slideListener.onItemSlide(position);
            }
            // Returns false so the touch is not consumed and the gesture still reaches the list's
            // other handlers.
            return false;
        });
        return view;
    }

    public void setOnItemSlideListener(OnItemSlideListener listener) {
        slideListener = listener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds the visible rows so their handles appear or disappear at once.
        notifyDataSetChanged();
    }

    public interface OnItemSlideListener {
        void onItemSlide(int position);
    }
}
