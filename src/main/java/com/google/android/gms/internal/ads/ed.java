package com.google.android.gms.internal.ads;

import android.app.Dialog;
import android.view.View;

import app.radio.stations.NowPlayingController;

/**
 * The Wi-Fi-only confirmation that onDoarWifiClicked opens: its dialog (i), the MainController
 * that changes the setting (h) and the now-playing presenter to refresh (f).
 */
public final class ed {
    public Dialog i;
    public final Object h;
    public final NowPlayingController f;

    public ed(NowPlayingController presenter, View checkBox) {
        this.f = presenter;
        this.h = presenter.view;
    }
}
