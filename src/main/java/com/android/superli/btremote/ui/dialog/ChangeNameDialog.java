/*
 * Prompts for a name. The caller sets the initial text and a listener before showing. Confirm
 * rejects blank input with a toast, otherwise dismisses and hands the text to the listener.
 */
package com.android.superli.btremote.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.base.utils.ClickUtils;
import com.android.base.utils.StringUtils;
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.R;

public class ChangeNameDialog extends MDialogFragment implements View.OnClickListener {

    private EditText editText;
    /**
     * Defaults to empty, so the edit field gets non-null text even when setInitialName is never
     * called.
     */
    private String name = "";
    private OnNameConfirmListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_name_dialog_layout, container, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_item_confirm_cancel_tv) {
            dismiss();
        } else if (id == R.id.dialog_item_confirm_sure_tv) {
            String newName = editText.getText().toString();
            // Blank input keeps the dialog open. Accepted text is passed on untrimmed.
            if (StringUtils.isBlank(newName)) {
                ToastUtils.showShortRes(R.string.InputName);
                return;
            }
            // The dialog closes before the callback runs. The listener is optional, so without one
            // the name is simply discarded.
            dismiss();
            if (listener != null) {
                listener.onNameConfirmed(newName);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        int width = display.getWidth();
        // Sized like the other confirm dialogs, at 85% of the display width with wrapped height.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (width * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        View cancel = view.findViewById(R.id.dialog_item_confirm_cancel_tv);
        View sure = view.findViewById(R.id.dialog_item_confirm_sure_tv);
        ClickUtils.setTouchScaleClickListener(cancel, this);
        ClickUtils.setTouchScaleClickListener(sure, this);
        editText = view.findViewById(R.id.dialogEt);
        // The initial name is copied only here, so setInitialName must be called before the view
        // is created.
        editText.setText(name);

    }

    public interface OnNameConfirmListener {
        void onNameConfirmed(String newName);
    }

    /**
     * Returns this for chaining, like setListener.
     */
    public ChangeNameDialog setInitialName(String name) {
        this.name = name;
        return this;
    }

    public ChangeNameDialog setListener(OnNameConfirmListener listener) {
        this.listener = listener;
        return this;
    }
}
