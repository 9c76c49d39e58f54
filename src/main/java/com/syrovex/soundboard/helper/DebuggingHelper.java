package com.syrovex.soundboard.helper;

import android.os.Bundle;
import android.util.Log;

public class DebuggingHelper {
  private static final String TAG = DebuggingHelper.class.getSimpleName();

  /**
   * Logs each key and value of the extras.
   */
  public static void dumpIntent(Bundle extras) {
    for (String key : extras.keySet()) {
      Log.d(TAG, "dumpIntent: " + key + " = " + extras.get(key));
    }
  }
}
