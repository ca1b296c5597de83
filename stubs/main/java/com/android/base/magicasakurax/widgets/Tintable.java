// Stand-in for MagicaSakura (skin library, in no registry): a widget that takes the current skin colour, and the re-tint of a view tree.
package com.android.base.magicasakurax.widgets;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import com.android.superli.btremote.R;

import theme.ColorResolver;

/**
 * A widget that takes the current skin's colour; refresh re-tints a whole view tree after a skin
 * change.
 */
public interface Tintable {
    void tint();

    static void refresh(View view) {
        if (view instanceof Tintable) {
            ((Tintable) view).tint();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                refresh(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Theme colour when checked, the given colour otherwise. */
    static ColorStateList checkedList(View view, int uncheckedColor) {
        int themeColor = ColorResolver.getColor(view.getContext(), R.color.colorPrimary);
        return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{themeColor, uncheckedColor});
    }
}
