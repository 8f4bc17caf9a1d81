package app.radio.stations;

import com.google.android.gms.ads.AdView;

public final class AdState {
    public int errorCode;

    public AdView adView;
    public boolean loaded;
}
