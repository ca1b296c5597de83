/*
 * String checks that accept null.
 */
package com.android.base.utils;

public final class StringUtils {
  /**
   * Two nulls are equal, but a null and a non-null are not. Two Strings use equals, and other
   * types are compared char by char, so a String and a StringBuilder that both hold "ab" match.
   */
  public static boolean contentEquals(CharSequence a, CharSequence b) {
    if (a == b)
      return true; 
    if (a == null || b == null)
      return false; 
    int length = a.length();
    if (length != b.length())
      return false; 
    if (a instanceof String && b instanceof String)
      return a.equals(b); 
    for (int i = 0; i < length; i++) {
      if (a.charAt(i) != b.charAt(i))
        return false; 
    } 
    return true;
  }
  
  public static boolean isEmpty(CharSequence text) {
    return (text == null || text.length() == 0);
  }
  
  /**
   * Unlike isEmpty, text of only whitespace such as " \t" counts as blank, because trim removes
   * it.
   */
  public static boolean isBlank(String text) {
    return (text == null || text.trim().length() == 0);
  }
}
