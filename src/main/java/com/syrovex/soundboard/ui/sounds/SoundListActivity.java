package com.syrovex.soundboard.ui.sounds;

import android.app.Activity;

import com.syrovex.soundboard.gcm.NotificationObject;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * The sound list screen; a push message opens it with the message as an extra.
 */
@EActivity
public class SoundListActivity extends Activity {

  @Extra
  NotificationObject notificationObject;
}
