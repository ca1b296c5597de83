package com.android.base.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class KeyboardUtils$1 extends ResultReceiver {
  protected KeyboardUtils$1() { super((Handler) null); }
  
  protected void onReceiveResult(int paramInt, Bundle paramBundle) {
    // Result codes 1 and 3 both mean the soft keyboard ended up hidden.
    if (paramInt == 1 || paramInt == 3)
      KeyboardHelper.onSoftInputHidden(); 
  }
}
