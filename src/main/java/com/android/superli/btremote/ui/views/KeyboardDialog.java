/*
 * Builds the number-pad dialog once in the constructor and shows it on request.
 */
package com.android.superli.btremote.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.android.superli.btremote.R;

/**
 * The number pad (dlg_skeyboard) in a dialog at the bottom of the screen, as the keyboard screen
 * opens it.
 */
public class KeyboardDialog {

    private Dialog dialog;

    public KeyboardDialog(Context context) {
        // Inflated with no parent because the dialog supplies the window.
        View view = LayoutInflater.from(context).inflate(R.layout.dlg_skeyboard, null);
        // Forces the pad to span the full screen width.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        dialog = new Dialog(context, R.style.keys_dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
    }

    public void showDialog() {
        // Skips show when the dialog is already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
