/*
 * Reports whether the ActivityManager's list of running processes holds one whose name equals the
 * given package name.
 */
package com.syrovex.soundboard.helper;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class Helper {

  /**
   * True when a running app process has the given package name.
   */
  public static boolean isAppRunning(Context context, String packageName) {
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
    // A null list gives false, the same as an empty list.
    if (processes != null) {
      for (ActivityManager.RunningAppProcessInfo process : processes) {
        // Only an exact name match counts, so a process named with a suffix after the package name
        // is not found.
        if (process.processName.equals(packageName)) {
          return true;
        }
      }
    }
    return false;
  }
}
