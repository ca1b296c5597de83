/*
 * Reports the full display size in pixels through the application context from Utils. getRealSize
 * includes system bar areas. Both methods return -1 when there is no window manager.
 */
package com.android.base.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {
  public static int getScreenHeight() {
    WindowManager windowManager = (WindowManager)Utils.getContext().getSystemService(Context.WINDOW_SERVICE);
    if (windowManager == null)
      return -1; 
    Point point = new Point();
    windowManager.getDefaultDisplay().getRealSize(point);
    return point.y;
  }
  
  public static int getScreenWidth() {
    WindowManager windowManager = (WindowManager)Utils.getContext().getSystemService(Context.WINDOW_SERVICE);
    if (windowManager == null)
      return -1; 
    Point point = new Point();
    windowManager.getDefaultDisplay().getRealSize(point);
    return point.x;
  }
}
