/*
 * Static wrapper over one SharedPreferences file named "config". init() opens the file once. put()
 * and get() choose a typed accessor from the runtime class of the value or default, and any other
 * type is stored as a JSON string through JsonUtils. The static preferences field is set only by
 * the constructor, so init() must run before any call to get, put or clearAll.
 */
package com.android.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import json.JsonUtils;

public class PreferenceUtils {
  private static PreferenceUtils instance;
  
  private static String PREFS_NAME = "config";
  
  private static SharedPreferences preferences;
  
  private PreferenceUtils(Context context, String name) {
    preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
  }
  
  public static void clearAll() {
    SharedPreferences.Editor editor = preferences.edit();
    editor.clear();
    // commit() writes synchronously, unlike the apply() used by put().
    editor.commit();
  }
  
  /**
   * The default must not be null, because its class picks both the accessor and the return type.
   * For example, get("n", 0) reads an int, while get("n", 0L) reads a long.
   */
  public static Object get(String key, Object defaultValue) {
    Object object = "";
    String type = defaultValue.getClass().getSimpleName();
    try {
      byte b;
      switch (type) {
        case "String":
          b = 3;
          break;
        case "Integer":
          b = 4;
          break;
        case "Long":
          b = 1;
          break;
        case "Float":
          b = 2;
          break;
        case "Boolean":
          b = 0;
          break;
        default:
          b = -1;
          break;
      } 
      switch (b) {
        case 0:
          return preferences.getBoolean(key, ((Boolean)defaultValue).booleanValue());
        case 1:
          return Long.valueOf(preferences.getLong(key, ((Long)defaultValue).longValue()));
        case 2:
          return Float.valueOf(preferences.getFloat(key, ((Float)defaultValue).floatValue()));
        case 3:
          return preferences.getString(key, (String)defaultValue);
        case 4:
          return Integer.valueOf(preferences.getInt(key, ((Integer)defaultValue).intValue()));
      } 
      // Other types are stored as JSON strings
      String str = preferences.getString(key, "");
      // A missing key or an empty stored string returns "", not defaultValue.
      if (str.equals("") || str.length() <= 0)
        return object; 
      return JsonUtils.fromJson(str, defaultValue.getClass());
    } catch (Exception exception) {
      exception.printStackTrace();
      return object;
    } 
  }
  
  public static void init(Context context) {
    if (instance == null)
      instance = new PreferenceUtils(context, PREFS_NAME); 
  }
  
  public static boolean put(String key, Object value) {
    boolean success = false;
    SharedPreferences.Editor editor = preferences.edit();
    // The value must not be null, since its class selects the editor method.
    String type = value.getClass().getSimpleName();
    try {
      byte b;
      switch (type) {
        case "String":
          b = 3;
          break;
        case "Integer":
          b = 4;
          break;
        case "Long":
          b = 1;
          break;
        case "Float":
          b = 2;
          break;
        case "Boolean":
          b = 0;
          break;
        default:
          b = -1;
          break;
      } 
      switch (b) {
        case 0:
          editor.putBoolean(key, ((Boolean)value).booleanValue());
          break;
        case 1:
          editor.putLong(key, ((Long)value).longValue());
          break;
        case 2:
          editor.putFloat(key, ((Float)value).floatValue());
          break;
        case 3:
          editor.putString(key, (String)value);
          break;
        case 4:
          editor.putInt(key, ((Integer)value).intValue());
          break;
        default:
          editor.putString(key, JsonUtils.toJson(value));
          break;
      } 
      success = true;
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
    // apply() runs even after a failure and saves asynchronously, so the return value only says
    // whether the value was staged.
    editor.apply();
    return success;
  }
}
