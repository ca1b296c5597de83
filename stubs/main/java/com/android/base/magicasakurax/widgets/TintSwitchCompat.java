// Stand-in for MagicaSakura (skin library, in no registry): a switch tinted with the skin colour.
package com.android.base.magicasakurax.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class TintSwitchCompat extends SwitchCompat implements Tintable {
    public TintSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        tint();
    }

    @Override
    public void tint() {
        setThumbTintList(Tintable.checkedList(this, Color.LTGRAY));
        setTrackTintList(Tintable.checkedList(this, Color.GRAY));
    }
}
