/*
 * A refresh header for SmartRefreshLayout drawn as a centred indeterminate ProgressBar; the colour
 * setters return this so they chain.
 */
package com.android.superli.btremote;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The app's pull-to-refresh header: a spinner in the accent colour on the primary colour.
 */
public class MBezierRadarHeader extends SimpleComponent implements RefreshHeader {
    private final ProgressBar progressBar;

    public MBezierRadarHeader(Context context) {
        // No attribute set or default style, so the header is built only in code.
        super(context, null, 0);
        progressBar = new ProgressBar(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT applies because SimpleComponent is a RelativeLayout.
        params.addRule(CENTER_IN_PARENT);
        addView(progressBar, params);
    }

    public MBezierRadarHeader setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public MBezierRadarHeader setAccentColor(int color) {
        // Tints only the indeterminate drawable, the one a spinner shows.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        return this;
    }
}
