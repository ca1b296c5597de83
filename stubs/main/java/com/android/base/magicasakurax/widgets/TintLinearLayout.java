// Stand-in for MagicaSakura (skin library, in no registry): a linear layout of the skin-tinted widgets.
package com.android.base.magicasakurax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TintLinearLayout extends LinearLayout {
    public TintLinearLayout(Context context) {
        super(context);
    }

    public TintLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
