/*
 * Shows one toast at a time. Each show call cancels the previous toast, builds a new one from the
 * custom view or from plain text, and places it using the shared gravity and offsets. Static
 * initialization reads Utils.getContext(), so Utils.init must run before this class is first used.
 */
package com.android.base.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;

public final class ToastUtils {
  @SuppressLint({"StaticFieldLeak"})
  private static View customView;
  
  private static int gravity = 81;
  
  private static Handler handler;
  
  private static Toast toast;
  
  /**
   * With a density of 2.0, yOffset works out to 128.5 and is cut to 128 px. The +0.5 rounds the
   * value to the nearest pixel before the int cast.
   */
  private static int xOffset;
  
  // 64dp converted to pixels
  private static int yOffset = (int)(Utils.getContext().getResources().getDisplayMetrics().density * 64.0F + 0.5);
  
  static {
    handler = new Handler(Looper.getMainLooper());
  }
  
  public static void cancel() {
    if (toast != null) {
      toast.cancel();
      toast = null;
    } 
  }
  
  private static void showToast(CharSequence text, int duration) {
    // Cancelling first makes quick repeated calls replace the visible toast instead of queueing
    // behind it.
    cancel();
    if (customView != null) {
      toast = new Toast(Utils.getContext());
      toast.setView(customView);
      toast.setDuration(duration);
    } else {
      toast = Toast.makeText(Utils.getContext(), text, duration);
      toast.setText(text);
    } 
    toast.setGravity(gravity, xOffset, yOffset);
    toast.show();
  }
  
  private static void showToastRes(@StringRes int resId, int duration) {
    // toString drops any styling spans in the resource text.
    showToast(Utils.getContext().getResources().getText(resId).toString(), duration);
  }
  
  public static void showLongRes(@StringRes int resId) {
    showToastRes(resId, Toast.LENGTH_LONG);
  }
  
  public static void showShortRes(@StringRes int resId) {
    showToastRes(resId, Toast.LENGTH_SHORT);
  }
  
  public static void showLong(CharSequence text) {
    showToast(text, Toast.LENGTH_LONG);
  }
  
  public static void showShort(CharSequence text) {
    showToast(text, Toast.LENGTH_SHORT);
  }
}
