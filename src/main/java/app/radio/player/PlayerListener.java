package app.radio.player;

/**
 * Callbacks from a player. onPcmData receives each decoded buffer of samples.
 * onInfoReceived receives each title the stream sends.
 */
public interface PlayerListener {
    void onPrepared(boolean ok);
    void onFinished(boolean ok);
    void onPcmData(byte[] pcm);
    void onInfoReceived(CharSequence info);
}
