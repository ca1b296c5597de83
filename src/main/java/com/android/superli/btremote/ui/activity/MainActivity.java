/*
 * Hosts the app's bottom-tab shell and ties the HID background service to this activity's
 * lifecycle. bindUI builds two tabs in the offline build or three otherwise, and keeps the
 * matching fragments in an array indexed by tab position. In the online build, initData also asks
 * the presenter for usage logging, remote configs and unread messages, checks for updates, and may
 * show a blocking stop-using notice. onResume starts HidService when auto-connect is on and the
 * service is not running; onDestroy stops it. Subscribers handle language changes by restarting
 * from SplashActivity, and HID events by vibrating.
 */
package com.android.superli.btremote.ui.activity;

import theme.ColorResolver;

import app.bluetooth.hid.HidSupport;
import app.core.AppSettings;
import app.core.PrefsStore;
import app.locale.LanguageEntry;
import app.ui.dialogs.ConfirmDialogBuilder;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.android.base.mvp.SupportFragment;
import com.android.base.mvp.XActivity;
import com.android.base.utils.ActivityLauncher;
import com.android.base.utils.PreferenceUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.SystemMessage;
import com.android.superli.btremote.bean.hid.HidEventBean;
import com.android.superli.btremote.hid.HidService;
import com.android.superli.btremote.ui.fragment.HomeFragmen;
import com.android.superli.btremote.ui.fragment.MeFragmen;
import com.android.superli.btremote.ui.fragment.ShareFragmen;
import com.android.superli.btremote.ui.view.BottomBar;
import com.android.superli.btremote.ui.views.BottomBarTab;
import com.android.superli.btremote.utils.AppUpdateUtils;

import device.DeviceInfo;
import device.VibrationUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import presenter.MainPresenter;

public class MainActivity extends XActivity<MainPresenter> {

    private BottomBar bottomBar;
    /**
     * Indexed by bottom-tab position. The offline build fills only slots 0 and 1, so slot 2 stays
     * null there.
     */
    private SupportFragment[] fragments = new SupportFragment[3];


