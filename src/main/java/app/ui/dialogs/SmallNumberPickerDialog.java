/*
 * Shows a bottom-sheet scroll picker holding the numbers 1 to 5 and converts between those numbers
 * and zero-based picker positions. No confirm handler is wired here. The listener is notified
 * straight from the picker's own selection callback each time the selection changes.
 */
package app.ui.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.superli.btremote.R;
import com.android.superli.btremote.ui.view.scroll.ScrollPickerView;
import com.android.superli.btremote.ui.view.scroll.StringScrollPicker;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class SmallNumberPickerDialog {
    private BottomSheetDialog sheet;
    private StringScrollPicker picker;

    private OnNumberSelectedListener listener;

    public SmallNumberPickerDialog(Context context) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_number_picker, null);

        sheet = new BottomSheetDialog(context);
        sheet.setContentView(contentView);

        // Bottom-left gravity with zero x/y offsets pins the sheet window to that corner.
        Window win = sheet.getWindow();
        win.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = 0;
        lp.y = 0;
        win.setAttributes(lp);

        picker = contentView.findViewById(R.id.valuePicker);

        List<String> data = new ArrayList<>();

        // Numbers 1 to 5
        for (int i = 1; i < 6; i++) {
            data.add("" + i);
        }

        picker.setData(data);

        // The listener field is read when a selection happens, so setListener may be called after
        // construction; position 0 maps to number 1, so position 3 reports 4.
        picker.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                if (listener != null) {
                    listener.onNumberSelected(position + 1);
                }
            }
        });

    }

    public void dismissSheet() {
        if (sheet != null) {
            sheet.dismiss();
        }
    }

    public void showSheet() {
        if (sheet != null) {
            sheet.show();
        }
    }

    /**
     * Inverse of the selection mapping: number 3 selects position 2; only the numbers 1 to 5 match
     * an item.
     */
    public SmallNumberPickerDialog setSelectedNumber(int number){
        picker.setSelectedPosition(number-1);
        return this;
    }

    public SmallNumberPickerDialog setListener(OnNumberSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnNumberSelectedListener {
        void onNumberSelected(int number);
    }
}
