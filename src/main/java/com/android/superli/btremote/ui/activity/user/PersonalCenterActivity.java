/*
 * Shows the signed-in user's profile, read from UserProfile, and opens a dialog for each editable
 * item. bindUI calls bindViews, which attaches one click listener to eight rows and caches the
 * text and image views. refreshUserInfo then fills those views and puts placeholder strings in
 * place of empty stored values. It runs from reloadData and again for every UserBean event, which
 * is delivered on the main thread, so a posted event redraws the screen from UserProfile. The
 * shared-devices row starts MyShareActivity instead of opening a dialog.
 */
package com.android.superli.btremote.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.IconCatalog;
import app.core.UserProfile;

import com.android.base.mvp.XActivity;
import com.android.base.utils.ActivityLauncher;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.StringUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.UserBean;
import com.android.superli.btremote.ui.dialog.BindEmailDialog;
import com.android.superli.btremote.ui.dialog.BindPhoneDialog;
import com.android.superli.btremote.ui.dialog.DelAccountDialog;
import com.android.superli.btremote.ui.dialog.HeadIconDialog;
import com.android.superli.btremote.ui.dialog.LogoutDialog;
import com.android.superli.btremote.ui.dialog.ModifyNameDialog;
import com.android.superli.btremote.ui.dialog.ModifyPassDialog;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterActivity extends XActivity implements View.OnClickListener {

    private TextView nameText;
    private TextView genderText;
    private ImageView avatarView;
    private TextView nickNameText;
    private TextView emailText;
    private TextView phoneText;
    private TextView extraText;

    /**
     * Each value is read from UserProfile at call time, so calling again picks up anything saved
     * since. It needs bindViews to have run first.
     */
    private void refreshUserInfo() {
        String account = UserProfile.getAccount();
        // An empty account shows the same not-logged-in prompt that is also used for an empty
        // nickname.
        if (StringUtils.isEmpty(account)) {
            account = getString(R.string.toast_not_click_login);
        }
        nameText.setText(account);


        // The value of getGrade selects the gender label. A blank value or "0" gives text_boy, and
        // any other value gives text_girl; for example, "1" shows girl.
        String gender = UserProfile.getGrade();
        if (StringUtils.isBlank(gender)) {
            gender = getString(R.string.text_boy);
        } else {
            if (StringUtils.contentEquals(gender, "0")) {
                gender = getString(R.string.text_boy);
            } else {
                gender = getString(R.string.text_girl);
            }
        }
        genderText.setText(gender);

        String iconStr = UserProfile.getIcon();
        // With no stored icon, index 40 is used. Otherwise the stored string is parsed as a
        // decimal int. IconCatalog.findIcon turns either value into an entry whose rid field is
        // the drawable set on the avatar.
        int icon = 40;
        if (!StringUtils.isEmpty(iconStr)) {
            icon = Integer.parseInt(iconStr);
        }
        icon = IconCatalog.findIcon(icon).rid;
        avatarView.setImageResource(icon);

        String nickName = UserProfile.getName();
        if (StringUtils.isEmpty(nickName)) {
            nickName = getString(R.string.toast_not_click_login);
        }
        nickNameText.setText(nickName);

        String email = UserProfile.getEmail();
        if (StringUtils.isEmpty(email)) {
            // An email that has not been bound shows a tap-to-bind prompt instead of a blank row.
            // The phone row below does the same.
            email = getString(R.string.text_click_bind);
        }
        emailText.setText(email);

        String phone = UserProfile.getPhone();
        if (StringUtils.isEmpty(phone)) {
            phone = getString(R.string.text_click_bind);
        }
        phoneText.setText(phone);
    }


    private void bindViews() {
        View modifyName = findViewById(R.id.modifyNameItem);
        View selectHead = findViewById(R.id.selectHeadItem);
        View modifyPassword = findViewById(R.id.modifyPassItem);
        View delAccount = findViewById(R.id.delAccountItem);
        View logoutAccount = findViewById(R.id.logoutAccountItem);
        View bindEmail = findViewById(R.id.bindEmailItem);
        View bindPhone = findViewById(R.id.bindPhoneItem);
        View myShared = findViewById(R.id.sharedHidItem);
        // All eight rows share the single onClick below, which tells them apart by view id.
        ClickUtils.setSafeClickListener(modifyName, this);
        ClickUtils.setSafeClickListener(selectHead, this);
        ClickUtils.setSafeClickListener(modifyPassword, this);
        ClickUtils.setSafeClickListener(delAccount, this);
        ClickUtils.setSafeClickListener(logoutAccount, this);
        ClickUtils.setSafeClickListener(bindEmail, this);
        ClickUtils.setSafeClickListener(bindPhone, this);
        ClickUtils.setSafeClickListener(myShared, this);
        // The account goes into nameText, and the nickname goes into the view with id accountText.
        // The field names and the view ids do not line up, so check both when editing the layout.
        nameText = (TextView) findViewById(R.id.nameText);
        genderText = (TextView) findViewById(R.id.genderText);
        avatarView = (ImageView) findViewById(R.id.avatarView);
        nickNameText = (TextView) findViewById(R.id.accountText);
        emailText = (TextView) findViewById(R.id.emailText);
        phoneText = (TextView) findViewById(R.id.phoneText);
        extraText = (TextView) findViewById(R.id.phoneText);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each tap creates a new dialog instance and shows it through the support fragment
        // manager.
        if (id == R.id.modifyNameItem) {
            new ModifyNameDialog().show(getSupportFragmentManager(), "ModifyNameDialog");
        } else if (id == R.id.modifyPassItem) {
            new ModifyPassDialog().show(getSupportFragmentManager(), "ModifyPassDialog");
        } else if (id == R.id.delAccountItem) {
            new DelAccountDialog().show(getSupportFragmentManager(), "DelAccountDialog");
        } else if (id == R.id.logoutAccountItem) {
            new LogoutDialog().show(getSupportFragmentManager(), "LogoutDialog");
        } else if (id == R.id.selectHeadItem) {
            new HeadIconDialog().show(getSupportFragmentManager(), "HeadIconDialog");
        } else if (id == R.id.bindEmailItem) {
            new BindEmailDialog().show(getSupportFragmentManager(), "HeadIconDialog");
        } else if (id == R.id.bindPhoneItem) {
            new BindPhoneDialog().show(getSupportFragmentManager(), "HeadIconDialog");
        } else if (id == R.id.sharedHidItem) {
            ActivityLauncher.with(this).setTargetClass(MyShareActivity.class).start();
        }
    }

    @Override
    public void reloadData() {
        refreshUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    public int getTitleResId() {
        return R.string.text_personal_center;
    }

    @Override
    public void bindUI(View rootView) {
        bindViews();
    }

    /**
     * Any UserBean that arrives triggers a full redraw from UserProfile. The event's own fields
     * are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(UserBean e) {
        refreshUserInfo();
    }
}
