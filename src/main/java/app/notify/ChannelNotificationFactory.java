/*
 * Builds an ongoing, high-priority service notification whose tap opens MainActivity. It registers
 * its notification channel with the system on every call, before building. The app_name string is
 * the channel's id and its name, and also the builder's channel id. Those must stay the same
 * string so the notification is posted on the registered channel. The caller supplies only the
 * body text; the title and icons come from resources.
 */
package app.notify;

import app.radio.stations.NotificationHelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.pelnelin.radiodinromaniaonline.MainActivity;
import com.pelnelin.radiodinromaniaonline.R;

import androidx.core.app.NotificationCompat;

public class ChannelNotificationFactory extends NotificationFactory {

	@Override
	public final Notification createNotification(Context context, String contentText) {

		Resources res = context.getResources();
		Intent intent = new Intent(context, MainActivity.class);
		// FLAG_IMMUTABLE is added only from API 23 (M). Request code 0 with FLAG_UPDATE_CURRENT
		// makes repeated calls reuse one PendingIntent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
				(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)?(PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE ):PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationChannel channel;
		
		channel = NotificationHelper.createChannel(context.getString(R.string.app_name), context.getString(R.string.app_name));
		NotificationHelper.setChannelLightColor(channel);
		NotificationHelper.makeChannelPrivate(channel);

		NotificationManager notifService = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The channel must be registered before the built notification is posted. Registering an
		// id that already exists updates that channel instead of adding a second one.
		notifService.createNotificationChannel(channel);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.app_name));
		
		builder.setOngoing(true);	
		
		builder.setContentIntent(contentIntent);
		builder.setSmallIcon(R.drawable.radio_spectrum_icon);
		builder.setLargeIcon( BitmapFactory.decodeResource(res, R.drawable.com_pelnelin_ic_launcher) );
		builder.setContentTitle(context.getString(R.string.app_name));
		builder.setContentText(contentText);
		builder.setPriority(NotificationCompat.PRIORITY_HIGH);
		builder.setCategory(NotificationCompat.CATEGORY_SERVICE);
		
		builder.setAutoCancel(false); 
		builder.setWhen(System.currentTimeMillis()); 
	
		return builder.build();

	}

}
