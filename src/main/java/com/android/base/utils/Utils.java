/*
 * Keeps the Application as a context for the whole process. init also opens the PreferenceUtils
 * store, and it must run before other utilities read getContext.
 */
package com.android.base.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

public final class Utils {
  @SuppressLint({"StaticFieldLeak"})
  private static Application application;
  
  public static void init(Application app) {
    application = app;
    PreferenceUtils.init(app);
  }
  
  public static Context getContext() {
    return application;
  }
}
