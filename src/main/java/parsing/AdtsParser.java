/*
 * Checks the ADTS sync bytes, unpacks the header's audio settings and frame length, skips any CRC,
 * and reads exactly one frame's AAC payload into an AdtsHeader.
 */
package parsing;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import adts.AdtsHeader;

/** Reads an ADTS frame: its 7-byte header (9 with a CRC) and the AAC data that follows. */
public final class AdtsParser {
    /** Reads a frame at the stream's position; null when no valid header starts there. */
    public static AdtsHeader readHeader(InputStream in) throws IOException {
        int first = in.read();
        // End of stream before the first byte gives null.
        return first < 0 ? null : readHeader(in, first);
    }

    /** Reads a frame whose first header byte was already taken from the stream. */
    public static AdtsHeader readHeader(InputStream in, int first) throws IOException {
        int second = in.read();
        // The sync word is 0xFF followed by a byte whose top four bits are set; the mask 0xF6 also
        // requires the two layer bits to be zero while ignoring the version and protection bits.
        if (first != 0xFF || second < 0 || (second & 0xF6) != 0xF0) {
            return null;
        }
        // readFully throws EOFException if the stream ends partway through the header or payload.
        DataInputStream data = new DataInputStream(in);
        byte[] rest = new byte[5];
        data.readFully(rest);
        AdtsHeader header = new AdtsHeader(in);
        // Profile comes from the top two bits of the third header byte, the sample-rate index from
        // the next four, and the 3-bit channel setting spans the third and fourth bytes.
        header.config.profile = (rest[0] >> 6) & 0x3;
        header.config.sampleRateIndex = (rest[0] >> 2) & 0xF;
        header.config.channelConfiguration = ((rest[0] & 0x1) << 2) | ((rest[1] >> 6) & 0x3);
        // The 13-bit length counts the header too; e.g. rest[1]&3 = 0, rest[2] = 0x20 and top bits
        // of rest[3] = 0 give 0x20 << 3 = 256.
        int frameLength = ((rest[1] & 0x3) << 11) | ((rest[2] & 0xFF) << 3) | ((rest[3] >> 5) & 0x7);
        // A protection bit of 0 means a 2-byte CRC follows the 7 header bytes; it is read and
        // discarded.
        int headerLength = (second & 0x1) == 0 ? 9 : 7;
        if (headerLength == 9) {
            data.readFully(new byte[2]);
        }
        // A length no larger than the header would leave no payload, so null is returned even
        // though the header bytes are already consumed.
        if (frameLength <= headerLength) {
            return null;
        }
        header.payload = new byte[frameLength - headerLength];
        data.readFully(header.payload);
        return header;
    }
}
