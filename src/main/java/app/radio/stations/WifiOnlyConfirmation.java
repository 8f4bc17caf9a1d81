/*
 * Keeps together the dialog, the now-playing presenter and that presenter's view, so the
 * confirmation can reach all three; dialog stays null until it is assigned after construction.
 */
package app.radio.stations;

import android.app.Dialog;
import android.view.View;

/**
 * The Wi-Fi-only confirmation that onDoarWifiClicked opens: its dialog, the MainController that
 * changes the setting and the now-playing presenter to refresh.
 */
public final class WifiOnlyConfirmation {
    public Dialog dialog;
    public final Object controller;
    public final NowPlayingController presenter;

    public WifiOnlyConfirmation(NowPlayingController presenter, View checkBox) {
        this.presenter = presenter;
        this.controller = presenter.view;
    }
}
