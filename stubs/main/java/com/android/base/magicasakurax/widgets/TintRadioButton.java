// Stand-in for MagicaSakura (skin library, in no registry): a radio button tinted with the skin colour.
package com.android.base.magicasakurax.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class TintRadioButton extends AppCompatRadioButton implements Tintable {
    public TintRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        tint();
    }

    @Override
    public void tint() {
        setButtonTintList(Tintable.checkedList(this, Color.GRAY));
    }
}
