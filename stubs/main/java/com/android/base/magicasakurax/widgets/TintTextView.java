// Stand-in for MagicaSakura (skin library, in no registry): a text view tinted with the skin colour.
package com.android.base.magicasakurax.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import theme.ColorResolver;

public class TintTextView extends AppCompatTextView implements Tintable {
    private int textColorRes;

    public TintTextView(Context context) {
        super(context);
    }

    public TintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColorById(int colorRes) {
        textColorRes = colorRes;
        tint();
    }

    @Override
    public void tint() {
        if (textColorRes != 0) {
            setTextColor(ColorResolver.getColor(getContext(), textColorRes));
        }
    }
}
