/*
 * Wraps a StreamPlayer engine. open registers this object as the engine's listener, prepare passes
 * on the url and keeps the callback, and the engine's onPrepared builds the AudioTrack and reports
 * success or error. start plays the track and runs the engine on a new decoder thread, which then
 * delivers PCM, titles and the finish event here. Calls go open, prepare, start; close marks the
 * instance closed so later engine events are dropped, and a static list lets releaseAll close
 * every started instance.
 */
package playback;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.ArrayList;
import java.util.List;

import app.radio.player.PlayerListener;
import app.radio.player.StreamPlayer;
import player.AudioPlayer;
import player.PlaybackCallback;

/**
 * Prepares a format's player for a url and reports to the callback; once started it is the
 * playing player, and writes the decoded PCM to an AudioTrack.
 */
public final class MediaPreparer implements AudioPlayer, PlayerListener {
    /** The started players, closed together by releaseAll. */
    private static final List<MediaPreparer> started = new ArrayList<>();

    public final StreamPlayer engine;
    public PlaybackCallback callback;
    public AudioTrack track;
    /**
     * Set by close and never cleared; every engine callback checks it.
     */
    public boolean closed;
    /**
     * The last underrun count seen, compared against the track's running total.
     */
    private int underruns;

    public MediaPreparer(AudioPlayer engine) {
        // An AudioPlayer that is not also a StreamPlayer fails here with ClassCastException.
        this.engine = (StreamPlayer) engine;
    }

    public void open() {
        engine.setListener(this);
    }

    public void prepare(CharSequence url, PlaybackCallback callback) {
        this.callback = callback;
        engine.setUrl(url);
    }

    /** The stream opened (or not); a PCM stream gets its AudioTrack in its decoded format. */
    @Override
    public void onPrepared(boolean ok) {
        // Events that arrive after close are ignored, so no track is built for a closed player.
        if (closed) {
            return;
        }
        // A failed open, or an engine that reports no sample rate, leaves track null, and
        // onPcmData then drops every sample.
        if (ok && engine.getSampleRate() > 0) {
            int channels = engine.getChannelCount() == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
            // Only a depth of exactly 8 selects 8-bit output; any other value plays as 16-bit.
            int encoding = engine.getBitDepth() == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
            // The buffer is four times the engine's buffer size, with 4096 as the floor, e.g.
            // 16384 bytes when the engine reports 2048 or less.
            track = new AudioTrack(AudioManager.STREAM_MUSIC, engine.getSampleRate(), channels, encoding,
                    Math.max(engine.getBufferSize(), 4096) * 4, AudioTrack.MODE_STREAM);
        }
        if (ok) {
            callback.onStreamOpened();
        } else {
            callback.onError();
        }
    }

    /** Starts playing: the track, then the decoding loop on its own thread. */
    public void start() {
        // Registered before the thread starts, so a releaseAll from this point on closes this
        // player too.
        synchronized (started) {
            started.add(this);
        }
        if (track != null) {
            track.play();
        }
        // Each start launches a fresh thread running the engine's loop.
        new Thread(engine, "decoder").start();
    }

    /**
     * Decoded samples arrive big-endian; the AudioTrack takes them in native (little-endian)
     * order. The players refill the buffer for each frame, so the bytes are swapped in place.
     */
    @Override
    public void onPcmData(byte[] samples) {
        // Copied to a local so the null check and the write use the same track even if close
        // clears the field meanwhile.
        AudioTrack out = track;
        if (out == null || closed) {
            return;
        }
        if (engine.getBitDepth() != 8) {
            // Swaps each byte pair, e.g. 0x12 0x34 becomes 0x34 0x12; an odd trailing byte is left
            // as it is.
            for (int i = 0; i + 1 < samples.length; i += 2) {
                byte high = samples[i];
                samples[i] = samples[i + 1];
                samples[i + 1] = high;
            }
        }
        out.write(samples, 0, samples.length);
        // The underrun count is cumulative, so each rise since the last write reports low
        // bandwidth once.
        int count = out.getUnderrunCount();
        if (count > underruns) {
            underruns = count;
            callback.onLowBandWidth();
        }
    }

    /** A title the stream sent (empty when it sent none) goes on to the service. */
    @Override
    public void onInfoReceived(CharSequence info) {
        if (!closed) {
            callback.onInfoReceived(info);
        }
    }

    /** The decoding loop ended; unless the player was closed, the stream failed. */
    @Override
    public void onFinished(boolean stopped) {
        // stopped is not consulted; only the closed flag decides whether an error is reported.
        if (!closed) {
            callback.onError();
        }
    }

    @Override
    public void close() {
        closed = true;
        engine.close();
        // The field is cleared before release, so onPcmData calls that read it afterwards find no
        // track.
        AudioTrack out = track;
        track = null;
        if (out != null) {
            out.release();
        }
        synchronized (started) {
            started.remove(this);
        }
    }

    /** Closes every started player. */
    public static void releaseAll() {
        List<MediaPreparer> players;
        synchronized (started) {
            // Copied under the lock because each close removes its player from started, which
            // would otherwise change the list while it is being iterated.
            players = new ArrayList<>(started);
        }
        for (MediaPreparer player : players) {
            player.close();
        }
    }
}
