/*
 * Static getters for device, locale and network values, each read fresh at call time. getUDID,
 * getCarrier, getResolution and getMCC go through App_.getInstance(), so the application must
 * already be created before they are called.
 */
package com.syrovex.soundboard.api.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.syrovex.soundboard.App_;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The device's own values, sent with the registration.
 */
public class DeviceInfo {

  public static String getUDID() {
    // Reads ANDROID_ID from the secure settings through the app's content resolver.
    return Settings.Secure.getString(App_.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  public static String getTz() {
    return TimeZone.getDefault().getID();
  }

  public static String getCarrier() {
    TelephonyManager telephonyManager = (TelephonyManager) App_.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
    return telephonyManager.getNetworkOperatorName();
  }

  public static String getOSVersion() {
    return Build.VERSION.RELEASE;
  }

  public static String getDevice() {
    return Build.MODEL;
  }

  public static String getResolution() {
    DisplayMetrics metrics = App_.getInstance().getResources().getDisplayMetrics();
    // Width and height follow the current display orientation. For example, 1080 and 1920 give
    // "1080x1920".
    return metrics.widthPixels + "x" + metrics.heightPixels;
  }

  public static String getLocale() {
    // Uses the language_COUNTRY form, for example "en_US".
    return Locale.getDefault().toString();
  }

  public static String getMCC() {
    // mcc is 0 when the configuration has no value, and that comes back as "0".
    return String.valueOf(App_.getInstance().getResources().getConfiguration().mcc);
  }
}
