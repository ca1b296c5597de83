/*
 * Lets the user drag rows up and down to reorder them, with swiping turned off. Each onMove swaps
 * the two rows in the backing list and tells the RecyclerView adapter, so the list must be the
 * same instance the adapter shows. When the drag ends, clearView calls the optional listener,
 * where the caller can keep the new order.
 */
package com.android.superli.btremote.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Drag to reorder rows (devices; functions and steps in the subclasses): a move swaps the rows in
 * the list the adapter shows, and the drop tells the listener so it can keep the new order.
 */
public class DeviceSortHelperCallBack extends ItemTouchHelper.Callback {
    /**
     * Held by reference and changed in place; the constructor keeps the caller's list itself.
     */
    private final List<?> devices;
    private DeviceSortClearListener clearListener;

    public DeviceSortHelperCallBack(List<?> devices) {
        this.devices = devices;
    }

    public void setClearListener(DeviceSortClearListener clearListener) {
        this.clearListener = clearListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // A drag across several rows arrives as several onMove calls, each swapping the current
        // pair, so the row moves one place at a time.
        Collections.swap(devices, from, to);
        recyclerView.getAdapter().notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView runs once the dragged row is released; with no listener set, the new order
        // exists only in the list.
        if (clearListener != null) {
            clearListener.onClear();
        }
    }

    public interface DeviceSortClearListener {
        void onClear();
    }
}
