/*
 * Abstract contract: subclasses turn a context and body text into a Notification.
 */
package app.notify;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationFactory {

	public abstract Notification createNotification(Context context, String contentText);
}
