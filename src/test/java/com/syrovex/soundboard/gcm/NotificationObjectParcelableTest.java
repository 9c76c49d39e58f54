/*
 * Checks how NotificationObject$$Parcelable writes and reads NotificationObject. The boxed fields
 * contentId, isRead and id must survive a parcel round trip both as null and as values. One object
 * written twice with a shared IdentityCollection must read back as a single instance. Fields are
 * set and read by name through Parceler's InjectionUtil instead of setters.
 */
package com.syrovex.soundboard.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationObjectParcelableTest {

  private static NotificationObject roundTrip(NotificationObject object) {
    Parcel parcel = Parcel.obtain();
    Parcels.wrap(object).writeToParcel(parcel, 0);
    // Rewinds to the start. Without this, reading would begin after the written data.
    parcel.setDataPosition(0);
    // getParcel() unwraps the NotificationObject read from the parcel.
    return NotificationObject$$Parcelable.CREATOR.createFromParcel(parcel).getParcel();
  }

  private static Object field(NotificationObject object, Class<?> type, String name) {
    return InjectionUtil.getField(type, NotificationObject.class, object, name);
  }

  @Test
  public void nullableFieldsRoundTripAsNullAndAsValues() {
    NotificationObject empty = new NotificationObject();
    // Only title is set, so contentId, isRead and id stay null and must come back as null, not as
    // 0 or false.
    InjectionUtil.setField(NotificationObject.class, empty, "title", "T");
    NotificationObject emptyBack = roundTrip(empty);
    assertNull(field(emptyBack, Integer.class, "contentId"));
    assertNull(field(emptyBack, Boolean.class, "isRead"));
    assertNull(field(emptyBack, Integer.class, "id"));
    assertEquals("T", emptyBack.getTitle());

    NotificationObject filled = new NotificationObject();
    InjectionUtil.setField(NotificationObject.class, filled, "contentId", 7);
    InjectionUtil.setField(NotificationObject.class, filled, "isRead", true);
    InjectionUtil.setField(NotificationObject.class, filled, "id", 3);
    InjectionUtil.setField(NotificationObject.class, filled, "title", "T");
    NotificationObject filledBack = roundTrip(filled);
    assertEquals(Integer.valueOf(7), filledBack.getContentId());
    assertEquals(Boolean.TRUE, field(filledBack, Boolean.class, "isRead"));
    // The 3 is boxed to Integer, so it equals the Integer read from the field.
    assertEquals(3, field(filledBack, Integer.class, "id"));
    assertEquals("T", filledBack.getTitle());
  }

  @Test
  public void objectWrittenTwiceInOneGraphComesBackAsOneInstance() {
    NotificationObject object = new NotificationObject();
    Parcel parcel = Parcel.obtain();
    // Both writes share one collection, so the second write of the same object records a reference
    // to the first instead of a second copy.
    IdentityCollection written = new IdentityCollection();
    NotificationObject$$Parcelable.write(object, parcel, 0, written);
    NotificationObject$$Parcelable.write(object, parcel, 0, written);
    parcel.setDataPosition(0);
    // Both reads share a fresh collection, so the second read turns that reference into the
    // instance the first read built. Arguments are evaluated left to right, so the first read runs
    // first.
    IdentityCollection read = new IdentityCollection();
    assertSame(NotificationObject$$Parcelable.read(parcel, read), NotificationObject$$Parcelable.read(parcel, read));
  }
}
