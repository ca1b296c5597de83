/*
 * Listens for the result of a soft-keyboard request and notifies KeyboardHelper whenever the input
 * method reports the keyboard as hidden, whether it was hidden already or has just been hidden.
 */
package com.android.base.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

class KeyboardUtils$1 extends ResultReceiver {
  protected KeyboardUtils$1() { super((Handler) null); }
  
  protected void onReceiveResult(int resultCode, Bundle resultData) {
    if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN)
      KeyboardHelper.onSoftInputHidden(); 
  }
}
