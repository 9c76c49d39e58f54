/*
 * Handles each incoming push message on an IntentService worker thread. The extras are parsed into
 * a NotificationObject and posted on the main-thread bus when the app is visible. The message is
 * then either opened at once in SoundListActivity or turned into a system notification.
 * createNotification checks the foreground state again on its own, so a visible app gets the
 * activity started directly instead of a notification. Once dispatch returns, the wake lock held
 * by the receiver is released.
 */
package com.syrovex.soundboard.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.syrovex.soundboard.App_;
import com.syrovex.soundboard.R;
import com.syrovex.soundboard.helper.DebuggingHelper;
import com.syrovex.soundboard.helper.Helper;
import com.syrovex.soundboard.ui.sounds.SoundListActivity_;

public class GcmIntentService extends IntentService {
  private static final String TAG = GcmIntentService.class.getSimpleName();
  private NotificationCompat.Builder mBuilder;

  public GcmIntentService() {
    super("GcmIntentService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    Bundle extras = intent.getExtras();
    GoogleCloudMessaging.getInstance(this);
    // Dispatch runs to completion before the wake lock is released below, so the device stays
    // awake while the notification or activity is started.
    notificationDispatch(extras);
    // Release the wake lock provided by the WakefulBroadcastReceiver.
    GcmBroadcastReceiver.completeWakefulIntent(intent);
  }

  private void notificationDispatch(Bundle extras) {
    Log.d(TAG, "notificationDispatch: ");
    DebuggingHelper.dumpIntent(extras);

    // The event is posted only when the process is running and App_ reports the foreground; it
    // goes out before the force-open branch, so listeners see it in both cases.
    boolean isAppRunning = Helper.isAppRunning(this, getApplicationContext().getPackageName());
    NotificationObject notificationObject = new NotificationObject(extras);
    if(isAppRunning && App_.getInstance().isInForeground()) {
      App_.getInstance().getMainThreadBus().post(new EventNewNotification(notificationObject));
    }

    Log.d(TAG, "notificationDispatch: isForceOpen : "+notificationObject.isForceOpen());
    if(notificationObject.isForceOpen()) {
      // A service has no task of its own, so starting an activity from it needs
      // FLAG_ACTIVITY_NEW_TASK.
      SoundListActivity_.intent(this).notificationObject(notificationObject).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
    } else {
      createNotification(notificationObject);
    }
  }

  /**
   * Mimics a launcher start with ACTION_MAIN and CATEGORY_LAUNCHER; SINGLE_TOP lets an instance
   * already on top receive the intent instead of a new copy being created.
   */
  private SoundListActivity_.IntentBuilder_ buildIntent(NotificationObject notificationObject) {
    return SoundListActivity_
            .intent(App_.getInstance())
            .notificationObject(notificationObject)
            .action(Intent.ACTION_MAIN)
            .flags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_EXCLUDE_STOPPED_PACKAGES)
            .category(Intent.CATEGORY_LAUNCHER);
  }

  /**
   * Posts the message as a notification, or opens the activity directly
   * when the app is in the foreground.
   */
  private void createNotification(NotificationObject notificationObject) {
    PendingIntent pendingIntent;

    SoundListActivity_.IntentBuilder_ intentBuilder = buildIntent(notificationObject);
    if (!App_.getInstance().isInForeground()) {
      notificationObject.setFromForeground(false);
      intentBuilder.notificationObject(notificationObject);

      // Request code 0 is shared by every notification, so FLAG_UPDATE_CURRENT replaces the extras
      // of any pending intent still outstanding, and FLAG_ONE_SHOT lets it fire once.
      pendingIntent = PendingIntent.getActivity(this, 0, intentBuilder.get(),
              PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
      finalizeNotification(pendingIntent, notificationObject);
    } else {
      // Simulate go through the 'TAP' process
      notificationObject.setFromForeground(true);
      intentBuilder.notificationObject(notificationObject);
      startActivity(intentBuilder.get());
    }
  }

  /**
   * Fills in title, text, icons, sound and tap intent, then posts; if the app's own
   * ApplicationInfo cannot be read, it returns without posting anything.
   */
  private void finalizeNotification(PendingIntent contentIntent, NotificationObject notificationObject) {
    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
    mBuilder.setContentTitle(getContentTitle(notificationObject));
    mBuilder.setContentText(getContentMessage(notificationObject));

    ApplicationInfo ai = null;
    try {
      ai = App_.getInstance().getPackageManager().getApplicationInfo(App_.getInstance().getPackageName(), PackageManager.GET_META_DATA);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        mBuilder.setSmallIcon(ai.icon);
      } else {
        mBuilder.setSmallIcon(ai.icon);
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return;
    }

    mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(getContentMessage(notificationObject)));
    mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
    mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    mBuilder.setAutoCancel(true);
    mBuilder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
    mBuilder.setDefaults(Notification.FLAG_AUTO_CANCEL);
    mBuilder.setContentIntent(contentIntent);

    NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
    // The fixed id 1 means each new message replaces the previous notification rather than adding
    // another.
    mNotificationManager.notify(1, mBuilder.build());
  }

  /**
   * Falls back to the default title string when the object or its title is null or empty; for
   * example, a title of "" shows the default.
   */
  private String getContentTitle(NotificationObject notificationObject) {
    return notificationObject != null && notificationObject.getTitle() != null && !TextUtils.isEmpty(notificationObject.getTitle())
            ? notificationObject.getTitle()
            : getResources().getString(R.string.default_notification_title);
  }

  private String getContentMessage(NotificationObject notificationObject) {
    return notificationObject != null && notificationObject.getBody() != null && !TextUtils.isEmpty(notificationObject.getBody())
            ? notificationObject.getBody()
            : getResources().getString(R.string.default_notification_message);
  }
}
