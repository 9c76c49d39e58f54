package com.syrovex.soundboard.api.endpoint;

import com.syrovex.soundboard.api.internal.RegisterDevice;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

/**
 *  An endpoint to store reference to this installation of the app.
 *
 */
public interface DeviceEndpoint {

  /**
   * The leading slash resolves against the host root, which drops any path in the base URL.
   */
  @PUT("/register")
  Call<Void> register(@Body RegisterDevice deviceObject);

}
