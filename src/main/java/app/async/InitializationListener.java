/*
 * Ads initialization callback that only prints "initialized" to standard output when the SDK
 * reports completion, ignoring the status.
 */
package app.async;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitializationListener implements OnInitializationCompleteListener {
	@Override
	public final void onInitializationComplete(InitializationStatus status) {
		System.out.println("initialized");
	}
}
