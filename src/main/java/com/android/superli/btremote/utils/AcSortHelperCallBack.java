/*
 * Gives the step rows of a function the same up-and-down drag reordering as the device list,
 * swapping AdapterItem entries; the listener interface adds nothing to its parent's.
 */
package com.android.superli.btremote.utils;

import com.android.base.adapter.AdapterItem;

import java.util.List;

/**
 * Drag to reorder the steps of a function (KeyInfoActivity's rows).
 */
public class AcSortHelperCallBack extends DeviceSortHelperCallBack {

    public AcSortHelperCallBack(List<AdapterItem> items) {
        super(items);
    }

    public interface AcSortClearListener extends DeviceSortClearListener {
    }
}
