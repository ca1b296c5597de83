/*
 * Presents a bottom-sheet scroll picker of 600 decimal steps. When confirm is tapped, it reports
 * the chosen position, together with a caller-supplied id, to a listener. The id lets one listener
 * serve several pickers. The listener gets the index, not the number, so the value is (position +
 * 1) / 10.
 */
package app.ui.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.superli.btremote.R;
import com.android.superli.btremote.ui.view.scroll.StringScrollPicker;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class DecimalValuePickerDialog {
    private BottomSheetDialog sheet;
    private StringScrollPicker picker;
    private DecimalValuePickerDialog.OnValueChosenListener listener;
    /**
     * Echoed back unchanged in onValueSelected; stays 0 unless setValueId is called.
     */
    private long valueId = 0;

    public DecimalValuePickerDialog(Context context) {

        View root = LayoutInflater.from(context).inflate(R.layout.dialog_decimal_picker, null);

        sheet = new BottomSheetDialog(context);
        sheet.setContentView(root);

        // Bottom-left gravity with zero x/y offsets pins the sheet window to that corner.
        Window win = sheet.getWindow();
        win.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = 0;
        lp.y = 0;
        win.setAttributes(lp);

        picker = root.findViewById(R.id.valuePicker);

        List<String> data = new ArrayList<>();
        //自动生成 0.1 ～ 60.0
        for (int i = 1; i < 601; i++) {
            // Rounding to one decimal keeps float error out of each label: i = 3 gives 3 * 0.1F *
            // 10F, rounded to 3, then 3 / 10F prints as "0.3"; i = 600 gives "60.0".
            data.add("" + Math.round(i * 0.1F * 10.0F) / 10.0F);
        }

        picker.setData(data);
        picker.setSelectedPosition(0);

        root.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });

        root.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker position is read only at confirm time; cancel closes the sheet
                // without any callback.
                if (listener != null) {
                    listener.onValueSelected(valueId, picker.getSelectedPosition());
                }
                dismissSheet();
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

    public DecimalValuePickerDialog setListener(DecimalValuePickerDialog.OnValueChosenListener listener) {
        this.listener = listener;
        return this;
    }

    public DecimalValuePickerDialog setValueId(long valueId) {
        this.valueId = valueId;
        return this;
    }

    /**
     * Takes a position, not a value: to preselect 2.5, pass 24.
     */
    public DecimalValuePickerDialog setSelectedPosition(int position) {
        picker.setSelectedPosition(position);
        return this;
    }


    public interface OnValueChosenListener {
        /**
         * @param valueId  value set via {@link DecimalValuePickerDialog#setValueId(long)}
         * @param position item position
         */
        void onValueSelected(long valueId, int position);
    }
}
