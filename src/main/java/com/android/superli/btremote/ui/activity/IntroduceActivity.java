/*
 * Shows the introduction screen: feature summaries, two optional download rows and one of two help
 * sections. The download rows take their target addresses from PrefsStore under bt_remote_url and
 * ir_remote_url. A row is shown only when its stored value is non-empty, and onClick reads the
 * value again and opens it with ACTION_VIEW. Which help section appears depends on the running
 * package name.
 */
package com.android.superli.btremote.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.base.mvp.XActivity;
import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;

import app.core.PrefsStore;

public class IntroduceActivity extends XActivity implements View.OnClickListener {
    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_introduce;
    }

    @Override
    public int getTitleId() {
        return R.string.introduce_app;
    }

    @Override
    public void bindUI(View rootView) {

        TextView btRemoteTips = findViewById(R.id.text_bt_remote_tip);
        TextView btRemotePackage = findViewById(R.id.text_btremote_package);
        TextView btRemoteSummary = findViewById(R.id.btn_btremote_summary);
        View btRemoteLayout = findViewById(R.id.container_btremote_package);

        ClickUtils.setSafeClickListener(btRemoteLayout, this);

        // String.format with no arguments still parses the resource as a format string, so a %% in
        // the text shows as a single %.
        btRemoteTips.setText(String.format(getString(R.string.bt_remote_tips)));
        btRemotePackage.setText(String.format(getString(R.string.bt_remote_package)));
        btRemoteSummary.setText(R.string.bt_remote_summary);

        TextView summary1 = findViewById(R.id.text_feature_summary_1);
        TextView summary2 = findViewById(R.id.text_feature_summary_2);
        TextView summary3 = findViewById(R.id.text_feature_summary_3);
        View irRemoteLayout = findViewById(R.id.container_ir_remote_package);
        ClickUtils.setSafeClickListener(irRemoteLayout, this);

        summary1.setText(String.format(getString(R.string.feature_summary_1)));
        summary2.setText(String.format(getString(R.string.feature_summary_2)));
        summary3.setText(String.format(getString(R.string.feature_summary_3)));

        // Both keys default to an empty string, and an empty value hides the matching row below.
        String btRemoteUrl = (String) PrefsStore.getValue("bt_remote_url","");
        String irRemoteUrl = (String) PrefsStore.getValue("ir_remote_url","");

        if(TextUtils.isEmpty(btRemoteUrl)){
            btRemoteLayout.setVisibility(View.GONE);
        } else {
            btRemoteLayout.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(irRemoteUrl)){
            irRemoteLayout.setVisibility(View.GONE);
        } else {
            irRemoteLayout.setVisibility(View.VISIBLE);
        }

        View help1 = findViewById(R.id.container_help_1);
        View help2 = findViewById(R.id.container_help_2);

        // Only a build running under this exact package id shows help1; any other application id
        // shows help2 instead.
        if(getPackageName().equals("com.android.superli.btremote")){
            help1.setVisibility(View.VISIBLE);
            help2.setVisibility(View.GONE);
        } else {
            help1.setVisibility(View.GONE);
            help2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id == R.id.container_btremote_package){
            // Read again at click time rather than kept from bindUI, so the latest stored address
            // is opened; the row itself is visible only if the value was non-empty when bindUI
            // ran.
            String btRemoteUrl = (String) PrefsStore.getValue("bt_remote_url","");
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(btRemoteUrl));
            startActivity(intent);
        } else if(id==R.id.container_ir_remote_package){
            String irRemoteUrl = (String) PrefsStore.getValue("ir_remote_url","");
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(irRemoteUrl));
            startActivity(intent);
        }
    }
}
