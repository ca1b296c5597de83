package com.android.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import json.JsonUtils;

public class PreferenceUtils {
  private static PreferenceUtils instance;
  
  private static String PREFS_NAME = "config";
  
  private static SharedPreferences preferences;
  
  private PreferenceUtils(Context paramContext, String paramString) {
    // Mode 0 is Context.MODE_PRIVATE.
    preferences = paramContext.getSharedPreferences(paramString, 0);
  }
  
  public static void clearAll() {
    SharedPreferences.Editor editor = preferences.edit();
    editor.clear();
    editor.commit();
  }
  
  /**
   * The stored type is chosen by the default value's simple class name. A null default throws
   * NullPointerException here, since that line is outside the try.
   */
  public static Object get(String paramString, Object paramObject) {
    Object object = "";
    String str1 = paramObject.getClass().getSimpleName();
    try {
      byte b;
      switch (str1) {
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
          return preferences.getBoolean(paramString, ((Boolean)paramObject).booleanValue());
        case 1:
          return Long.valueOf(preferences.getLong(paramString, ((Long)paramObject).longValue()));
        case 2:
          return Float.valueOf(preferences.getFloat(paramString, ((Float)paramObject).floatValue()));
        case 3:
          return preferences.getString(paramString, (String)paramObject);
        case 4:
          return Integer.valueOf(preferences.getInt(paramString, ((Integer)paramObject).intValue()));
      } 
      // Other types are stored as JSON strings
      String str = preferences.getString(paramString, "");
      // A missing key or empty stored text returns "", not the default, so callers of
      // non-primitive types must expect a String here.
      if (str.equals("") || str.length() <= 0)
        return object; 
      // JSON is decoded into the default's runtime class. Any parse exception is caught below and
      // "" is returned.
      return JsonUtils.fromJson(str, paramObject.getClass());
    } catch (Exception exception) {
      exception.printStackTrace();
      return object;
    } 
  }
  
  /**
   * Only the first call takes effect. Before it, preferences is null and every other method
   * throws.
   */
  public static void init(Context paramContext) {
    if (instance == null)
      instance = new PreferenceUtils(paramContext, PREFS_NAME); 
  }
  
  /**
   * Primitive wrappers and String are stored natively. Anything else is stored as JSON text. A
   * null value throws before the try.
   */
  public static boolean put(String paramString, Object paramObject) {
    boolean bool = false;
    SharedPreferences.Editor editor = preferences.edit();
    String str = paramObject.getClass().getSimpleName();
    try {
      byte b;
      switch (str) {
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
          editor.putBoolean(paramString, ((Boolean)paramObject).booleanValue());
          break;
        case 1:
          editor.putLong(paramString, ((Long)paramObject).longValue());
          break;
        case 2:
          editor.putFloat(paramString, ((Float)paramObject).floatValue());
          break;
        case 3:
          editor.putString(paramString, (String)paramObject);
          break;
        case 4:
          editor.putInt(paramString, ((Integer)paramObject).intValue());
          break;
        default:
          editor.putString(paramString, JsonUtils.toJson(paramObject));
          break;
      } 
      bool = true;
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
    // apply() writes asynchronously, whereas clearAll uses a blocking commit(). If encoding
    // failed, the editor is unchanged and nothing is written.
    editor.apply();
    return bool;
  }
}
