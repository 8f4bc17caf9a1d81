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

import r.s_2;

public class ChannelNotificationFactory extends NotificationFactory {

	@Override
	public final Notification createNotification(Context context, String contentText) {

		Resources res = context.getResources();
		Intent intentn = new Intent(context, MainActivity.class);
		// FLAG_IMMUTABLE exists only from API 23 (M); FLAG_UPDATE_CURRENT refreshes an existing
		// intent with the same request code.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intentn,
				(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)?(PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE ):PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationChannel channel;
		
		// The channel is registered on every call; registering an existing channel id again is
		// accepted by the system.
		NotificationHelper.prepareChannel();
		channel = NotificationHelper.createChannel(context.getString(R.string.app_name), context.getString(R.string.app_name));
		NotificationHelper.setChannelLightColor(channel);
		NotificationHelper.makeChannelPublic(channel);

		NotificationManager notifService = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		notifService.createNotificationChannel(channel);

		// The app name string is passed here and to createChannel above.
		s_2 builder = new s_2(context, context.getString(R.string.app_name));
		
		builder.c(Notification.FLAG_ONGOING_EVENT, true);	
		
		builder.g = contentIntent;
		builder.q.icon = R.drawable.radio_spectrum_icon;
		builder.d( BitmapFactory.decodeResource(res, R.drawable.com_pelnelin_ic_launcher) );
		builder.e = s_2.b(context.getString(R.string.app_name));
		builder.f = s_2.b(contentText);
		builder.i = 1;
		builder.m = "service";
		
		builder.c(Notification.FLAG_AUTO_CANCEL , false); 
		builder.q.when = System.currentTimeMillis(); 
	
		return builder.a();

	}

}
