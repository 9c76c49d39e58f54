/*
 * Builds the request body for the PUT /register call: the constructor takes the registration token
 * and fills every other field from the application package name and DeviceInfo readings, so
 * construction requires App_.getInstance() to be available.
 */
package com.syrovex.soundboard.api.internal;

import com.syrovex.soundboard.App_;
import com.syrovex.soundboard.api.util.DeviceInfo;

/**
 *  The object that should be sent in order to register this new instance.
 *
 */
public class RegisterDevice {
  /**
   * Fixed value sent unchanged with every registration, like lib below.
   */
  private String platform = "1";
  private String token;
  private String packageName;
  private String udid;
  private String tz;
  private String carrier;
  private String device;
  private String osVersion;
  private String resolution;
  private String country;
  private String locale;
  private String lib = "3.0.0";

  public RegisterDevice(String registerId) {
    token = registerId;
    packageName = App_.getInstance().getPackageName();
    udid = DeviceInfo.getUDID();
    tz = DeviceInfo.getTz();
    carrier = DeviceInfo.getCarrier();
    osVersion = DeviceInfo.getOSVersion();
    device = DeviceInfo.getDevice();
    resolution = DeviceInfo.getResolution();
    locale = DeviceInfo.getLocale();
    country = DeviceInfo.getMCC();
  }
}
