/*
 * A horizontal LinearLayout of equal-width BottomBarTab children. A click selects a tab by its
 * position and reports the change to the listener. currentPosition and each tab's selected flag
 * are kept in step.
 */
package com.android.superli.btremote.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.android.superli.btremote.ui.views.BottomBarTab;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs: a tap selects one and tells the listener which tab it left.
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    /**
     * Starts at 0, so a tap on the first tab before any other tab counts as a reselect.
     */
    private int currentPosition;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addTab(final BottomBarTab tab) {
        // A tab's position is the list size at the moment it is added, which keeps positions equal
        // to indexes in tabs.
        tab.setTabPosition(tabs.size());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(tab.getTabPosition());
            }
        });
        tabs.add(tab);
        // Zero width with weight 1 gives every tab an equal share of the row.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    private void select(int position) {
        // With no listener, taps are ignored and the selection does not change.
        if (listener == null) {
            return;
        }
        if (position == currentPosition) {
            listener.onTabReselected(position);
            return;
        }
        int prePosition = currentPosition;
        currentPosition = position;
        // If a tab was tapped before it was added, this index would not exist; tabs are only ever
        // appended, so prePosition is always already in the list.
        tabs.get(prePosition).setSelected(false);
        tabs.get(position).setSelected(true);
        // Selection is reported before unselection. For example, moving from tab 0 to tab 2 calls
        // onTabSelected(2, 0) and then onTabUnselected(0).
        listener.onTabSelected(position, prePosition);
        listener.onTabUnselected(prePosition);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Paints the tabs again, e.g. after a skin change.
     */
    public void refresh() {
        for (BottomBarTab tab : tabs) {
            // Marks only the tab at currentPosition as selected.
            tab.setSelected(tab.getTabPosition() == currentPosition);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
