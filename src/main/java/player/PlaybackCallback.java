/*
 * Events a playing stream pushes to its owner; onClosed carries a numeric reason.
 */
package player;

/** What a playing stream reports to the service. */
public interface PlaybackCallback {
    void onInfoReceived(CharSequence info);

    void onError();

    void onLowBandWidth();

    void onClosed(int reason);

    void onStreamOpened();
}
