/*
 * Converts a NotificationObject to and from an Android Parcel so it can travel in intent extras.
 * write and read must handle the same fields in the same order, getting and setting private fields
 * through InjectionUtil by name, so renaming a field in NotificationObject breaks both. An
 * IdentityCollection maps each object to an integer key: the first write stores the key followed
 * by all fields, and a repeat write stores only the key, which read turns back into the same
 * instance.
 */
package com.syrovex.soundboard.gcm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NotificationObject$$Parcelable
 implements Parcelable, ParcelWrapper<com.syrovex.soundboard.gcm.NotificationObject>
{

  /**
   * The wrapped object, returned unchanged by getParcel.
   */
  private com.syrovex.soundboard.gcm.NotificationObject notificationObject$$0;

  public NotificationObject$$Parcelable(com.syrovex.soundboard.gcm.NotificationObject notificationObject$$2) {
    notificationObject$$0 = notificationObject$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh IdentityCollection per top-level write means keys are only shared within this one
    // parcel.
    write(notificationObject$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.syrovex.soundboard.gcm.NotificationObject notificationObject$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identity$$0) {
    int identity$$1 = identity$$0 .getKey(notificationObject$$1);
    // getKey returned a key, so this object was already written in this parcel and only its key is
    // stored as a back-reference.
    if (identity$$1 != (-1)) {
      parcel$$1 .writeInt(identity$$1);
    } else {
      parcel$$1 .writeInt(identity$$0 .put(notificationObject$$1));
      // Fields are written in a fixed order that read mirrors: date, the two primitive booleans as
      // 1 or 0, iconType, the three nullable boxed fields, then the four strings.
      parcel$$1 .writeSerializable(((Date) InjectionUtil.getField(Date.class, NotificationObject.class, notificationObject$$1, "date")));
      parcel$$1 .writeInt(((((Boolean) InjectionUtil.getField(Boolean.TYPE, NotificationObject.class, notificationObject$$1, "isFromForeground")))? 1 : 0));
      parcel$$1 .writeInt(((((Boolean) InjectionUtil.getField(Boolean.TYPE, NotificationObject.class, notificationObject$$1, "isForceOpen")))? 1 : 0));
      parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, NotificationObject.class, notificationObject$$1, "iconType")));
      // Nullable boxed fields use a marker int: -1 for null, or 1 followed by the value; contentId
      // 42 is written as 1 then 42.
      if (((Integer) InjectionUtil.getField(Integer.class, NotificationObject.class, notificationObject$$1, "contentId")) == null) {
        parcel$$1 .writeInt((-1));
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeInt(((Integer) InjectionUtil.getField(Integer.class, NotificationObject.class, notificationObject$$1, "contentId")));
      }
      if (((Boolean) InjectionUtil.getField(Boolean.class, NotificationObject.class, notificationObject$$1, "isRead")) == null) {
        parcel$$1 .writeInt((-1));
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeInt(((((Boolean) InjectionUtil.getField(Boolean.class, NotificationObject.class, notificationObject$$1, "isRead")))? 1 : 0));
      }
      if (((Integer) InjectionUtil.getField(Integer.class, NotificationObject.class, notificationObject$$1, "id")) == null) {
        parcel$$1 .writeInt((-1));
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeInt(((Integer) InjectionUtil.getField(Integer.class, NotificationObject.class, notificationObject$$1, "id")));
      }
      parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, NotificationObject.class, notificationObject$$1, "title")));
      parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, NotificationObject.class, notificationObject$$1, "body")));
      parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, NotificationObject.class, notificationObject$$1, "type")));
      parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, NotificationObject.class, notificationObject$$1, "contentType")));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.syrovex.soundboard.gcm.NotificationObject getParcel() {
    return notificationObject$$0;
  }

  public static com.syrovex.soundboard.gcm.NotificationObject read(Parcel parcel$$2, IdentityCollection identity$$2) {
    int identity$$3 = parcel$$2 .readInt();
    com.syrovex.soundboard.gcm.NotificationObject notificationObject$$3;
    // A key already present means this object was read earlier from the same parcel, so the stored
    // instance is returned instead of reading fields again.
    if (identity$$2 .containsKey(identity$$3)) {
      if (identity$$2 .isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      notificationObject$$3 = ((com.syrovex.soundboard.gcm.NotificationObject) identity$$2 .get(identity$$3));
    } else {
      // A key is reserved and the new empty instance registered before any field is read, so the
      // instance is already in the collection while its fields are filled.
      int identity$$4 = identity$$2 .reserve();
      notificationObject$$3 = new com.syrovex.soundboard.gcm.NotificationObject();
      identity$$2 .put(identity$$4, notificationObject$$3);
      InjectionUtil.setField(com.syrovex.soundboard.gcm.NotificationObject.class, notificationObject$$3, "date", ((Date) parcel$$2 .readSerializable()));
      // A stored 1 reads back as true; any other value as false.
      InjectionUtil.setField(com.syrovex.soundboard.gcm.NotificationObject.class, notificationObject$$3, "isFromForeground", ((Boolean) (parcel$$2 .readInt() == 1)));
      InjectionUtil.setField(com.syrovex.soundboard.gcm.NotificationObject.class, notificationObject$$3, "isForceOpen", ((Boolean) (parcel$$2 .readInt() == 1)));
      InjectionUtil.setField(com.syrovex.soundboard.gcm.NotificationObject.class, notificationObject$$3, "iconType", parcel$$2 .readString());
      // The marker int is read first and the value only when the marker is not negative: marker 1
      // then 42 yields 42, while marker -1 yields null and consumes nothing more.
      InjectionUtil.setField(com.syrovex.soundboard.gcm.NotificationObject.class, notificationObject$$3, "contentId", ((Integer)((parcel$$2 .readInt() < 0)? null : parcel$$2 .readInt())));
      InjectionUtil.setField(com.syrovex.soundboard.gcm.NotificationObject.class, notificationObject$$3, "isRead", ((Boolean)((parcel$$2 .readInt() < 0)? null : (parcel$$2 .readInt() == 1))));
      InjectionUtil.setField(com.syrovex.soundboard.gcm.NotificationObject.class, notificationObject$$3, "id", ((Integer)((parcel$$2 .readInt() < 0)? null : parcel$$2 .readInt())));
      InjectionUtil.setField(com.syrovex.soundboard.gcm.NotificationObject.class, notificationObject$$3, "title", parcel$$2 .readString());
      InjectionUtil.setField(com.syrovex.soundboard.gcm.NotificationObject.class, notificationObject$$3, "body", parcel$$2 .readString());
      InjectionUtil.setField(com.syrovex.soundboard.gcm.NotificationObject.class, notificationObject$$3, "type", parcel$$2 .readString());
      InjectionUtil.setField(com.syrovex.soundboard.gcm.NotificationObject.class, notificationObject$$3, "contentType", parcel$$2 .readString());
      // The instance is also stored under the key read from the parcel, so later back-references
      // to that key resolve to it.
      identity$$2 .put(identity$$3, notificationObject$$3);
    }
    return notificationObject$$3;
  }

  public static final Parcelable.Creator<NotificationObject$$Parcelable> CREATOR = new Parcelable.Creator<NotificationObject$$Parcelable>() {


    @Override
    public NotificationObject$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each unparcel starts its own IdentityCollection, matching the one created in
      // writeToParcel.
      return new NotificationObject$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public NotificationObject$$Parcelable[] newArray(int size) {
      return new NotificationObject$$Parcelable[size];
    }
  }
  ;

}
