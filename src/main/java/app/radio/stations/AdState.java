/*
 * Holds an ad view with a state code and a layout flag.
 */
package app.radio.stations;

import com.google.android.gms.ads.AdView;

public final class AdState {
    public int state;

    public AdView adView;
    public boolean inLayout;
}
