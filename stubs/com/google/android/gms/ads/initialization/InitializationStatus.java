/* Stand-in for the ads SDK's initialization status (the SDK is not served here). */
package com.google.android.gms.ads.initialization;

/**
 * A class here; the SDK's is an interface.
 */
public class InitializationStatus {
}
