/*
 * Sends a force-open message through GcmIntentService and takes the activity intent it started.
 * The intent is written to a Parcel and read back, so its extras cross a real parcel boundary.
 * SoundListActivity_ is then created from that copy to check that its @Extra field gets back the
 * message's title, body and flags.
 */
package com.syrovex.soundboard.ui.sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;

import com.syrovex.soundboard.gcm.GcmIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoundListActivityTest {

  @Test
  public void listOpensWithMessageCarriedThroughParcel() {
    Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("notification", "{\"title\":\"Hi\",\"body\":\"New sounds\",\"isForceOpen\":true}");
    Robolectric.buildIntentService(GcmIntentService.class, message).create().handleIntent();
    Intent built = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

    Parcel parcel = Parcel.obtain();
    built.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    // Reading the intent back makes the wrapped NotificationObject be rebuilt from parcel data
    // instead of passing along the same Java object.
    Intent carried = Intent.CREATOR.createFromParcel(parcel);

    SoundListActivity activity = Robolectric.buildActivity(SoundListActivity_.class, carried).create().get();
    assertEquals("Hi", activity.notificationObject.getTitle());
    assertEquals("New sounds", activity.notificationObject.getBody());
    assertTrue(activity.notificationObject.isForceOpen());
    // No activity was started before the message, so it is not marked as from the foreground.
    assertFalse(activity.notificationObject.isFromForeground());
  }
}
