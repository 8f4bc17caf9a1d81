/*
 * Strips in-band metadata by counting audio bytes: audioLeft starts at interval, every read is
 * capped at it, and when it reaches 0 the next read first consumes a metadata block and resets the
 * count. read() goes through the array read, so single-byte reads keep the count too.
 */
package app.radio.player;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The audio of a stream that sends ICY metadata: after every interval bytes of audio comes a
 * length byte (in units of 16 bytes) and that much metadata, which is taken out here, so the
 * decoders see only audio. Each block's StreamTitle goes to the listener, empty where the block
 * names none; a block of length 0 means no change and reports nothing.
 */
public final class IcyMetadataStream extends FilterInputStream {
    private static final Pattern STREAM_TITLE = Pattern.compile("StreamTitle='(.*?)';");

    private final int interval;
    private final PlayerListener listener;
    private final byte[] one = new byte[1];
    /**
     * Audio bytes still due before the next length byte; reads are capped at it, so it never drops
     * below 0.
     */
    private int audioLeft;

    public IcyMetadataStream(InputStream in, int interval, PlayerListener listener) {
        super(in);
        this.interval = interval;
        this.listener = listener;
        this.audioLeft = interval;
    }

    @Override
    public int read() throws IOException {
        return read(one, 0, 1) == 1 ? one[0] & 0xFF : -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (audioLeft == 0 && !readMetadata()) {
            return -1;
        }
        // Capping keeps a read from crossing into metadata: with 100 bytes left, a 4096-byte
        // request asks for 100.
        int count = in.read(buffer, offset, Math.min(length, audioLeft));
        if (count > 0) {
            audioLeft -= count;
        }
        return count;
    }

    /**
     * Takes out one metadata block and reports its title, if it has content; false at the end of
     * the stream.
     */
    private boolean readMetadata() throws IOException {
        int size = in.read();
        if (size < 0) {
            return false;
        }
        // Length byte 2 means 32 bytes; the largest, 255, means 4080.
        byte[] block = new byte[size * 16];
        // readFully throws EOFException if the stream ends inside the block; DataInputStream adds
        // no buffer of its own, so it consumes exactly these bytes.
        new DataInputStream(in).readFully(block);
        audioLeft = interval;
        if (size == 0) {
            return true;
        }
        Matcher title = STREAM_TITLE.matcher(new String(block, StandardCharsets.UTF_8));
        listener.onInfoReceived(title.find() ? title.group(1) : "");
        return true;
    }
}
