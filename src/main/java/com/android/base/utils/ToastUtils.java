package com.android.base.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Static fields read Utils.getContext() when this class loads, so Utils.init must run before any
 * toast is shown.
 */
public final class ToastUtils {
  @SuppressLint({"StaticFieldLeak"})
  private static View customView;
  
  /**
   * 81 is Gravity.BOTTOM (80) | Gravity.CENTER_HORIZONTAL (1).
   */
  private static int gravity = 81;
  
  private static Handler handler;
  
  private static Toast toast;
  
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
  
  private static void showToast(CharSequence paramCharSequence, int paramInt) {
    // The previous toast is cancelled first, so a new message replaces it instead of queuing
    // behind it.
    cancel();
    if (customView != null) {
      toast = new Toast(Utils.getContext());
      toast.setView(customView);
      toast.setDuration(paramInt);
    } else {
      toast = Toast.makeText(Utils.getContext(), paramCharSequence, paramInt);
      toast.setText(paramCharSequence);
    } 
    toast.setGravity(gravity, xOffset, yOffset);
    toast.show();
  }
  
  private static void showToastRes(@StringRes int paramInt1, int paramInt2) {
    showToast(Utils.getContext().getResources().getText(paramInt1).toString(), paramInt2);
  }
  
  public static void showLongRes(@StringRes int paramInt) {
    // Duration 1 is Toast.LENGTH_LONG and 0 is Toast.LENGTH_SHORT.
    showToastRes(paramInt, 1);
  }
  
  public static void showShortRes(@StringRes int paramInt) {
    showToastRes(paramInt, 0);
  }
  
  public static void showLong(CharSequence paramCharSequence) {
    showToast(paramCharSequence, 1);
  }
  
  public static void showShort(CharSequence paramCharSequence) {
    showToast(paramCharSequence, 0);
  }
}
