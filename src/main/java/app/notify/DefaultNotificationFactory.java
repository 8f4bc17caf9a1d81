/*
 * Builds a plain notification without a channel. Tapping it opens MainActivity, the title comes
 * from app_name, and the caller's text is the body. Unlike the channel-based builder, it is not
 * marked ongoing and gets no priority or category.
 */
package app.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.pelnelin.radiodinromaniaonline.MainActivity;
import com.pelnelin.radiodinromaniaonline.R;

public class DefaultNotificationFactory extends NotificationFactory {

	@Override
	public final Notification createNotification(Context context, String contentText) {

		Resources res = context.getResources();
		Intent intent = new Intent(context, MainActivity.class);
		// Flags 0 and request code 0, so the same Intent maps to the same PendingIntent across
		// calls.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);

		Notification notification = new Notification.Builder(context.getApplicationContext())
				.setContentIntent(contentIntent)
				.setSmallIcon(R.drawable.radio_spectrum_icon)
				.setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.com_pelnelin_ic_launcher))
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(contentText)
				.setAutoCancel(false)
				.setWhen(System.currentTimeMillis())
				.build();

		return notification;
	}

}
