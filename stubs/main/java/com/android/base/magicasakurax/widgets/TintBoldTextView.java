// Stand-in for MagicaSakura (skin library, in no registry): a bold skin-tinted text view.
package com.android.base.magicasakurax.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class TintBoldTextView extends TintTextView {
    public TintBoldTextView(Context context) {
        super(context);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    public TintBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
