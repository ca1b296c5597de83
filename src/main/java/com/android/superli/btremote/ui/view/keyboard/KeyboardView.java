/*
 * Builds a whole keyboard in code from KeyboardLayout.createKeyRows. Each row becomes a horizontal
 * LinearLayout, and each key in it a KeyView bound to its KeyboardKey. Every KeyView is kept in
 * keyViews, so fixAll and unfixAll can switch all keys between sending events and opening their
 * settings.
 */
package com.android.superli.btremote.ui.view.keyboard;

import keyboard.KeyboardLayout;
import keyboard.KeyboardKey;
import keyboard.KeyboardRow;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class KeyboardView extends LinearLayout {

    private List<KeyView> keyViews = new ArrayList<>();

    public KeyboardView(Context context) {
        super(context);
        init();
    }

    public KeyboardView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        keyViews = new ArrayList<>();
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A 1dp gap on each side, so neighbouring keys and rows end up 2dp apart.
        int marginDP = dpToPx(1f);
        List<KeyboardRow> keyRowList = KeyboardLayout.createKeyRows();
        for (KeyboardRow row : keyRowList) {
            LinearLayout layout = new LinearLayout(getContext());
            // Zero height plus weight splits the height by row.height; rows of height 1 and 2 get
            // one third and two thirds of the space left after margins.
            LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            rowParams.setMargins(0, marginDP, 0, marginDP);
            rowParams.weight = row.height;
            layout.setOrientation(HORIZONTAL);
            layout.setLayoutParams(rowParams);
            {
                for (KeyboardKey key : row.keys) {
                    KeyView keyView = new KeyView(getContext());
                    // The same scheme for width: each key's share of its row is key.weight over
                    // the total weight of the row.
                    LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
                    keyParams.setMargins(marginDP, 0, marginDP, 0);
                    keyParams.weight = key.weight;
                    keyView.setLayoutParams(keyParams);
                    layout.addView(keyView);
                    keyView.setKeyBean(key);
                    keyViews.add(keyView);
                }
            }
            addView(layout);
        }
    }

    public void fixAll() {
        for (KeyView keyView : keyViews) {
            keyView.setFix(true);
        }
    }

    public void unfixAll() {
        for (KeyView keyView : keyViews) {
            keyView.setFix(false);
        }
    }

    public int dpToPx(final float dp) {
        // Uses the system density and adds 0.5 so the cast rounds; at density 2.75, 1dp gives
        // 3.25, which becomes 3 pixels.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

}
