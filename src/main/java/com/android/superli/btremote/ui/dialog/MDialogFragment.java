/*
 * Base class for the app's dialogs that puts the soft keyboard away. When the root view gets a
 * touch-down, and again on dismissal, it checks whether a view inside the dialog holds focus. If
 * one does, it toggles the input method and clears that focus. Subclasses must call
 * super.onViewCreated for the touch listener to be installed, and every subclass shown here does.
 */
package com.android.superli.btremote.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

//抽离出各个Dialog公用的代码
public class MDialogFragment extends DialogFragment
{
    @Override
    public void onDismiss(@NonNull DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // The dialog is checked for null before its focused view is read.
        Dialog dLog = getDialog();
        if (dLog != null)
        {
            View focus = dLog.getCurrentFocus();
            if (focus != null)
            {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is toggled only when a view holds focus, and focus is cleared right
                // after. A second touch then finds nothing focused and does not toggle the
                // keyboard back up.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                focus.clearFocus();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    View focus = getDialog().getCurrentFocus();
                    if (focus != null)
                    {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        focus.clearFocus();
                    }
                }
                // Returning false leaves the event unconsumed, so child views still get their
                // normal touches and clicks.
                return false;
            }
        });
    }
}
