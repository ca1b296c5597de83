/*
 * Reuses the device list's drag reordering for a device's FunBean list; the nested listener type
 * only extends the parent's under a new name.
 */
package com.android.superli.btremote.utils;

import com.android.superli.btremote.bean.hid.FunBean;

import java.util.List;

/**
 * Drag to reorder the functions of a device (KeyManagementActivity).
 */
public class FunSortHelperCallBack extends DeviceSortHelperCallBack {

    public FunSortHelperCallBack(List<FunBean> funs) {
        super(funs);
    }

    public interface FunSortClearListener extends DeviceSortClearListener {
    }
}
