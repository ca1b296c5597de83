/*
 * Form screen that adds a key code or edits an existing one. initData reads the launching intent:
 * an optional key type and, in edit mode, a serialized KeyBean whose name and value fill the two
 * text fields. On confirm, onClick checks both fields, saves a new record or updates the stored
 * one, and then closes the screen. initData writes into the fields found by bindUI, so bindUI must
 * have run first.
 */
package com.android.superli.btremote.ui.activity.hid;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.base.mvp.XActivity;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.KeyBean;

/**
 * 添加健盘码值
 */
public class CreateKeyActivity extends XActivity implements View.OnClickListener {

    /**
     * Null means create mode; a KeyBean from the intent switches onClick to updating that stored
     * record instead.
     */
    private KeyBean keyBean;
    private int keyType;
    private EditText nameEdit,valueEdit;


    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to type 4 when the intent has no "type" extra; the type is only used when
            // building a new key.
            keyType = intent.getIntExtra("type", 4);
            keyBean = (KeyBean) intent.getSerializableExtra("KeyBean");
            if (keyBean != null) {
                nameEdit.setText(keyBean.getName());
                valueEdit.setText(keyBean.values + "");
            }

        }
    }

    @Override
    public void bindUI(View rootView) {
        nameEdit = findViewById(R.id.key_name_edit);
        valueEdit = findViewById(R.id.key_values_edit);
        View confimView = findViewById(R.id.key_create_confirm);
        ClickUtils.setTouchScaleClickListener(confimView, this);
    }

    @Override
    public void onClick(View v) {
        int clickedId = v.getId();
        if (clickedId != R.id.key_create_confirm) return;
        
        String name = nameEdit.getText().toString();
        // The name is checked before the value, so when both are empty only the name message
        // shows.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortRes(R.string.name_cannot_empty);
            return;
        }
        String value = valueEdit.getText().toString();
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showShortRes(R.string.value_cannot_empty);
            return;
        }
        if (keyBean == null) {
            // The same millisecond timestamp fills both the first and last constructor arguments,
            // and the typed name fills both name slots.
            long currentTime = System.currentTimeMillis();
            KeyBean newKey = new KeyBean(currentTime, keyType, name, name, Integer.parseInt(value), "", 0, 2, currentTime);
            newKey.save();
        } else {
            // Both name fields get the same text, as they do when a new key is built.
            keyBean.ename = name;
            keyBean.cname = name;
            keyBean.values = Integer.parseInt(value);
            // Writes the edited fields to every stored row whose keyID equals this bean's keyID.
            keyBean.updateAll("keyID=?", keyBean.keyID + "");
        }
        finish();
    }

    @Override
    protected View[] getTouchViews() {
        return new View[]{nameEdit, valueEdit};
    }



    @Override
    public int getTitleResId() {
        return R.string.createkey;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_createkey;
    }
}
