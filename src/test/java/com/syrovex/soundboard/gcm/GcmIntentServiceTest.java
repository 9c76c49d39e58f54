/*
 * Feeds push messages through GcmBroadcastReceiver and GcmIntentService under Robolectric and
 * checks three outcomes: the list opened at once, a notification whose tap opens the list, or an
 * EventNewNotification on the app's bus. Each message is an intent with a JSON string under the
 * notification extra. Foreground state comes from how far SoundListActivity_ is driven through its
 * lifecycle, which moves App's started-activity count. For the bus case, the process list reported
 * by the shadow ActivityManager also matters.
 */
package com.syrovex.soundboard.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.squareup.otto.Subscribe;
import com.syrovex.soundboard.App_;
import com.syrovex.soundboard.R;
import com.syrovex.soundboard.ui.sounds.SoundListActivity_;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final NotificationManager notificationManager =
          (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

  private static Intent message(String json) {
    return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("notification", json);
  }

  private static void handle(Intent intent) {
    // Calls the service's intent handling directly on the test thread. create() runs first so the
    // service is attached to the application.
    Robolectric.buildIntentService(GcmIntentService.class, intent).create().handleIntent();
  }

  private static void bringListToForeground() {
    // setup() runs create, start and resume, so App's started count becomes 1. The activity is
    // never stopped, so the app stays in the foreground for the rest of the test.
    Robolectric.buildActivity(SoundListActivity_.class).setup();
  }

  private NotificationObject openedObject() {
    // Returns null if no activity start was recorded, and then the next line fails.
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(SoundListActivity_.class.getName(), started.getComponent().getClassName());
    // An activity started from a service context needs FLAG_ACTIVITY_NEW_TASK.
    assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    // Parceler wraps the object under notificationObject, the same name as SoundListActivity's
    // @Extra field.
    return Parcels.unwrap(started.getParcelableExtra("notificationObject"));
  }

  public static class Subscriber {
    final List<EventNewNotification> events = new ArrayList<>();

    @Subscribe
    public void onNewNotification(EventNewNotification event) {
      events.add(event);
    }
  }

  @Test
  public void broadcastStartsServiceUnderWakeLockReleasedAfterDispatch() {
    app.sendBroadcast(message("{\"title\":\"Hi\"}"));
    // The broadcast is delivered on the main looper, so the receiver has not run and the service
    // is not started until the looper is idled.
    shadowMainLooper().idle();
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
    // This is the lock that startWakefulService took when it handed the message on.
    PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
    assertTrue(wakeLock.isHeld());

    handle(started);
    // The lock is released once the service finishes. No activity is started in this test, so the
    // message becomes one notification.
    assertFalse(wakeLock.isHeld());
    assertEquals(1, shadowOf(notificationManager).size());
  }

  @Test
  public void foregroundMessageReachesBusOnMainThreadOnlyWhileRunning() throws Exception {
    bringListToForeground();
    Subscriber subscriber = new Subscriber();
    App_.getInstance().getMainThreadBus().register(subscriber);
    ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    // An empty process list means the message must not reach the bus, even though an activity is
    // started.
    shadowOf(activityManager).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
    handle(message("{\"title\":\"Gone\"}"));
    shadowMainLooper().idle();
    assertTrue(subscriber.events.isEmpty());

    // A process named after the package now makes the app count as running.
    shadowOf(activityManager).setProcesses(Collections.singletonList(new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null)));
    final GcmIntentService service = Robolectric.buildIntentService(GcmIntentService.class).create().get();
    // Handled on another thread so that MainThreadBus must pass the event through its main-looper
    // Handler.
    Thread worker = new Thread(new Runnable() {
      @Override
      public void run() {
        service.onHandleIntent(message("{\"title\":\"Hi\"}"));
      }
    });
    worker.start();
    worker.join();
    // Still empty because the post waits on the main looper until idle() runs it.
    assertTrue(subscriber.events.isEmpty());
    shadowMainLooper().idle();
    assertEquals(1, subscriber.events.size());
    assertEquals("Hi", subscriber.events.get(0).getNotificationObject().getTitle());
  }

  @Test
  public void forceOpenStartsListWithoutNotification() {
    // With isForceOpen the list opens directly, and no notification is shown.
    handle(message("{\"title\":\"Hi\",\"isForceOpen\":true}"));
    assertTrue(openedObject().isForceOpen());
    assertEquals(0, shadowOf(notificationManager).size());
  }

  @Test
  public void backgroundMessageNotifiesAndTapOpensList() {
    handle(message("{\"title\":\"Hi\",\"body\":\"New sounds\"}"));
    // The shadow keeps notifications by id, and this message is expected under id 1.
    Notification notification = shadowOf(notificationManager).getNotification(1);
    assertEquals("Hi", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals("New sounds", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    // Auto-cancel removes the notification when it is tapped.
    assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    assertEquals(app.getApplicationInfo().icon, notification.getSmallIcon().getResId());

    Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(SoundListActivity_.class.getName(), tap.getComponent().getClassName());
    assertTrue(tap.hasCategory(Intent.CATEGORY_LAUNCHER));
    NotificationObject opened = Parcels.unwrap(tap.getParcelableExtra("notificationObject"));
    assertEquals("Hi", opened.getTitle());
    // No activity was started in this test, so the opened object is not marked as coming from the
    // foreground.
    assertFalse(opened.isFromForeground());

    // A second message reuses id 1, and the tap intent now carries the newer object rather than
    // the first one.
    handle(message("{\"title\":\"Next\"}"));
    tap = shadowOf(shadowOf(notificationManager).getNotification(1).contentIntent).getSavedIntent();
    assertEquals("Next", Parcels.<NotificationObject>unwrap(tap.getParcelableExtra("notificationObject")).getTitle());
  }

  @Test
  public void emptyMessageAfterListStoppedUsesDefaultTexts() {
    // pause() and stop() bring App's started count back to 0, so the message takes the
    // notification path.
    Robolectric.buildActivity(SoundListActivity_.class).setup().pause().stop();
    // Empty strings are replaced by the default_notification_title and
    // default_notification_message resources.
    handle(message("{\"title\":\"\",\"body\":\"\"}"));
    Notification notification = shadowOf(notificationManager).getNotification(1);
    assertEquals(app.getString(R.string.default_notification_title),
            notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals(app.getString(R.string.default_notification_message),
            notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
  }

  @Test
  public void foregroundMessageOpensListFromForeground() {
    bringListToForeground();
    // With the list started, the message opens the list marked as from the foreground instead of
    // showing a notification.
    handle(message("{\"title\":\"Hi\"}"));
    assertTrue(openedObject().isFromForeground());
    assertEquals(0, shadowOf(notificationManager).size());
  }
}
