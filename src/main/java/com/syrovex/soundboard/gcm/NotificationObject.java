/*
 * Holds one push message and is carried between the push service and SoundListActivity through the
 * NotificationObject$$Parcelable wrapper, which the @Parcel annotation ties to it.
 */
package com.syrovex.soundboard.gcm;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.syrovex.soundboard.helper.DebuggingHelper;

import java.util.Date;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class NotificationObject {
  private Integer id;
  private Integer contentId;
  private Date date;
  private String iconType;
  private String title;
  private String body;
  private String type;
  private String contentType;
  private Boolean isRead;
  private boolean isForceOpen;
  private boolean isFromForeground = false;

  /**
   * The no-argument constructor is what the Parcel wrapper's read uses before setting each field.
   */
  @ParcelConstructor
  public NotificationObject() {

  }

  public NotificationObject(Bundle extras) {
    Log.d("NotificationObject", "NotificationObject: ");
    DebuggingHelper.dumpIntent(extras);
    // Expects the extras to hold a JSON string under "notification"; only title, body and
    // isForceOpen are copied, so the other fields keep their defaults, such as a null id and date.
    NotificationObject tempObject = new Gson().fromJson(extras.getString("notification"), NotificationObject.class);
    title = tempObject.title;
    body = tempObject.body;
    isForceOpen = tempObject.isForceOpen;
  }

  public boolean isForceOpen() {
    return isForceOpen;
  }

  public boolean isFromForeground() {
    return isFromForeground;
  }

  public void setFromForeground(boolean isFromForeground) {
    this.isFromForeground = isFromForeground;
  }

  public Date getDate() {
    return date;
  }

  public Integer getContentId() {
    return contentId;
  }

  public String getContentType() {
    return contentType;
  }

  public String getIconType() {
    return iconType;
  }

  public String getTitle() {
    return title;
  }

  public String getBody() {
    return body;
  }

  /**
   * A null isRead counts as unread.
   */
  public boolean isRead() {
    return isRead != null ? isRead : false;
  }

  public String getType() {
    return type;
  }
}
