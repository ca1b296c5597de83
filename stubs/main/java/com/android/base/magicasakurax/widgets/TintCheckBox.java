// Stand-in for MagicaSakura (skin library, in no registry): a check box tinted with the skin colour.
package com.android.base.magicasakurax.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class TintCheckBox extends AppCompatCheckBox implements Tintable {
    public TintCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        tint();
    }

    @Override
    public void tint() {
        setButtonTintList(Tintable.checkedList(this, Color.GRAY));
    }
}
