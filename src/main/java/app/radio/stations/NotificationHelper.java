/*
 * Static helpers, held in an abstract class, that register broadcast receivers as not exported and
 * that build or adjust notification channels. The channel helpers only create or change
 * NotificationChannel objects. These take effect once passed to
 * NotificationManager.createNotificationChannel. Badge, light and lockscreen settings must be
 * applied before that call, because an app can't change them on a channel that already exists.
 */
package app.radio.stations;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;


public abstract class NotificationHelper {
  public static void registerPrivateReceiver(Context context, RadioEventReceiver receiver, IntentFilter filter) {
    // RECEIVER_NOT_EXPORTED stops broadcasts sent by other apps from reaching the receiver. The
    // next three methods make the same call.
    context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
  }

  public static void registerPrivateReceiverAlt(Context context, RadioEventReceiver receiver, IntentFilter filter) {
    context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
  }

  public static void registerPrivateReceiverCopy(Context context, RadioEventReceiver receiver, IntentFilter filter) {
    context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
  }

  public static void registerPrivateBroadcast(Context context, BroadcastReceiver receiver, IntentFilter filter) {
    context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
  }

  public static Intent registerStickyReceiver(Context context, IntentFilter filter) {
    // With a null receiver nothing is registered. The call only returns the current sticky intent
    // matching the filter, or null if there is none.
    return context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
  }

  public static void disableBadge(NotificationChannel channel) {
    channel.setShowBadge(false);
  }

  public static void setChannelLightColor(NotificationChannel channel) {
    channel.setLightColor(Color.BLUE);
  }

  public static void makeChannelPrivate(NotificationChannel channel) {
    channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
  }

  public static void setColorMode(Configuration config, int colorMode) {
    config.colorMode = colorMode;
  }

  public static NotificationChannel createOfflineChannel(int importance) {
    return new NotificationChannel("offline_notification_channel",
        "AdMob Offline Notifications", importance);
  }

  public static NotificationChannel getOfflineChannel(NotificationManager manager) {
    // Returns null when no channel with this id has been created yet.
    return manager.getNotificationChannel("offline_notification_channel");
  }

  public static NotificationChannel createAvailabilityChannel(String channelName) {
    return new NotificationChannel("com.google.android.gms.availability",
        channelName, NotificationManager.IMPORTANCE_HIGH);
  }

  public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
    return manager.getNotificationChannel("com.google.android.gms.availability");
  }

  public static NotificationChannel createChannel(String channelId, String channelName) {
    // With IMPORTANCE_NONE, notifications posted to this channel are not shown.
    return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
  }

  public static void doNothing() {
  }
}
