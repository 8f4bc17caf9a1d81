/*
 * Builds the two-byte decoder setup from ADTS header values: profileOf and channelsOf convert the
 * raw fields, then specificInfo packs the converted values, so conversion must come first.
 */
package aac;

/** Turns ADTS header fields into the AudioSpecificConfig that the AAC decoder starts from. */
public final class AacUtils {
    /** ADTS gives the audio object type less one. */
    public static int profileOf(int adtsProfile) {
        return adtsProfile + 1;
    }

    /** The channel configuration for a channel count: 1 to 6 as they are, 8 as 7. */
    public static int channelsOf(int channels) {
        return channels == 8 ? 7 : channels;
    }

    /** The two-byte AudioSpecificConfig: object type, sample rate index, channel configuration. */
    public static byte[] specificInfo(int profile, int sampleRateIndex, int channelConfiguration) {
        // Bits run 5 for object type, 4 for rate index, 4 for channel configuration, then 3 zero;
        // profile 2, index 4 and configuration 2 give 0x12 0x10.
        return new byte[] {
                (byte) ((profile << 3) | (sampleRateIndex >> 1)),
                (byte) (((sampleRateIndex & 0x1) << 7) | (channelConfiguration << 3))
        };
    }
}
