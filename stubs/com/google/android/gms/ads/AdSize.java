/* Stand-in for the ads SDK's banner size (the SDK is not served here). */
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Carries no width or height, unlike the SDK's 320 by 50 banner.
     */
    public static final AdSize BANNER = new AdSize();
}
