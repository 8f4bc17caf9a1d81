/*
 * Hands a stream URL to one MediaPlayer, which fetches, decodes and plays it itself, and turns its
 * callbacks into PlayerListener calls. setListener must come before setUrl, since the failure path
 * and both callbacks call the listener. run then starts playback, and close releases the
 * MediaPlayer.
 */
package player;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

import app.radio.player.PlayerListener;
import app.radio.player.StreamPlayer;

/** Format 2 ("ANDROID"): the stream is left to the system's MediaPlayer, which plays it itself. */
public class FallbackFormatPlayer implements StreamPlayer, AudioPlayer, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public PlayerListener listener;

    @Override
    public final void setUrl(CharSequence url) {
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(url.toString());
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            // Preparation is asynchronous: onPrepared or onError arrives later, not within this
            // call.
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A bad URL or player state fails here at once and is reported as a failed prepare
            // instead of through onError.
            listener.onPrepared(false);
        }
    }

    @Override
    public final void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        listener.onPrepared(true);
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        listener.onFinished(false);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener.
        return true;
    }

    /** Starts the system player; no PCM passes through the app. */
    @Override
    public final void run() {
        mediaPlayer.start();
    }

    @Override
    public final void close() {
        mediaPlayer.release();
    }

    @Override
    public final int getBitDepth() {
        // All format figures are zero, because no decoded audio passes through this class.
        return 0;
    }

    @Override
    public final int getChannelCount() {
        return 0;
    }

    @Override
    public final int getSampleRate() {
        return 0;
    }

    @Override
    public final int getBufferSize() {
        return 0;
    }
}
