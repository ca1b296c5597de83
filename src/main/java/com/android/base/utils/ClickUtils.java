/*
 * Wraps click handling so that taps closer than 500 ms to the last accepted tap are dropped. It
 * can also add a press-shrink animation through a touch listener. Each wrapper keeps its own
 * lastClickTime, so throttling applies per registration and not across views.
 */
package com.android.base.utils;

import android.view.MotionEvent;
import android.view.View;

public class ClickUtils {
  public static void setSafeClickListener(View view, View.OnClickListener listener) {
    if (view == null)
      return; 
    view.setClickable(true);
    view.setOnClickListener(new View.OnClickListener() {
          // Starting at 0 lets the first click always pass, because the current epoch time is far
          // past 500 ms.
          private long lastClickTime = 0L;
          
          public void onClick(View v) {
            long now = System.currentTimeMillis();
            // Ignore clicks within 500 ms of the previous one
            if (now - this.lastClickTime < 500L)
              return; 
            this.lastClickTime = now;
            listener.onClick(v);
          }
        });
  }
  
  public static void setTouchScaleClickListener(View view, View.OnClickListener listener) {
    if (view == null)
      return; 
    view.setClickable(true);
    view.setOnTouchListener(new View.OnTouchListener() {
          private void animateScale(View v, boolean pressed) {
            float scale = 1.0F;
            if (pressed)
              scale = 1.0F - 0.06F; 
            v.animate().scaleX(scale).scaleY(scale).setDuration(200L).start();
          }
          
          public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
              case MotionEvent.ACTION_DOWN:
                animateScale(v, true);
                // Returning false leaves the event unconsumed. The view then still handles it
                // itself and fires the click listener set below.
                return false;
              case MotionEvent.ACTION_UP:
              // A cancelled gesture also restores the scale.
              case MotionEvent.ACTION_CANCEL:
                animateScale(v, false);
                return false;
            } 
            return false;
          }
        });
    view.setOnClickListener(new View.OnClickListener() {
          private long lastClickTime = 0L;
          
          public void onClick(View v) {
            long now = System.currentTimeMillis();
            // Ignore clicks within 500 ms of the previous one
            if (now - this.lastClickTime < 500L)
              return; 
            this.lastClickTime = now;
            listener.onClick(v);
          }
        });
  }
}
