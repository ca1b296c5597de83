package com.android.base.autosize.internal;

/**
 * Marks a screen that keeps the system's own density (no screen-size adaptation).
 */
public interface CancelAdapt {
}
