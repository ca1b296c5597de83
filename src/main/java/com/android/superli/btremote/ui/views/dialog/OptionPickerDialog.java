/*
 * Builds a vertical list of styled text options in a plain Dialog. Each added item becomes a
 * TextView whose click closes the dialog and passes the item's index to that item's listener.
 */
package com.android.superli.btremote.ui.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list of options; a tap on one closes the dialog and tells that option's listener its index.
 */
public class OptionPickerDialog {
    private final Context context;
    private final Dialog dialog;
    /**
     * Holds one TextView per item, in the order they were added.
     */
    private final LinearLayout options;

    public OptionPickerDialog(Context context) {
        this.context = context;
        options = new LinearLayout(context);
        options.setOrientation(LinearLayout.VERTICAL);
        dialog = new Dialog(context);
        dialog.setContentView(options);
    }

    public OptionPickerDialog builder() {
        return this;
    }

    public OptionPickerDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public OptionPickerDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public OptionPickerDialog addItem(OptionItem item) {
        // The child count before adding, so the first item gets index 0, the next 1, and so on.
        int index = options.getChildCount();
        TextView option = new TextView(context);
        // 16dp converted to pixels for this screen's density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        option.setPadding(padding, padding, padding, padding);
        option.setText(item.text);
        option.setTextColor(item.style.color);
        // The size is treated as sp, so it follows the user's font scale.
        option.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.style.sizeSp);
        option.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, and each item needs a non-null
            // listener.
            dialog.dismiss();
            item.listener.onOptionSelected(index);
        });
        options.addView(option);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Text, style and listener for one option, read once when addItem builds its view.
     */
    public static class OptionItem {
        final String text;
        final TextStyle style;
        final OnOptionSelectListener listener;

        public OptionItem(String text, TextStyle style, OnOptionSelectListener listener) {
            this.text = text;
            this.style = style;
            this.listener = listener;
        }
    }

    /**
     * A text colour and a size in sp.
     */
    public static class TextStyle {
        final int color;
        final int sizeSp;

        public TextStyle(int color, int sizeSp) {
            this.color = color;
            this.sizeSp = sizeSp;
        }
    }

    public interface OnOptionSelectListener {
        void onOptionSelected(int index);
    }
}
