/*
 * Wraps a custom-styled Dialog with a title, a message and cancel/confirm buttons behind chained
 * setters that return the builder. The constructor inflates and wires every view, so the setters
 * only change text or flags and can be called in any order before show(). A button click closes
 * the dialog and then notifies the optional ConfirmListener; with no listener the buttons just
 * close it.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;

public class ConfirmDialogBuilder implements View.OnClickListener {

    private Dialog dialog;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView titleView;
    private TextView messageView;
    private View buttonPanel;

    private ConfirmDialogBuilder.ConfirmListener listener;

    /**
     * As an example of the width rule below, a 1080 px wide display gives (int)(1080 * 0.85) = 918
     * px; the dialog starts out cancelable.
     */
    public ConfirmDialogBuilder(Context context) {

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        View root = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);

        titleView = root.findViewById(R.id.title);
        messageView = root.findViewById(R.id.message);

        LinearLayout container = root.findViewById(com.google.android.material.R.id.container);

        cancelButton = root.findViewById(R.id.cancel);
        confirmButton = root.findViewById(R.id.confirm);
        buttonPanel = root.findViewById(com.mikepenz.iconics.core.R.id.buttonPanel);

        ClickUtils.setSafeClickListener(cancelButton, this);
        ClickUtils.setSafeClickListener(confirmButton, this);

        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(root);
        dialog.setCancelable(true);

        // Dialog takes 85% of the screen width
        container.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void show() {
        // Any exception from Dialog.show() is printed and swallowed, so callers get no signal that
        // the dialog failed to appear; the isShowing check makes repeated calls harmless.
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * With both buttons gone, nothing inside the dialog can close it, and it is also made
     * non-cancelable, so only a later dismiss() on this builder removes it.
     */
    public ConfirmDialogBuilder hideButtonPanel() {
        buttonPanel.setVisibility(View.GONE);
        dialog.setCancelable(false);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Both branches dismiss before calling back, so the listener runs with the dialog already
        // closed and may open another dialog or screen.
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                if (listener != null) {
                    listener.cancel();
                }
                break;
            case R.id.confirm:
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }


    public ConfirmDialogBuilder setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }

    public ConfirmDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ConfirmDialogBuilder setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public ConfirmDialogBuilder setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public ConfirmDialogBuilder setListener(ConfirmDialogBuilder.ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public ConfirmDialogBuilder setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public interface ConfirmListener {
        void onConfirm();

        void cancel();
    }
}
