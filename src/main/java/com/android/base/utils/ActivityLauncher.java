/*
 * Builds an activity launch step by step and fires it. with() binds the calling activity, the
 * setters record the target class and the request code, and the put methods add extras to a Bundle
 * that all of them share. start() puts the target and extras into the intent and picks the launch
 * call. start() must come last, because it reads the state at that moment. Without a target class
 * it silently does nothing.
 */
package com.android.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import java.io.Serializable;

public class ActivityLauncher {
  private Activity activity;
  
  private Bundle extras;
  
  
  private Intent intent;
  
  private ActivityOptionsCompat options;
  
  /**
   * Any negative value means no result is expected. For example, setRequestCode(0) switches
   * start() from startActivity to startActivityForResult.
   */
  private int requestCode = -1;
  
  private Class<?> targetClass;
  { this.intent = new Intent(); }
  
  
  private ActivityLauncher() {}
  
  /**
   * The Bundle is created on first use, so start() passes an empty Bundle to the intent even when
   * nothing was put.
   */
  private Bundle getExtras() {
    if (this.extras == null)
      this.extras = new Bundle(); 
    return this.extras;
  }
  
  public static ActivityLauncher with(Activity activity) {
    ActivityLauncher activityLauncher = new ActivityLauncher();
    activityLauncher.activity = activity;
    return activityLauncher;
  }
  
  /**
   * Returns without launching when with() got null or setTargetClass was never called.
   */
  public void start() {
    if (this.intent == null || this.activity == null || this.targetClass == null)
      return; 
    this.intent.setClass(this.activity, this.targetClass);
    this.intent.putExtras(getExtras());
    if (this.options == null) {
      // A request code of 5 takes the else branch, so the result comes back to this activity's
      // onActivityResult with code 5.
      if (this.requestCode < 0) {
        this.activity.startActivity(this.intent);
      } else {
        this.activity.startActivityForResult(this.intent, this.requestCode);
      } 
    } else if (this.requestCode < 0) {
      ContextCompat.startActivity(this.activity, this.intent, this.options.toBundle());
    } else {
      ActivityCompat.startActivityForResult(this.activity, this.intent, this.requestCode, this.options.toBundle());
    } 
  }
  
  public ActivityLauncher setTargetClass(Class<?> targetClass) {
    this.targetClass = targetClass;
    return this;
  }
  
  public ActivityLauncher putInt(@Nullable String key, int value) {
    getExtras().putInt(key, value);
    return this;
  }
  
  public ActivityLauncher putSerializable(@Nullable String key, @Nullable Serializable value) {
    getExtras().putSerializable(key, value);
    return this;
  }
  
  public ActivityLauncher putLong(@Nullable String key, long value) {
    getExtras().putLong(key, value);
    return this;
  }
  
  public ActivityLauncher putString(@Nullable String key, String value) {
    getExtras().putString(key, value);
    return this;
  }
  
  public ActivityLauncher setRequestCode(int requestCode) {
    this.requestCode = requestCode;
    return this;
  }
}
