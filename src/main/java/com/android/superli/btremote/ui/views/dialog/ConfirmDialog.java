/*
 * Adapts ConfirmDialogBuilder to one click listener per button, with chained setters. It registers
 * itself as the builder's listener and forwards each callback.
 */
package com.android.superli.btremote.ui.views.dialog;

import android.content.Context;
import android.view.View;

import app.ui.dialogs.ConfirmDialogBuilder;

/**
 * The confirm dialog with a listener per button; each button closes it first.
 */
public class ConfirmDialog extends ConfirmDialogBuilder implements ConfirmDialogBuilder.ConfirmListener {
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public ConfirmDialog(Context context) {
        super(context);
        setListener(this);
    }

    /**
     * builder and build both return this, so calls chain in either style.
     */
    public ConfirmDialog builder() {
        return this;
    }

    public ConfirmDialog build() {
        return this;
    }

    public ConfirmDialog setPositiveButton(String text, View.OnClickListener listener) {
        setConfirmText(text);
        positiveListener = listener;
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, View.OnClickListener listener) {
        setCancelText(text);
        negativeListener = listener;
        return this;
    }

    @Override
    public void onConfirm() {
        if (positiveListener != null) {
            // Passes a null View, so listeners must not use their argument.
            positiveListener.onClick(null);
        }
    }

    @Override
    public void cancel() {
        // The cancel callback runs the negative listener if one was set.
        if (negativeListener != null) {
            negativeListener.onClick(null);
        }
    }
}
