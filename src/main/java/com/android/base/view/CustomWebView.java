package com.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {
  public CustomWebView(Context paramContext) {
    super(checkContext(paramContext));
  }
  
  public CustomWebView(Context paramContext, AttributeSet paramAttributeSet) {
    super(checkContext(paramContext), paramAttributeSet);
  }
  
  public CustomWebView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(checkContext(paramContext), paramAttributeSet, paramInt);
  }
  
  /**
   * Every constructor routes its context through here. As written, it returns the context
   * unchanged.
   */
  public static Context checkContext(Context paramContext) {
    return paramContext;
  }
}
