/*
 * Checks the registration call that App_ sends when it is created. By the time the test method
 * runs, onCreate has already started registerDevice against the mock back end. The test waits for
 * that request and checks its method, path and body.
 */
package com.syrovex.soundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrovex.soundboard.api.internal.RegisterDevice;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppRegistrationTest {
  /** Listens at the string resource backend_base_url before the app starts. */
  private static final MockWebServer backEnd = new MockWebServer();

  @BeforeClass
  public static void startBackEnd() throws IOException {
    // Started once for the class, before the application is created for the test, so the request
    // sent from onCreate finds a listener.
    backEnd.start(18080);
  }

  @AfterClass
  public static void stopBackEnd() throws IOException {
    backEnd.shutdown();
  }

  @Test
  public void appStartRegistersDevice() throws Exception {
    // Confirms that the running application is App_, so its onCreate, and with it registerDevice,
    // has run.
    assertSame(RuntimeEnvironment.getApplication(), App_.getInstance());
    // The request leaves from a background thread, so this waits up to ten seconds. takeRequest
    // returns null on timeout.
    RecordedRequest request = backEnd.takeRequest(10, TimeUnit.SECONDS);
    assertEquals("PUT", request.getMethod());
    assertEquals("/register", request.getPath());
    JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    assertEquals("com.syrovex.soundboard.mrkrabs", body.get("packageName").getAsString());
    assertEquals("1", body.get("platform").getAsString());
    assertEquals("3.0.0", body.get("lib").getAsString());
    // The token can't be known ahead of time, so the expected body is rebuilt from the token that
    // arrived. Equal JSON trees mean the whole body matches what Gson makes from RegisterDevice.
    assertEquals(new Gson().toJsonTree(new RegisterDevice(body.get("token").getAsString())), body);
  }
}
