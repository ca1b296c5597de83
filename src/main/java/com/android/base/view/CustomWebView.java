/*
 * Routes the context of every constructor through checkContext before the superclass gets it. As
 * shown, checkContext returns its argument unchanged, so it is the one place where the context
 * passed to WebView can be adjusted.
 */
package com.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {
  public CustomWebView(Context context) {
    super(checkContext(context));
  }
  
  public CustomWebView(Context context, AttributeSet attrs) {
    super(checkContext(context), attrs);
  }
  
  public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(checkContext(context), attrs, defStyleAttr);
  }
  
  public static Context checkContext(Context context) {
    return context;
  }
}
