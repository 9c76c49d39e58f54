package com.syrovex.soundboard.gcm;

/**
 * Posted on the app's bus when a push message arrives while the app is in the foreground.
 */
public class EventNewNotification {
  private final NotificationObject notificationObject;

  public EventNewNotification(NotificationObject notificationObject) {
    this.notificationObject = notificationObject;
  }

  public NotificationObject getNotificationObject() {
    return notificationObject;
  }
}
