/*
 * Shows the about screen: the installed version name and rows that open the policies, the update
 * log, a rating dialog, a share chooser, the developer email dialog and the app list. bindUI calls
 * initViews, which registers this activity as the click handler of each row. onClick then picks
 * the action by the clicked view's id. Offline builds hide the update, website and app-list rows,
 * and the website row is hidden in every build.
 */
package com.android.superli.btremote.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.android.base.mvp.XActivity;
import com.android.base.utils.ActivityLauncher;
import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.ui.dialog.EmailTipDialog;
import com.android.superli.btremote.ui.dialog.PraiseDialog;

import app.core.AppSettings;

public class AboutUsActivity extends XActivity implements View.OnClickListener {

    @Override
    public void initData() {

    }

    /**
     * All eight rows share this activity as listener through ClickUtils.setSafeClickListener; a
     * row not registered here never reaches the id checks in onClick.
     */
    private void initViews() {

        View privacyPolicy = findViewById(R.id.layout_privacy_policy);
        View userPolicy = findViewById(R.id.layout_user_policy);
        View updateLog = findViewById(R.id.layout_update);
        View praiseUs = findViewById(R.id.layout_praise_us);
        View shareApp = findViewById(R.id.layout_share_app);
        View visitWebsite = findViewById(R.id.layout_visit_website);
        View emailDeveloper = findViewById(R.id.layout_email_developer);

        View menuApp = findViewById(R.id.layout_menu_app);

        ClickUtils.setSafeClickListener(privacyPolicy, this);
        ClickUtils.setSafeClickListener(userPolicy, this);
        ClickUtils.setSafeClickListener(updateLog, this);
        ClickUtils.setSafeClickListener(praiseUs, this);
        ClickUtils.setSafeClickListener(shareApp, this);
        ClickUtils.setSafeClickListener(visitWebsite, this);
        ClickUtils.setSafeClickListener(emailDeveloper, this);
        ClickUtils.setSafeClickListener(menuApp, this);

        // GONE removes the rows from layout, so the remaining rows close up without leaving gaps.
        if(AppSettings.isOfflineVersion()){
            updateLog.setVisibility(View.GONE);
            visitWebsite.setVisibility(View.GONE);
            menuApp.setVisibility(View.GONE);
        }

        // Runs after the offline check regardless of its outcome, so the website row stays hidden
        // in online builds as well.
        visitWebsite.setVisibility(View.GONE);
        TextView version = findViewById(R.id.tv_version);
        version.setText(getVersionName());
    }

    /**
     * Looks up this app's own package. The result is null when the lookup throws, in which case
     * the stack trace is printed, or when no info comes back.
     */
    public String getVersionName() {
        String versionName = null;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (packageInfo != null)
                versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void bindUI(View rootView) {
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public int getTitleId() {
        return R.string.menu_about_us;
    }

    @Override
    public void onClick(View view) {
        // Each branch matches one row id registered in initViews; any other id does nothing.
        int id = view.getId();
        if (id == R.id.layout_privacy_policy) {
            AppSettings.openPrivacyPolicy(this);
        } else if (id == R.id.layout_user_policy) {
            AppSettings.openUserPolicy(this);
        } else if(id == R.id.layout_update){
            ActivityLauncher.with(this)
                    .setTargetClass(UpdateLogActivity.class)
                    .start();
        } else if(id == R.id.layout_praise_us){
            PraiseDialog praiseDialog = new PraiseDialog();
            praiseDialog.show(getSupportFragmentManager(),"PraiseDialog");
        } else if(id == R.id.layout_share_app){

            // Sends the share text as plain text through a system chooser titled with the app
            // name, so the user picks the target app.
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.TEXT", "https://www.coolapk.com/apk/284649");
            startActivity(Intent.createChooser(shareIntent, this.getString(R.string.app_name)));

        } else if(id == R.id.layout_visit_website){
            // Uses a generic ACTION_VIEW intent, so the system chooses which app opens the
            // address.
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://www.vendor.example"));
            startActivity(intent);
        } else if(id == R.id.layout_email_developer){
            EmailTipDialog emailTipDialog = new EmailTipDialog();
            emailTipDialog.show(getSupportFragmentManager(),"EmailTipDialog");
        } else if(id == R.id.layout_menu_app){
            ActivityLauncher.with(this)
                    .setTargetClass(AppsActivity.class)
                    .start();
        }
    }
}
