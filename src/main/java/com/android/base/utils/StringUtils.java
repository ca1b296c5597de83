package com.android.base.utils;

public final class StringUtils {
  public static boolean contentEquals(CharSequence paramCharSequence1, CharSequence paramCharSequence2) {
    if (paramCharSequence1 == paramCharSequence2)
      return true; 
    if (paramCharSequence1 == null || paramCharSequence2 == null)
      return false; 
    int i = paramCharSequence1.length();
    if (i != paramCharSequence2.length())
      return false; 
    // Only String pairs use equals. Mixed types are compared char by char, so a String and a
    // StringBuilder with the same text are equal.
    if (paramCharSequence1 instanceof String && paramCharSequence2 instanceof String)
      return paramCharSequence1.equals(paramCharSequence2); 
    for (int j = 0; j < i; j++) {
      if (paramCharSequence1.charAt(j) != paramCharSequence2.charAt(j))
        return false; 
    } 
    return true;
  }
  
  public static boolean isEmpty(CharSequence paramCharSequence) {
    return (paramCharSequence == null || paramCharSequence.length() == 0);
  }
  
  /**
   * Unlike isEmpty, a string of only spaces such as "  " counts as blank.
   */
  public static boolean isBlank(String paramString) {
    return (paramString == null || paramString.trim().length() == 0);
  }
}
