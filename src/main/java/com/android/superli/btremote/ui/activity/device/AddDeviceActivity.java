/*
 * Screen for setting up a new device's name, icon, layout and key layout. bindUI styles the status
 * bar from the saved theme, sets the title and routes clicks on four rows to onClick. onClick
 * opens SetNameActivity, ChooseIconActivity or KeyLayoutActivity, or shows a two-option layout
 * picker. The picker's choice is only written into layoutText; nothing chosen here is stored by
 * this class.
 */
package com.android.superli.btremote.ui.activity.device;

import android.view.View;
import android.widget.TextView;

import com.android.base.utils.ActivityLauncher;
import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.superli.btremote.ui.activity.hid.diy.ChooseIconActivity;
import com.android.superli.btremote.ui.views.dialog.OptionPickerDialog;
import com.android.base.utils.PreferenceUtils;
import com.gyf.immersionbar.ImmersionBar;

public class AddDeviceActivity extends XActivity implements View.OnClickListener {
    /**
     * Shows the layout picked in the dialog; it is assigned in bindUI, so the picker listeners
     * depend on bindUI having run.
     */
    private TextView layoutText;
    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // The theme preference defaults to 0 when absent; 0 gives dark status-bar text, any other
        // value gives light text.
        int theme = (int)PreferenceUtils.get("theme", 0);
        ImmersionBar.with(this).titleBar(R.id.title_bar).transparentStatusBar()
                .statusBarDarkFont(theme == 0, 0.2f)
                .keyboardEnable(true).init();
        titleView.setText("请设置设备名称和图标");
        layoutText = findViewById(R.id.layout_text);
        findViewById(R.id.set_name_layout).setOnClickListener(this);
        findViewById(R.id.set_icon_layout).setOnClickListener(this);
        findViewById(R.id.set_layout_layout).setOnClickListener(this);
        findViewById(R.id.btn_key_layout).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_add_dev_set;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if(vid == R.id.set_name_layout) {
            ActivityLauncher.with(this).setTargetClass(SetNameActivity.class).start();
        } else if(vid == R.id.set_icon_layout) {
            ActivityLauncher.with(this).setTargetClass(ChooseIconActivity.class).start();
        } else if(vid == R.id.set_layout_layout) {
            // A new dialog is built on every click, so the only trace of an earlier choice is the
            // text in layoutText.
            final OptionPickerDialog dialog = new OptionPickerDialog(this);
            dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
            // Both options use gray size-12 text, and each listener ignores the index because it
            // writes its own fixed label (horizontal or vertical layout).
            dialog.addItem(new OptionPickerDialog.OptionItem("横向布局",
                    new OptionPickerDialog.TextStyle(getColor(R.color.colorGrayText), 12),
                    new OptionPickerDialog.OnOptionSelectListener() {
                        @Override
                        public void onOptionSelected(int index) {
                            layoutText.setText("横向布局");
                        }
                    }));
            dialog.addItem(new OptionPickerDialog.OptionItem("竖向布局",
                    new OptionPickerDialog.TextStyle(getColor(R.color.colorGrayText), 12),
                    new OptionPickerDialog.OnOptionSelectListener() {
                        @Override
                        public void onOptionSelected(int index) {
                            layoutText.setText("竖向布局");
                        }
                    }));
            dialog.show();
        } else if(vid == R.id.btn_key_layout) {
            ActivityLauncher.with(this).setTargetClass(KeyLayoutActivity.class).start();
        }
    }
}
