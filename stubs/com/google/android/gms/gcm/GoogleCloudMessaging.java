package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Play Services' GoogleCloudMessaging, which no registry here serves. It keeps no
 * connection to a push service: register() makes a new random registration token.
 */
public class GoogleCloudMessaging {
  private static GoogleCloudMessaging instance;

  public static synchronized GoogleCloudMessaging getInstance(Context context) {
    if (instance == null) {
      instance = new GoogleCloudMessaging();
    }
    return instance;
  }

  public String register(String... senderIds) throws IOException {
    return UUID.randomUUID().toString();
  }
}