    @Override
    public void initData() {
        // Writes the "frist" preference on every start of this activity, not only the first.
        PreferenceUtils.put("frist", "1");
        if (!AppSettings.isOfflineVersion()) {
            getPresenter().reportUseLog();
            getPresenter().loadAppConfigs();
            getPresenter().loadUnreadMessages();
            AppUpdateUtils.checkUpdate(this);
            showStopUsingTip();
        }

        // Shown in both builds. The dialog cannot be cancelled, so on a device without Bluetooth
        // HID support it stays up.
        if (!HidSupport.isBluetoothHidSupported()) {
            new ConfirmDialogBuilder(this)
                    .setTitle(getString(R.string.warning))
                    .setMessage(getString(R.string.device_not_support_hid))
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    protected void initImmersionBar() {
        // With a title bar view, the status bar is padded for it and uses light icons. Both
        // branches pick a black or white navigation bar to match dark mode, with dark icons only
        // on the white bar.
        if (getImmersionTitleViewId() > 0) {
            ImmersionBar.setTitleBar(this, findViewById(getImmersionTitleViewId()));
            ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(false, 0.2f)
                    .navigationBarColor(ColorResolver.isDarkMode() ? R.color.black : R.color.md_white_1000)
                    .navigationBarDarkIcon(!ColorResolver.isDarkMode())
                    .init();
        } else {
            ImmersionBar.with(this)
                    .navigationBarColor(ColorResolver.isDarkMode() ? R.color.black : R.color.md_white_1000)
                    .navigationBarDarkIcon(!ColorResolver.isDarkMode())
                    .init();
        }
    }

    public void showStopUsingTip() {
        // Config value holds "&"-separated version codes; an empty or missing value means no
        // notice.
        String config_text = (String) PrefsStore.getValue("istop_useing", "");
        if (TextUtils.isEmpty(config_text)) {
            return;
        }
        // "&"-separated version codes; warn when the current one is listed
        String[] versionCodes = config_text.split("&");

        boolean isShowUseingTip = false;
        if (versionCodes != null && versionCodes.length > 0) {
            for (String versionCode : versionCodes) {
                // Empty pieces are skipped, so "12&&15" is read as 12 and 15; any non-numeric
                // piece makes parseInt throw NumberFormatException.
                if (TextUtils.isEmpty(versionCode)) {
                    continue;
                }
                // For example, with config "12&15" and app version code 15, the second piece
                // matches and the notice is shown.
                if (Integer.parseInt(versionCode) == DeviceInfo.getAppVersionCode()) {
                    isShowUseingTip = true;
                }
            }
        }
        if (isShowUseingTip) {
            // The button panel is hidden, so this notice offers no confirm action.
            new ConfirmDialogBuilder(this)
                    .setTitle(getString(R.string.tip))
                    .setMessage(getString(R.string.app_use_tip))
                    .hideButtonPanel()
                    .show();
        }

    }

    /**
     * Checks whether a service is running.
     *
     * @param mContext
     * @param ServiceName
     *            :Service的类名
     */
    public boolean isServiceRunning(Context mContext, String ServiceName) {
        // Compares each running service's class name against the fully qualified name passed in,
        // such as HidService.class.getName().
        ActivityManager myManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo runningService : myManager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (ServiceName.equals(runningService.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void showUnreadMessages(List<SystemMessage> list) {
        // Only a non-empty list raises the dialog; the message shows the count, and confirming
        // opens MessageActivity.
        if (list != null && list.size() > 0) {
            new ConfirmDialogBuilder(this)
                    .setTitle(getString(R.string.tip))
                    .setMessage(String.format(getString(R.string.unread_system_message), list.size()))
                    .setListener(new ConfirmDialogBuilder.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            ActivityLauncher.with(MainActivity.this).setTargetClass(MessageActivity.class).start();
                        }

                        @Override
                        public void cancel() {

                        }
                    })
                    .show();
        }
    }

    @Override
    public void bindUI(View view) {
        bottomBar = findViewById(R.id.bottomBar);

        if (AppSettings.isOfflineVersion()) {
            // If the fragments already exist, for example after the activity was recreated, they
            // are looked up by class instead of being created and loaded again, which would stack
            // duplicates.
            SupportFragment homeFragment = findFragmentByClass(HomeFragmen.class);
            if (homeFragment == null) {
                fragments[0] = HomeFragmen.newInstance();
                fragments[1] = MeFragmen.newInstance();
                loadRootFragments(R.id.fl_container, 0, fragments[0], fragments[1]);
            } else {
                fragments[0] = homeFragment;
                fragments[1] = findFragmentByClass(MeFragmen.class);
            }
            // Tab order must match the fragments array: connect is 0 and mine is 1 in the offline
            // build.
            bottomBar.addTab(new BottomBarTab(this, R.drawable.ic_new, getResources().getString(R.string.tab_name_connect)))
                    .addTab(new BottomBarTab(this, R.drawable.ic_mine, getResources().getString(R.string.tab_name_mine)));
        } else {
            SupportFragment homeFragment = findFragmentByClass(HomeFragmen.class);
            if (homeFragment == null) {
                fragments[0] = HomeFragmen.newInstance();
                fragments[1] = ShareFragmen.newInstance();
                fragments[2] = MeFragmen.newInstance();
                loadRootFragments(R.id.fl_container, 0, fragments[0], fragments[1], fragments[2]);
            } else {
                fragments[0] = homeFragment;
                fragments[1] = findFragmentByClass(ShareFragmen.class);
                fragments[2] = findFragmentByClass(MeFragmen.class);
            }
            // In the online build, tab 1 is find, backed by ShareFragmen, and tab 2 is mine.
            bottomBar.addTab(new BottomBarTab(this, R.drawable.ic_new, getResources().getString(R.string.tab_name_connect)))
                    .addTab(new BottomBarTab(this, R.drawable.ic_lv, getResources().getString(R.string.tab_name_find)))
                    .addTab(new BottomBarTab(this, R.drawable.ic_mine, getResources().getString(R.string.tab_name_mine)));
        }
        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Both positions index the fragments array, so each added tab needs a filled slot
                // at the same index.
                switchFragment(fragments[position], fragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LanguageEntry bean) {
        // A new task with the old one cleared restarts the app from the splash screen, so every
        // screen is rebuilt with the newly chosen language.
        Intent languageIntent = new Intent(MainActivity.this, SplashActivity.class);
        languageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(languageIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service's lifetime ends with this activity.
        if (isServiceRunning(this, HidService.class.getName())) {
            stopService(new Intent(this, HidService.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isServiceRunning(this, HidService.class.getName())) {
            // Starts the service only when auto-connect is on and it is not already running;
            // onResume runs on every return to this screen, so the running check prevents repeated
            // starts.
            if (AppSettings.isAutoConnect()) {
                //启动服务
                Intent intent = new Intent(this, HidService.class);
                intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                startForegroundService(intent);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(HidEventBean bean) {
        // Only state 1 triggers a vibration; other HID event states are ignored here.
        if (bean.state == 1) {
            VibrationUtils.vibrate();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onEventRefresh() {
        bottomBar.refresh();
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }


}
