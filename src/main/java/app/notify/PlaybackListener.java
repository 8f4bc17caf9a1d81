/*
 * Bridges player callbacks to the radio service and posts the real work to the service's handler.
 * Most callbacks take Locks.PLAYBACK and drop events once closed. Info and error callbacks also
 * drop events when this listener is not the service's current one. Now-playing text passes through
 * the single pendingInfo slot into run(), which broadcasts changes and, after six empty updates in
 * a row, one "empty" event. Errors go through errorRunnable, and low-bandwidth warnings are
 * rate-limited.
 */
package app.notify;

import app.radio.stations.TaskRunnable;

import player.Locks;
import player.PlaybackCallback;

import android.content.Intent;
import android.util.Log;

import com.pelnelin.radiodinromaniaonline.service.RadioService;

public final class PlaybackListener implements Runnable, PlaybackCallback {

	public final RadioService service;
	public boolean closed;
	public final TaskRunnable errorRunnable;
	/**
	 * Holds only the latest info; if several arrive before run executes, run sees the last one.
	 */
	public CharSequence pendingInfo;
	public long lastLowBandwidthTime;

	public boolean streamOpened;

	public PlaybackListener(RadioService service) 
	{
		this.service = service;
		this.closed = false;
		this.streamOpened = false;
		this.errorRunnable = new TaskRunnable(4, this);
	}

	@Override
	public final void onInfoReceived(CharSequence info) 
	{
		Log.i("LocalService", "onInfoReceived");

		synchronized (Locks.PLAYBACK) 
		{
			if (!closed) 
			{
				if (service.playbackCallback != this) return;
				
				pendingInfo = info;
				RadioService.getHandler(service).post(this);
				return;
			}
		}
	}

	@Override
	public final void onError() 
	{
		Log.i("LocalService", "onError");

		synchronized (Locks.PLAYBACK) 
		{
			if (!closed) 
			{
				// A preparation that fails reports here too, before it becomes the playing stream.
				if (service.playbackCallback != this && service.prepareListener != this) return;
				
				RadioService.getHandler(service).post(errorRunnable);
				return;
			}
		}
	}

	@Override
	public final void onLowBandWidth() 
	{
		Log.i("LocalService", "onLowBandWidth");

		synchronized (Locks.PLAYBACK) 
		{
			if (!closed && service.mediaPreparer == null) 
			{
				long timeStamp = System.currentTimeMillis();
				// Posts the toast at most once per 5 s. With warnings at 0, 3 s and 6 s, only 0
				// and 6 s post. The starting value of 0 lets the first warning through.
				if (Math.abs(lastLowBandwidthTime - timeStamp) > 5000L) 
				{
					lastLowBandwidthTime = timeStamp;
					RadioService.getHandler(service).post(service.lowBandwidthToast);
				}

				return;
			}
		}
		
	}

	@Override
	public final void onClosed(int reason) 
	{
		closed = true;
	}

	@Override
	public final void run() 
	{
		synchronized (Locks.PLAYBACK) 
		{
			// Updates are ignored once closed
			if (!closed) 
			{
				// Non-empty info
				if ( pendingInfo != null && pendingInfo.length() != 0 ) 
				{
					// emptyInfoCount counts consecutive empty updates; non-empty info resets it.
					service.emptyInfoCount = 0;

					// The length check short-circuits the string comparison; a broadcast goes out
					// only when the text actually changed.
					if (service.playInfo == null || pendingInfo.length() != service.playInfo.length() ||
							        !service.playInfo.toString().equals(pendingInfo.toString())) {
						
						Intent intent = new Intent("com.pelnelin.service.EVENT_NOW_PLAY_INFO");
						service.playInfo = new StringBuilder(pendingInfo);
						intent.putExtra("EMPTY_PLAY_INFO", false);
						intent.putExtra("PLAY_INFO", service.playInfo.toString());
						intent.setPackage(service.getPackageName());
						service.sendBroadcast(intent);
					}
				} else { // Empty info
					service.emptyInfoCount++;
					
					if (service.emptyInfoCount < 6) { 
						return;
					}

					// Capped at 6 so the counter stays bounded. The sixth empty update in a row
					// sends one empty broadcast and nulls playInfo. Later empties then return at
					// the null check.
					service.emptyInfoCount = 6;

					if (service.playInfo == null) {
						return;
					}

					Intent intent = new Intent("com.pelnelin.service.EVENT_NOW_PLAY_INFO");
					intent.putExtra("EMPTY_PLAY_INFO", true);
					intent.setPackage(service.getPackageName());
					service.sendBroadcast(intent);
					service.playInfo = null;
				}
			}

			return;
		}
	}

	@Override
	public final void onStreamOpened() 
	{
		Log.i("LocalService", "onStreamOpened");

		synchronized (Locks.PLAYBACK) 
		{
			if (!closed) 
			{
				streamOpened = true;
				RadioService.onPrepareDone(service);
				return;
			}
		}
		
	}

}
