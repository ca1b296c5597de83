/*
 * Takes a donation report typed by the user and submits it through ReportDonationPresenter. The
 * submit button calls submitFeedback, which rejects blank input with a toast and otherwise passes
 * the text to the presenter. onSubmitSuccess shows a confirmation and closes the screen, while
 * onError only shows a failure toast, so the typed text stays for another try.
 */
package com.android.superli.btremote.ui.activity.donation;

import http.HttpResponse;

import presenter.ReportDonationPresenter;

import android.view.View;
import android.widget.EditText;


import com.android.base.mvp.XActivity;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.ToastUtils;
import com.android.base.utils.StringUtils;
import com.android.superli.btremote.R;

/**
 * 上报赠送
 */

public class ReportDonationActivity extends XActivity<ReportDonationPresenter> implements View.OnClickListener {

   private EditText feedbackText;

   /**
    * Blank or whitespace-only text is rejected locally and never reaches the presenter.
    */
   private void submitFeedback() {
      String content = feedbackText.getText().toString();
      if (StringUtils.isBlank(content)) {
         ToastUtils.showShortRes(R.string.feedback_content_empty);
         return;
      }
      getPresenter().reportDonation(content);
   }

   /**
    * Closes the screen only after a successful submit.
    */
   public void onSubmitSuccess() {
      ToastUtils.showShortRes(R.string.commit_success);
      finish();
   }

   @Override
   public void initData() {

   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_my_feedback;
   }

   @Override
   public int getTitleResId() {
      return R.string.report;
   }

   @Override
   public void bindUI(View rootView) {
      ClickUtils.setTouchScaleClickListener(findViewById(R.id.cd_submit), this);
      feedbackText = findViewById(R.id.feedback_text);
   }

   @Override
   public void onClick(View v) {
      if (v.getId() == R.id.cd_submit) {
         submitFeedback();
      }
   }

   public void onError(HttpResponse<String> error) {
      ToastUtils.showShortRes(R.string.submit_failure);
   }

   @Override
   public ReportDonationPresenter createPresenter() {
      return new ReportDonationPresenter();
   }
}
