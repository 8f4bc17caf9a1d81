/*
 * Holds one parsed ADTS header and the payload of its frame, in the form AdtsParser.readHeader
 * returns. The Config fields feed AacUtils, and validate rejects values a decoder cannot start
 * from. readFrame first hands out the stored payload once, then scans the stream byte by byte for
 * 0xFF and lets AdtsParser read a header from there, returning only that next frame's payload.
 */
package adts;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import parsing.AdtsParser;

/**
 * One ADTS frame header with the raw AAC data of its frame. readFrame hands out that data once,
 * then reads the stream's following frames.
 */
public final class AdtsHeader {
    /**
     * Index 3 gives 48000 and index 12 gives 7350; sampleRate returns 0 for an index of 13 or
     * more.
     */
    public static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

    /** The fields that set up the decoder. */
    public static final class Config {
        /** ADTS profile: the audio object type less one. */
        public int profile;
        public int sampleRateIndex;
        public int channelConfiguration;
    }

    public final Config config = new Config();
    public final InputStream stream;
    public byte[] payload;

    public AdtsHeader(InputStream stream) {
        this.stream = stream;
    }

    public int sampleRate() {
        return config.sampleRateIndex < SAMPLE_RATES.length ? SAMPLE_RATES[config.sampleRateIndex] : 0;
    }

    public int channels() {
        // Configuration 7 stands for eight channels, undoing AacUtils.channelsOf; other values
        // pass through unchanged.
        return config.channelConfiguration == 7 ? 8 : config.channelConfiguration;
    }

    /** Throws when the header names no sample rate or no channel layout that a decoder takes. */
    public void validate() {
        if (sampleRate() == 0 || config.channelConfiguration == 0) {
            throw new IllegalStateException("unsupported ADTS header");
        }
    }

    public byte[] readFrame() throws IOException {
        byte[] data = payload;
        if (data != null) {
            payload = null;
            return data;
        }
        AdtsHeader next;
        do {
            int b = stream.read();
            if (b < 0) {
                throw new EOFException();
            }
            // A byte other than 0xFF, or a null result from the parser, keeps the scan going; only
            // the end of the stream stops it, by throwing EOFException.
            next = b == 0xFF ? AdtsParser.readHeader(stream, b) : null;
        } while (next == null);
        return next.payload;
    }
}
