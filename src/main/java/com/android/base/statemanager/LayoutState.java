/*
 * The states StateLayout can show; the ordinal indexes its per-state arrays.
 */
package com.android.base.statemanager;

public enum LayoutState {
    CONTENT, LOADING, EMPTY, ERROR, NET_ERROR
}
