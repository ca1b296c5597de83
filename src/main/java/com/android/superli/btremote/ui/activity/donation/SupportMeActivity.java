/*
 * Offers ways to support the developer: one image starts a payment through PayUtils with a fixed
 * code, another opens WeixinDialog, and a report button leads to ReportDonationActivity. The
 * report button is hidden in the offline version, and when no user id is stored it sends the user
 * to LoginActivity instead.
 */
package com.android.superli.btremote.ui.activity.donation;

import android.view.View;
import android.widget.TextView;

import com.android.base.mvp.XActivity;
import com.android.base.utils.ActivityLauncher;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.ToastUtils;
import com.android.base.utils.StringUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.ui.activity.user.LoginActivity;
import com.android.superli.btremote.ui.dialog.WeixinDialog;

import app.core.AppSettings;
import app.core.UserProfile;

import pay.PayUtils;

/**
 * 支持开发者
 */

public class SupportMeActivity extends XActivity implements View.OnClickListener {

   private void initView() {
      TextView textDesc1 = findViewById(R.id.tv_desc1);

      // The app name fills both format arguments of support_desc1.
      String desc1 = String.format(getString(R.string.support_desc1), getString(R.string.app_name), getString(R.string.app_name));
      textDesc1.setText(desc1);

      View ivWX = findViewById(R.id.iv_wx);
      View ivAlipay = findViewById(R.id.iv_alipay);
      View buttonPay = findViewById(R.id.button_pay);
      ClickUtils.setTouchScaleClickListener(ivWX, this);
      ClickUtils.setTouchScaleClickListener(ivAlipay, this);
      ClickUtils.setTouchScaleClickListener(buttonPay, this);

      // Offline builds hide the report button, so its login check and report screen are
      // unreachable there.
      if (AppSettings.isOfflineVersion()) {
         buttonPay.setVisibility(View.GONE);
      }
   }

   /**
    * 根据口令发起支付
    */
   private void payWithCode(String code) {
      // Payment needs at least one of the two payment apps; with neither installed only a toast is
      // shown.
      boolean wechatInstalled = PayUtils.isWeChatInstalled(this);
      boolean alipayInstalled = PayUtils.isAlipayInstalled(this);

      if (!wechatInstalled && !alipayInstalled) {
         ToastUtils.showShortRes(R.string.not_alipay_or_wechat);
      } else {
         PayUtils.payWithCode(this, code);
      }
   }

   @Override
   public void onClick(View v) {
      int id = v.getId();

      if (id == R.id.iv_wx) {
         // This image starts a payment with the fixed code; the other image only opens a dialog.
         payWithCode("YOUR_PAYMENT_CODE");
      } else if (id == R.id.iv_alipay) {
         new WeixinDialog().show(getSupportFragmentManager(), "WeixinDialog");
      } else if (id == R.id.button_pay) {
         String userInformationId = UserProfile.getUserInformationId();

         // A blank user id means no one is signed in, so the user is sent to log in instead of to
         // the report screen.
         if (StringUtils.isBlank(userInformationId)) {
            ToastUtils.showShortRes(R.string.please_login_first);

            ActivityLauncher.with(this)
                  .setTargetClass(LoginActivity.class)
                  .start();
         } else {
            ActivityLauncher.with(this)
                  .setTargetClass(ReportDonationActivity.class)
                  .start();
         }
      }
   }

   @Override
   public void initData() {

   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_support;
   }

   @Override
   public int getTitleResId() {
      return R.string.support_to_me;
   }

   @Override
   public void bindUI(View rootView) {
      initView();
   }
}
