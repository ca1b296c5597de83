/*
 * Shows the key tones as a single-choice list, checking the row whose name equals the key sound
 * saved in AppSettings. Tapping a row or its radio button saves that tone's name, rebinds all rows
 * so only that one stays checked, and then tells the listener.
 */
package com.android.superli.btremote.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.base.magicasakurax.widgets.TintRadioButton;
import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.KeyTone;

import app.core.AppSettings;

public class KeyToneAdpter extends SingleAdapter<KeyTone> {


    /**
     * Replaced in the constructor by the saved key sound, and after that it changes only on taps.
     */
    private String selectedTone = "";

    public KeyToneAdpter(Context context) {
        super(context, R.layout.item_key_tone);
        selectedTone = AppSettings.getKeySound();
    }

    @Override
    protected void bindItem(SuperViewHolder holder, final KeyTone item, int position) {
        super.bindItem(holder, item, position);
        TextView tv_name = holder.getView(R.id.tv_name);
        TintRadioButton radioButton = holder.getView(R.id.collapse);

        tv_name.setText(item.name);
        // Tones are matched by name, so two tones with the same name would both show as checked.
        if(selectedTone.equals(item.name)){
            radioButton.setChecked(true);
        }else{
            radioButton.setChecked(false);
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedTone = item.name;
                // The tone's name is what gets saved, so a stored name that no longer matches any
                // item leaves every row unchecked.
                AppSettings.setKeySound(selectedTone);
                KeyToneAdpter.this.notifyDataSetChanged();

                if (listener != null) {
                    listener.onKeyToneSelected(item);
                }
            }

        };
        // The radio button and the whole row share one handler, so tapping either selects the
        // tone.
        ClickUtils.setSafeClickListener(radioButton, onClickListener);
        ClickUtils.setSafeClickListener(holder.getItemView(), onClickListener);

    }

    public OnKeyToneSelectedListener listener;

    public void setOnKeyToneSelectedListener(OnKeyToneSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnKeyToneSelectedListener {
        void onKeyToneSelected(KeyTone keyTone);
    }
}
