/*
 * Promotes a service to the foreground as media playback, through the three-argument
 * startForeground that Android offers from API 29.
 */
package callbacks;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/** From API 29 a foreground service names its type: this one plays media. */
public final class ForegroundCompat {
    public static void startForeground(Service service, int id, Notification notification) {
        service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }
}
