package com.android.base.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Both listeners below ignore a click that comes less than 500 ms after the last one the listener
 * accepted.
 */
public class ClickUtils {
  public static void setSafeClickListener(View paramView, View.OnClickListener paramOnClickListener) {
    if (paramView == null)
      return; 
    paramView.setClickable(true);
    paramView.setOnClickListener(new View.OnClickListener() {
          // This state is held per listener, so each view is throttled on its own. The first click
          // always passes because it is measured against 0.
          private long lastClickTime = 0L;
          
          public void onClick(View param1View) {
            long l = System.currentTimeMillis();
            // Ignore clicks within 500 ms of the previous one
            if (l - this.lastClickTime < 500L)
              return; 
            this.lastClickTime = l;
            paramOnClickListener.onClick(param1View);
          }
        });
  }
  
  public static void setTouchScaleClickListener(View paramView, View.OnClickListener paramOnClickListener) {
    if (paramView == null)
      return; 
    paramView.setClickable(true);
    paramView.setOnTouchListener(new View.OnTouchListener() {
          private void animateScale(View param1View, boolean param1Boolean) {
            float f = 1.0F;
            if (param1Boolean)
              f = 1.0F + Float.valueOf(-0.06F).floatValue(); 
            param1View.animate().scaleX(f).scaleY(f).setDuration(200L).start();
          }
          
          public boolean onTouch(View param1View, MotionEvent param1MotionEvent) {
            // Every branch returns false so the touch event still reaches the view's own click
            // handling, which fires the click listener set below.
            switch (param1MotionEvent.getAction()) {
              case 0:
                animateScale(param1View, true);
                return false;
              case 1:
              // Case 3 is ACTION_CANCEL, so a cancelled gesture also restores the scale.
              case 3:
                animateScale(param1View, false);
                return false;
            } 
            return false;
          }
        });
    paramView.setOnClickListener(new View.OnClickListener() {
          private long lastClickTime = 0L;
          
          public void onClick(View param1View) {
            long l = System.currentTimeMillis();
            // Ignore clicks within 500 ms of the previous one
            if (l - this.lastClickTime < 500L)
              return; 
            this.lastClickTime = l;
            paramOnClickListener.onClick(param1View);
          }
        });
  }
}
