/*
 * Contract for the stream players: a Runnable that takes a url and a listener, stops on close()
 * and reports its PCM format.
 */
package app.radio.player;

public interface StreamPlayer extends Runnable {
    void setUrl(CharSequence url);
    void setListener(PlayerListener listener);
    void close();
    int     getBitDepth();
    int     getChannelCount();
    int     getSampleRate();
    int     getBufferSize();
}
