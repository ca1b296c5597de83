// Stand-in for MagicaSakura (skin library, in no registry): an image view tinted with the skin colour.
package com.android.base.magicasakurax.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import theme.ColorResolver;

public class TintImageView extends AppCompatImageView implements Tintable {
    private int tintColorRes;

    public TintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageTintList(int colorRes) {
        tintColorRes = colorRes;
        tint();
    }

    @Override
    public void tint() {
        if (tintColorRes != 0) {
            setImageTintList(ColorStateList.valueOf(ColorResolver.getColor(getContext(), tintColorRes)));
        }
    }
}
