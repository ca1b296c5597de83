/*
 * Profile and menu screen that shows the user's avatar, nickname and device type, with cards that
 * open other screens. onRootViewCreated binds the three header views and attaches every card's
 * listener. onLazyInitView then fills the header through updateUserInfo, which reads UserProfile
 * and AppSettings and depends on those views already being bound. Every card tap goes to onClick,
 * which picks the target by view id.
 */
package com.android.superli.btremote.ui.fragment;

import theme.ColorResolver;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.gyf.immersionbar.ImmersionBar;
import com.android.base.mvp.XFragment;
import com.android.base.utils.ActivityLauncher;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.StringUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.ui.activity.AboutUsActivity;
import com.android.superli.btremote.ui.activity.DeviceTypeActivity;
import com.android.superli.btremote.ui.activity.MessageActivity;
import com.android.superli.btremote.ui.activity.SettingActivity;
import com.android.superli.btremote.ui.activity.donation.DonationActivity;
import com.android.superli.btremote.ui.activity.donation.SupportMeActivity;
import com.android.superli.btremote.ui.activity.hid.diy.CodeLibraryActivity;
import com.android.superli.btremote.ui.activity.user.LoginActivity;
import com.android.superli.btremote.ui.activity.user.PersonalCenterActivity;

import app.core.AppSettings;
import app.core.IconCatalog;
import app.core.UserProfile;

public class MeFragmen extends XFragment implements View.OnClickListener {
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView userTypeText;

    /**
     * The avatar id is stored as a string. An empty value falls back to "40", which is then parsed
     * and looked up in IconCatalog, and the entry's rid is used as the drawable. A stored value
     * that is not a number makes parseInt throw NumberFormatException.
     */
    private void updateUserInfo() {
        String iconID = UserProfile.getIcon();
        if (StringUtils.isEmpty(iconID)) {
            iconID = "40";
        }
        int id = Integer.parseInt(iconID);
        avatarView.setImageResource(IconCatalog.findIcon(id).rid);
        String nickName = UserProfile.getName();
        // An empty nickname is shown as the mouse_name string.
        if (StringUtils.isEmpty(nickName)) {
            nickName = getString(R.string.mouse_name);
        }
        nicknameView.setText( nickName);
        // Types 0, 1 and 2 map to keyboard, gamepad and game. Any other value leaves userTypeText
        // with its existing text.
        Integer deviceType = AppSettings.getDeviceType();
        if (deviceType == 0) {
           userTypeText.setText(R.string.str_keyboard);
        } else if (deviceType == 1) {
            userTypeText.setText(R.string.gamepad);
        } else if (deviceType == 2) {
            userTypeText.setText(R.string.game);
        }
    }

    public static MeFragmen newInstance() {
        MeFragmen fragment = new MeFragmen();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The header is rebuilt from the current stored profile values whenever lazy init runs.
     */
    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        updateUserInfo();
    }

    @Override
    public void onRootViewCreated(View view) {
        View supportBtn = view.findViewById(R.id.cv_support_me);
        View donateBtn = view.findViewById(R.id.cv_donate);
        View messageBtn = view.findViewById(R.id.cv_message);
        View userInfoBtn = view.findViewById(R.id.cv_user_info);
        CardView introBtn = (CardView) view.findViewById(R.id.cv_introduce);
        CardView tutorialBtn = (CardView) view.findViewById(R.id.cv_using_tutorials);
        CardView settingBtn = (CardView) view.findViewById(R.id.cv_setting);
        CardView aboutBtn = (CardView) view.findViewById(R.id.cv_about_us);
        CardView codeBtn = (CardView) view.findViewById(R.id.cv_code_library);
        CardView deviceTypeBtn = (CardView) view.findViewById(R.id.cv_device_type);
        // Donate and message use setSafeClickListener, and the other cards use the touch-scale
        // listener. Both kinds route to this fragment's onClick.
        ClickUtils.setSafeClickListener(donateBtn, this);
        ClickUtils.setSafeClickListener(messageBtn, this);
        ClickUtils.setTouchScaleClickListener(userInfoBtn, this);
        ClickUtils.setTouchScaleClickListener(supportBtn, this);
        ClickUtils.setTouchScaleClickListener( introBtn, this);
        ClickUtils.setTouchScaleClickListener( tutorialBtn, this);
        ClickUtils.setTouchScaleClickListener( settingBtn, this);
        ClickUtils.setTouchScaleClickListener( aboutBtn, this);
        ClickUtils.setTouchScaleClickListener( codeBtn, this);
        ClickUtils.setTouchScaleClickListener( deviceTypeBtn, this);

        // These views are bound here, and updateUserInfo writes to them, so it must not run before
        // this method.
        nicknameView = view.findViewById(R.id.tv_nickname);
        avatarView = view.findViewById(R.id.img_head_portrait);
        userTypeText = view.findViewById(R.id.tv_user_type);
    }

    @Override
    protected void initImmersionBar() {
        if (getImmersionTitleViewId() > 0) {
            ImmersionBar.setTitleBar(this, rootView.findViewById(getImmersionTitleViewId()));
            ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(false, 0.2f).navigationBarColor(ColorResolver.isDarkTheme() ? R.color.black : R.color.white).navigationBarDarkIcon(!ColorResolver.isDarkTheme()).init();
        } else {
            ImmersionBar.with(this).navigationBarColor(ColorResolver.isDarkTheme() ? R.color.black : R.color.white).navigationBarDarkIcon(!ColorResolver.isDarkTheme()).init();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cv_support_me) {
            ActivityLauncher.with(getActivity())
                .setTargetClass(SupportMeActivity.class)
                    .start();
        } else if (id == R.id.cv_donate) {
            ActivityLauncher.with(getActivity())
                .setTargetClass(DonationActivity.class)
                    .start();
        } else if (id == R.id.cv_message) {
            ActivityLauncher.with(getActivity())
                .setTargetClass(MessageActivity.class)
                    .start();
       } else if (id == R.id.cv_user_info) {
            // A blank user information id sends the user to LoginActivity, and any other value
            // opens PersonalCenterActivity.
            if (StringUtils.isBlank(UserProfile.getUserInformationId())) {
                ActivityLauncher.with(getActivity())
                    .setTargetClass(LoginActivity.class)
                        .start();
            } else {
                ActivityLauncher.with(getActivity())
                    .setTargetClass(PersonalCenterActivity.class)
                        .start();
            }
        } else if (id == R.id.cv_code_library) {
            ActivityLauncher.with(getActivity())
                .setTargetClass(CodeLibraryActivity.class)
                    .start();
        } else if (id == R.id.cv_introduce) {
            // Introduce and tutorials open through AppSettings helpers instead of
            // ActivityLauncher.
            AppSettings.openIntroduceActivity(getActivity());
        } else if (id == R.id.cv_using_tutorials) {
            AppSettings.openUsingTutorials(getActivity());
        }  else if (id == R.id.cv_setting) {
            ActivityLauncher.with(getActivity())
                .setTargetClass(SettingActivity.class)
                    .start();
        } else if (id == R.id.cv_about_us) {
               ActivityLauncher.with(getActivity())
                   .setTargetClass(AboutUsActivity.class)
                       .start();
        } else if (id == R.id.cv_device_type) {
            ActivityLauncher.with(getActivity())
                .setTargetClass(DeviceTypeActivity.class)
                    .start();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }
}
