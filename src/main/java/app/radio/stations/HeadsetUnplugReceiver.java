package app.radio.stations;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.pelnelin.radiodinromaniaonline.service.RadioService;

import player.Locks;

/**
 * Stops playback when the headset (or speakers) are unplugged.
 */
public final class HeadsetUnplugReceiver extends BroadcastReceiver {
  public ServiceControl service;

  public boolean registered;

  public boolean ignoreNextEvent;
  public long lastEventTime;

  /**
   * Treats an event without a "state" extra, or with state 0, as an unplug.
   */
  @Override
  public final void onReceive(Context context, Intent intent) {

    // A flagged event arriving within a second of lastEventTime is skipped
    if (ignoreNextEvent) {
      // The flag is cleared either way, so only the first event after it is set can be skipped.
      ignoreNextEvent = false;

      // uptimeMillis ignores wall-clock changes. lastEventTime must come from the same clock for
      // this difference to mean anything.
      if ((SystemClock.uptimeMillis() - lastEventTime) < 1000) {
        return;
      }
    }

    boolean unplugged = true;

    if (intent.hasExtra("state")) {
      unplugged = intent.getIntExtra("state", 0) == 0;
    }

    if (unplugged) {
      RadioService radioService = (RadioService) service;
      Log.i("LocalService", "headsetUnplugged");
      radioService.resumePending = false;
      radioService.queuedEntry = null;
      // Stopping and releasing under playerLock keeps other holders of that lock from seeing a
      // half-released player.
      synchronized (Locks.PLAYBACK) {
        radioService.abandonPreparation();
        radioService.releasePlayer();
      }
    }

    Log.d("HeadsetObserver", "onReceive headsetUnpluggedEvent=" + unplugged);
  }
}
