/*
 * Keeps a count of started activities to tell whether the app is in the foreground, holds the one
 * main-thread bus other code reaches through getMainThreadBus, and registers this installation
 * with the back end on creation. onCreate first hooks the app into its own activity lifecycle
 * callbacks, then starts registerDevice, which @Background runs off the main thread.
 * registerDevice gets a registration token for the sender id in the string resources and sends it
 * in a RegisterDevice body through a Retrofit DeviceEndpoint built on the backend_base_url
 * resource with a Gson converter.
 */
package com.syrovex.soundboard;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.squareup.otto.Bus;
import com.syrovex.soundboard.api.endpoint.DeviceEndpoint;
import com.syrovex.soundboard.api.internal.RegisterDevice;
import com.syrovex.soundboard.helper.MainThreadBus;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EApplication;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Counts started activities to tell whether the app is in the foreground, owns the app's bus and
 * registers this installation with the back end when created.
 */
@EApplication
public class App extends Application implements Application.ActivityLifecycleCallbacks {
  private static final String TAG = App.class.getSimpleName();
  /**
   * Because MainThreadBus hands posts from other threads to the main looper, worker threads may
   * post to this bus.
   */
  private final Bus mainThreadBus = new MainThreadBus();
  /**
   * Raised in onActivityStarted and lowered in onActivityStopped. For example, a second activity
   * that starts before the first stops gives 2, and the count is back to 1 once the first stops.
   */
  private int startedActivities = 0;

  @Override
  public void onCreate() {
    super.onCreate();
    // Registered before anything else runs, so every later activity start is counted. Without it
    // the count stays 0 and isInForeground is always false.
    registerActivityLifecycleCallbacks(this);
    // Returns at once. The token request and the HTTP call run on a background thread.
    registerDevice();
  }

  public boolean isInForeground() {
    return startedActivities > 0;
  }

  public Bus getMainThreadBus() {
    return mainThreadBus;
  }

  /**
   * Any exception, whether from getting the token or from the call, is logged and dropped. A
   * non-2xx reply does not throw in Retrofit, so it shows only as the logged code.
   */
  @Background
  void registerDevice() {
    try {
      String token = GoogleCloudMessaging.getInstance(this).register(getString(R.string.gcm_sender_id));
      DeviceEndpoint endpoint = new Retrofit.Builder()
              .baseUrl(getString(R.string.backend_base_url))
              .addConverterFactory(GsonConverterFactory.create())
              .build()
              .create(DeviceEndpoint.class);
      // execute() blocks this background thread until the back end answers. The registration test
      // expects this call as a PUT to /register.
      Response<Void> response = endpoint.register(new RegisterDevice(token)).execute();
      Log.d(TAG, "registerDevice: " + response.code());
    } catch (Exception e) {
      Log.e(TAG, "registerDevice: failed", e);
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {
    startedActivities++;
  }

  @Override
  public void onActivityStopped(Activity activity) {
    startedActivities--;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public void onActivityResumed(Activity activity) {
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
  }
}
