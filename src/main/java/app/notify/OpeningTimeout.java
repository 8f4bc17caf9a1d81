/*
 * Counts down 300 ms with 100 ms ticks. On expiry, if the service still holds a pending entry, it
 * broadcasts a busy-opening event to the app's own package.
 */
package app.notify;

import player.Locks;

import android.content.Intent;
import android.os.CountDownTimer;

import com.pelnelin.radiodinromaniaonline.service.RadioService;


public final class OpeningTimeout extends CountDownTimer {

	public final RadioService service;

	public OpeningTimeout(RadioService service) {
		super(300, 100);
		this.service = service;
	}

	@Override
	public final void onFinish() {

		synchronized (Locks.PLAYBACK) 
		{
		    if ( service.pendingEntry != null ) 
		    {
			    	Intent intent = new Intent("com.pelnelin.service.EVENT_BUSY_OPENING");
				    intent.putExtra("IDENTIFIER", service.pendingEntry.second);
				    intent.setPackage(service.getPackageName());
				    service.sendBroadcast(intent);
		    }
		    
		    // Cleared in either case, under the playback lock, so the service sees no running
		    // timer after expiry.
		    service.timeoutTimer = null;
		}
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Nothing to do on each tick
	}
}
