package app.radio.player;

/**
 * Callbacks from a player. onPcmData receives each decoded buffer of samples.
 */
public interface PlayerListener {
    void onPrepared(boolean ok);
    void onFinished(boolean ok);
    void onPcmData(byte[] pcm);
}
