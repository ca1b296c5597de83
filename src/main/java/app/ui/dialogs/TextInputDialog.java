/*
 * Collects one line of text in a custom-styled dialog and hands it to a listener on confirm.
 * Showing the dialog raises the soft keyboard. Any dismissal, whether by button, back key or
 * dismissDialog, hides the keyboard again through the dialog's show and dismiss listeners. Empty
 * input is rejected with a toast and the dialog stays open.
 */
package app.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.base.utils.ClickUtils;
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.R;

public class TextInputDialog implements View.OnClickListener {

    private EditText inputField;

    private Dialog dialog;
    /**
     * Kept after construction for system services and for the window token used to hide the
     * keyboard.
     */
    private Activity activity;

    private Display display;
    private OnTextSubmitListener listener;

    public TextInputDialog(Activity activity) {

        this.activity = activity;

        // The default display is read once, so its width at construction time fixes the dialog
        // width.
        WindowManager manager = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE));
        display = manager.getDefaultDisplay();

        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_text_input, null);

        inputField = root.findViewById(R.id.input);

        LinearLayout container = root.findViewById(com.google.android.material.R.id.container);

        View cancelButton = root.findViewById(R.id.cancel);
        View submitButton = root.findViewById(R.id.confirm);

        ClickUtils.setSafeClickListener(cancelButton, this);
        ClickUtils.setSafeClickListener(submitButton, this);

        dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(root);
        dialog.setCancelable(true);

        // Dialog takes 85% of the screen width
        container.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // Registered here so keyboard handling happens however the dialog opens or closes, not
        // only through this class's methods.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideKeyboard();
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                showKeyboard();
            }
        });

    }

    private void showKeyboard() {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method service the dialog still opens, just with no keyboard raised.
        if (manager == null) {
            return;
        }
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the activity's decor view token rather than the dialog's window; flags 0 sets no
        // extra hide conditions.
        manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismissDialog();
                break;
            case R.id.confirm:
                // Text is passed as typed, without trimming, so input of only spaces counts as
                // non-empty.
                String input = inputField.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showShortRes(R.string.input_empty);
                    return;
                }
                // The listener runs while the dialog is still showing and the dialog is dismissed
                // afterwards, the reverse of ConfirmDialogBuilder's order.
                if (listener != null) {
                    listener.onTextSubmitted(input);
                }
                dismissDialog();
                break;
        }
    }

    public TextInputDialog setListener(OnTextSubmitListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnTextSubmitListener {
        void onTextSubmitted(String text);
    }
}
