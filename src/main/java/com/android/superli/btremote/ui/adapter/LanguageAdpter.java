/*
 * Lists language choices as radio rows and records the user's pick. The adapter keeps the selected
 * label in memory, read from AppSettings when it is built, and each bound row checks its radio
 * button when its label matches. A tap on the row or on its button saves the new label both
 * locally and in AppSettings, rebinds every row so only one stays checked, then tells the optional
 * listener.
 */
package com.android.superli.btremote.ui.adapter;

import app.locale.LanguageEntry;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;

import app.core.AppSettings;

public class LanguageAdpter extends SingleAdapter<LanguageEntry> {
    private LanguageSelectListener languageListener;
    /**
     * Holds the selected entry's label, so rows are matched by label text rather than by position.
     */
    private String currentLanguage = "";
    public void setLanguageListener(LanguageSelectListener listener) {
        this.languageListener = listener;
    }
    
    public LanguageAdpter(Context context){
        super(context, R.layout.item_language);
        currentLanguage = AppSettings.getLanguage();
    }

    @Override
    protected void bindItem(SuperViewHolder helper, final LanguageEntry item, int position) {
        super.bindItem(helper, item, position);
        TextView tv_name = helper.getView(R.id.tv_name);
        RadioButton rb_theme = helper.getView(R.id.rb_theme);
        tv_name.setText(item.label);
        // Both branches are needed because a recycled row view keeps the checked state of whatever
        // row it showed before.
        if(currentLanguage.equals(item.label)){
            rb_theme.setChecked(true);
        }else{
            rb_theme.setChecked(false);
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentLanguage = item.label;
                AppSettings.setLanguage(item.label);
                // Rebinding every row is what unchecks the row that was selected before.
                notifyDataSetChanged();
                if(languageListener!=null){
                    languageListener.onLanguageSelected(item);
                }
            }
        };
        ClickUtils.setSafeClickListener(rb_theme, listener);
        // The same listener is set on the whole row, so tapping the name selects the language as
        // well.
        ClickUtils.setSafeClickListener(helper.getItemView(), listener);
    }
    
    public interface LanguageSelectListener {
        void onLanguageSelected(LanguageEntry language);
    }
}
