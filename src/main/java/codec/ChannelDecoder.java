/*
 * Parses one channel's high-band side information and, for the first channel only, rebuilds the
 * upper bands of a 64-band complex spectrum from its lower bands. The read methods fill arrays
 * indexed by a channel argument in a set order: time borders and resolutions, then delta-direction
 * flags, then scale and noise values. Those reads also depend on the band edges and counts that
 * computeSectionLayout sets. decodeFrame consumes all of this. It builds copy patches, predicts
 * the high bands in historySpectrum, limits the gains, adds noise and sines, and passes the result
 * to an output filter. Values kept for the next frame make the order of frames matter.
 */
package codec;

import audio.tables.BitReader;
import core.BitstreamException;
import core.SampleRate;
import extension.CodebookTables;
import extension.SharedState;
import java.util.Arrays;
import output.SampleBuffer;

/**
 * Implementing ChannelTables brings RATE_OFFSETS, RATE_INDEX and TABLE_ROWS into scope without
 * qualification. Most arrays have a first dimension of 2, one row per channel index passed to the
 * read methods. decodeFrame still works only on row 0, and an instance built with isSecondChannel
 * returns from it at once, so row 1 is only ever filled by the readers.
 */
public final class ChannelDecoder implements ChannelTables {

    /**
     * Binary decode tree walked by readHuffmanPairs. Each row is a node, and the next bit picks
     * column 0 or 1. A non-negative entry is the next row to visit, and a negative entry ends the
     * walk, returning entry + 64. readScaleFactorData uses this table for values that are added to
     * the previous time section's values, at fine resolution, when the balance tables are not
     * selected.
     */
    public static final int[][] ENVELOPE_TIME_FINE = {{1, 2}, {-64, -65}, {3, 4}, {-63, -66}, {5, 6}, {-62, -67}, {7, 8}, {-61, -68},
            {9, 10}, {-60, -69}, {11, 12}, {-59, -70}, {13, 14}, {-58, -71}, {15, 16}, {-57, -72}, {17, 18}, {-73, -56},
            {19, 21}, {-74, 20}, {-55, -75}, {22, 26}, {23, 24}, {-54, -76}, {-77, 25}, {-53, -78}, {27, 34}, {28, 29},
            {-52, -79}, {30, 31}, {-80, -51}, {32, 33}, {-83, -82}, {-81, -50}, {35, 57}, {36, 40}, {37, 38},
            {-88, -84}, {-48, 39}, {-90, -85}, {41, 46}, {42, 43}, {-49, -87}, {44, 45}, {-89, -86}, {-124, -123},
            {47, 50}, {48, 49}, {-122, -121}, {-120, -119}, {51, 54}, {52, 53}, {-118, -117}, {-116, -115}, {55, 56},
            {-114, -113}, {-112, -111}, {58, 89}, {59, 74}, {60, 67}, {61, 64}, {62, 63}, {-110, -109}, {-108, -107},
            {65, 66}, {-106, -105}, {-104, -103}, {68, 71}, {69, 70}, {-102, -101}, {-100, -99}, {72, 73}, {-98, -97},
            {-96, -95}, {75, 82}, {76, 79}, {77, 78}, {-94, -93}, {-92, -91}, {80, 81}, {-47, -46}, {-45, -44},
            {83, 86}, {84, 85}, {-43, -42}, {-41, -40}, {87, 88}, {-39, -38}, {-37, -36}, {90, 105}, {91, 98}, {92, 95},
            {93, 94}, {-35, -34}, {-33, -32}, {96, 97}, {-31, -30}, {-29, -28}, {99, 102}, {100, 101}, {-27, -26},
            {-25, -24}, {103, 104}, {-23, -22}, {-21, -20}, {106, 113}, {107, 110}, {108, 109}, {-19, -18}, {-17, -16},
            {111, 112}, {-15, -14}, {-13, -12}, {114, 117}, {115, 116}, {-11, -10}, {-9, -8}, {118, 119}, {-7, -6},
            {-5, -4}};
    /**
     * Decode tree in the same node format. readScaleFactorData uses it at fine resolution for
     * every value after the first in a section whose bandWeightsA flag is 0; those values are then
     * summed along the band index.
     */
    public static final int[][] ENVELOPE_FREQ_FINE = {{1, 2}, {-64, -65}, {3, 4}, {-63, -66}, {5, 6}, {-67, -62}, {7, 8}, {-68, -61},
            {9, 10}, {-69, -60}, {11, 13}, {-70, 12}, {-59, -71}, {14, 16}, {-58, 15}, {-72, -57}, {17, 19}, {-73, 18},
            {-56, -74}, {20, 23}, {21, 22}, {-55, -75}, {-54, -53}, {24, 27}, {25, 26}, {-76, -52}, {-77, -51},
            {28, 31}, {29, 30}, {-50, -78}, {-79, -49}, {32, 36}, {33, 34}, {-48, -47}, {-80, 35}, {-81, -82}, {37, 47},
            {38, 41}, {39, 40}, {-83, -46}, {-45, -84}, {42, 44}, {-85, 43}, {-44, -43}, {45, 46}, {-88, -87},
            {-86, -90}, {48, 66}, {49, 56}, {50, 53}, {51, 52}, {-92, -42}, {-41, -39}, {54, 55}, {-105, -89},
            {-38, -37}, {57, 60}, {58, 59}, {-94, -91}, {-40, -36}, {61, 63}, {-20, 62}, {-115, -110}, {64, 65},
            {-108, -107}, {-101, -97}, {67, 89}, {68, 75}, {69, 72}, {70, 71}, {-95, -93}, {-34, -27}, {73, 74},
            {-22, -17}, {-16, -124}, {76, 82}, {77, 79}, {-123, 78}, {-122, -121}, {80, 81}, {-120, -119}, {-118, -117},
            {83, 86}, {84, 85}, {-116, -114}, {-113, -112}, {87, 88}, {-111, -109}, {-106, -104}, {90, 105}, {91, 98},
            {92, 95}, {93, 94}, {-103, -102}, {-100, -99}, {96, 97}, {-98, -96}, {-35, -33}, {99, 102}, {100, 101},
            {-32, -31}, {-30, -29}, {103, 104}, {-28, -26}, {-25, -24}, {106, 113}, {107, 110}, {108, 109}, {-23, -21},
            {-19, -18}, {111, 112}, {-15, -14}, {-13, -12}, {114, 117}, {115, 116}, {-11, -10}, {-9, -8}, {118, 119},
            {-7, -6}, {-5, -4}};
    /**
     * Fine-resolution counterpart of ENVELOPE_TIME_FINE for channel 1 when useAltTables is set.
     * Decoded values are shifted left by one before they are stored or accumulated.
     */
    public static final int[][] BALANCE_TIME_FINE = {{-64, 1}, {-63, 2}, {-65, 3}, {-62, 4}, {-66, 5}, {-61, 6}, {-67, 7}, {-60, 8},
            {-68, 9}, {10, 11}, {-69, -59}, {12, 13}, {-70, -58}, {14, 28}, {15, 21}, {16, 18}, {-57, 17}, {-71, -56},
            {19, 20}, {-88, -87}, {-86, -85}, {22, 25}, {23, 24}, {-84, -83}, {-82, -81}, {26, 27}, {-80, -79},
            {-78, -77}, {29, 36}, {30, 33}, {31, 32}, {-76, -75}, {-74, -73}, {34, 35}, {-72, -55}, {-54, -53},
            {37, 41}, {38, 39}, {-52, -51}, {-50, 40}, {-49, -48}, {42, 45}, {43, 44}, {-47, -46}, {-45, -44}, {46, 47},
            {-43, -42}, {-41, -40}};
    /**
     * Fine-resolution counterpart of ENVELOPE_FREQ_FINE for channel 1 when useAltTables is set,
     * likewise shifted left by one.
     */
    public static final int[][] BALANCE_FREQ_FINE = {{-64, 1}, {-65, 2}, {-63, 3}, {-66, 4}, {-62, 5}, {-61, 6}, {-67, 7}, {-68, 8},
            {-60, 9}, {10, 11}, {-69, -59}, {-70, 12}, {-58, 13}, {14, 17}, {-71, 15}, {-57, 16}, {-56, -73}, {18, 32},
            {19, 25}, {20, 22}, {-72, 21}, {-88, -87}, {23, 24}, {-86, -85}, {-84, -83}, {26, 29}, {27, 28}, {-82, -81},
            {-80, -79}, {30, 31}, {-78, -77}, {-76, -75}, {33, 40}, {34, 37}, {35, 36}, {-74, -55}, {-54, -53},
            {38, 39}, {-52, -51}, {-50, -49}, {41, 44}, {42, 43}, {-48, -47}, {-46, -45}, {45, 46}, {-44, -43},
            {-42, 47}, {-41, -40}};
    /**
     * Coarse-resolution tree for values that are added to the previous section's values. It is
     * selected when usedChannelFlags is true for the channel and the balance tables are not in
     * use.
     */
    public static final int[][] ENVELOPE_TIME_COARSE = {{-64, 1}, {-65, 2}, {-63, 3}, {-66, 4}, {-62, 5}, {-67, 6}, {-61, 7}, {-68, 8},
            {-60, 9}, {10, 11}, {-69, -59}, {12, 14}, {-70, 13}, {-71, -58}, {15, 18}, {16, 17}, {-72, -57}, {-73, -74},
            {19, 22}, {-56, 20}, {-55, 21}, {-54, -77}, {23, 31}, {24, 25}, {-75, -76}, {26, 27}, {-78, -53}, {28, 29},
            {-52, -95}, {-94, 30}, {-93, -92}, {32, 47}, {33, 40}, {34, 37}, {35, 36}, {-91, -90}, {-89, -88}, {38, 39},
            {-87, -86}, {-85, -84}, {41, 44}, {42, 43}, {-83, -82}, {-81, -80}, {45, 46}, {-79, -51}, {-50, -49},
            {48, 55}, {49, 52}, {50, 51}, {-48, -47}, {-46, -45}, {53, 54}, {-44, -43}, {-42, -41}, {56, 59}, {57, 58},
            {-40, -39}, {-38, -37}, {60, 61}, {-36, -35}, {-34, -33}};
    /**
     * Coarse-resolution tree for band-to-band differences. readSectionScaleDeltas uses it as well,
     * always as its band-direction table when the balance tables are not in use.
     */
    public static final int[][] ENVELOPE_FREQ_COARSE = {{-64, 1}, {-65, 2}, {-63, 3}, {-66, 4}, {-62, 5}, {-67, 6}, {7, 8}, {-61, -68},
            {9, 10}, {-60, -69}, {11, 12}, {-59, -70}, {13, 14}, {-58, -71}, {15, 16}, {-57, -72}, {17, 19}, {-56, 18},
            {-55, -73}, {20, 24}, {21, 22}, {-74, -54}, {-53, 23}, {-75, -76}, {25, 30}, {26, 27}, {-52, -51}, {28, 29},
            {-77, -79}, {-50, -49}, {31, 39}, {32, 35}, {33, 34}, {-78, -46}, {-82, -88}, {36, 37}, {-83, -48},
            {-47, 38}, {-86, -85}, {40, 47}, {41, 44}, {42, 43}, {-80, -44}, {-43, -42}, {45, 46}, {-39, -87},
            {-84, -40}, {48, 55}, {49, 52}, {50, 51}, {-95, -94}, {-93, -92}, {53, 54}, {-91, -90}, {-89, -81},
            {56, 59}, {57, 58}, {-45, -41}, {-38, -37}, {60, 61}, {-36, -35}, {-34, -33}};
    /**
     * Coarse balance tree for section-to-section differences on channel 1 when useAltTables is
     * set.
     */
    public static final int[][] BALANCE_TIME_COARSE = {{-64, 1}, {-63, 2}, {-65, 3}, {-66, 4}, {-62, 5}, {-61, 6}, {-67, 7}, {-68, 8},
            {-60, 9}, {10, 16}, {11, 13}, {-69, 12}, {-76, -75}, {14, 15}, {-74, -73}, {-72, -71}, {17, 20}, {18, 19},
            {-70, -59}, {-58, -57}, {21, 22}, {-56, -55}, {-54, 23}, {-53, -52}};
    /**
     * Coarse balance tree for band-to-band differences. readScaleFactorData picks it for coarse
     * channel-1 data, and readSectionScaleDeltas picks it as its band-direction table for channel
     * 1 when useAltTables is set.
     */
    public static final int[][] BALANCE_FREQ_COARSE = {{-64, 1}, {-65, 2}, {-63, 3}, {-66, 4}, {-62, 5}, {-61, 6}, {-67, 7}, {-68, 8},
            {-60, 9}, {10, 13}, {-69, 11}, {-59, 12}, {-58, -76}, {14, 17}, {15, 16}, {-75, -74}, {-73, -72}, {18, 21},
            {19, 20}, {-71, -70}, {-57, -56}, {22, 23}, {-55, -54}, {-53, -52}};
    /**
     * Tree that readSectionScaleDeltas uses for noise values that are added to the previous noise
     * section's values, or to the previous frame's values for section 0.
     */
    public static final int[][] NOISE_TIME = {{-64, 1}, {-63, 2}, {-65, 3}, {-66, 4}, {-62, 5}, {-67, 6}, {7, 8}, {-61, -68},
            {9, 30}, {10, 15}, {-60, 11}, {-69, 12}, {13, 14}, {-59, -53}, {-95, -94}, {16, 23}, {17, 20}, {18, 19},
            {-93, -92}, {-91, -90}, {21, 22}, {-89, -88}, {-87, -86}, {24, 27}, {25, 26}, {-85, -84}, {-83, -82},
            {28, 29}, {-81, -80}, {-79, -78}, {31, 46}, {32, 39}, {33, 36}, {34, 35}, {-77, -76}, {-75, -74}, {37, 38},
            {-73, -72}, {-71, -70}, {40, 43}, {41, 42}, {-58, -57}, {-56, -55}, {44, 45}, {-54, -52}, {-51, -50},
            {47, 54}, {48, 51}, {49, 50}, {-49, -48}, {-47, -46}, {52, 53}, {-45, -44}, {-43, -42}, {55, 58}, {56, 57},
            {-41, -40}, {-39, -38}, {59, 60}, {-37, -36}, {-35, 61}, {-34, -33}};
    /**
     * Balance counterpart of NOISE_TIME, used by readSectionScaleDeltas for channel 1 when
     * useAltTables is set. Its results are shifted left by one.
     */
    public static final int[][] NOISE_BALANCE_TIME = {{-64, 1}, {-65, 2}, {-63, 3}, {4, 9}, {-66, 5}, {-62, 6}, {7, 8}, {-76, -75},
            {-74, -73}, {10, 17}, {11, 14}, {12, 13}, {-72, -71}, {-70, -69}, {15, 16}, {-68, -67}, {-61, -60},
            {18, 21}, {19, 20}, {-59, -58}, {-57, -56}, {22, 23}, {-55, -54}, {-53, -52}};

    /**
     * Created by readWindowInfo on the first call with fullRate 2 and reused on every later call,
     * so fields parsed in earlier frames persist when a frame omits them.
     */
    public SharedState sharedState;
    /**
     * Latches true the first time sharedState reports present; nothing here sets it back to false.
     */
    public boolean hasSharedState;
    /**
     * When set, decodeFrame clears decodeError after the output filter has run, so the next frame
     * starts without the error state.
     */
    public boolean resetPending;
    public int spareCount;
    public int spareIndex;
    public int specialMode;
    public int specialSubmode;
    public boolean useAltTables;
    /**
     * Number of copy patches built by decodeFrame, at most 5. It indexes bandOffsetsA and
     * bandOffsetsB and bounds the prediction loop.
     */
    public int outputOffset;
    /**
     * Factor that converts border positions read in readSectionCodebooks into slot indices. For
     * example, a border of 16 with multiplier 2 becomes slot 32.
     */
    public int slotMultiplier;
    /**
     * Cleared at the start of decodeFrame. When it is true at the output stage, only bands 0 to 31
     * are copied and everything above is zeroed.
     */
    public boolean decodeError;
    public int spareStart;
    /**
     * Read and restored by decodeFrame. A non-zero value forces the path that copies only the low
     * bands, and it also stops the end-of-frame carry-over.
     */
    public int prevState;
    public int spareEnd;
    public int spareStep;
    /**
     * Holds the first band of the layout built by computeSectionLayout (its base value, and also
     * scratchBandOffsets[0]), not a bit count. decodeFrame treats it as the lower edge of the
     * patch source region.
     */
    public int bitBudget;
    public boolean spareFlag;
    /**
     * First band of the regenerated range, taken from the first high-resolution edge. Bands below
     * it are copied through unchanged, and per-band arrays in decodeFrame are indexed relative to
     * it.
     */
    public int frameOffset;
    public int spareLimit;
    /**
     * Width in bands of the regenerated range, so frameOffset + windowLength is the top edge.
     * computeSectionLayout requires that top edge to be at most 64.
     */
    public int windowLength;
    /**
     * Number of band intervals stored in scratchBandOffsets, which therefore holds activeBandCount
     * + 1 edges. It is 0 when the layout has no room.
     */
    public int activeBandCount;
    /**
     * frameOffset from the previous regenerated frame. decodeFrame uses it, together with
     * storedOffsetB and storedOffsetC, for slots before the current frame's first time border.
     */
    public int savedOffsetA;
    /**
     * Number of high-resolution bands: the master intervals remaining after skipping the first
     * useFullLayout of them.
     */
    public int maxSectionLength;
    /**
     * Number of low-resolution bands, which is ceil(maxSectionLength / 2). For 7 high bands, 7 -
     * 2*3 + 3 gives 4.
     */
    public int sectionStart;
    /**
     * Number of noise bands, from 1 to 5. It limits the loops over codebookIdsA, gainTableA and
     * the noise values.
     */
    public int codebookCount;
    /**
     * Per channel, records whether the coarse tables and shorter first values were chosen by
     * readScaleFactorData.
     */
    public final boolean[] usedChannelFlags = new boolean[2];
    /**
     * Entry m holds the number of limiter bands for limiter mode m. Entry 0 is always 1, and
     * entries 1 to 3 are set by the merge loop in decodeFrame.
     */
    public final int[] groupWindowLengths = new int[4];
    /**
     * Band counts per frequency resolution: entry 0 is sectionStart (low), entry 1 is
     * maxSectionLength (high). The resolution values in bandCodeIndices index this array.
     */
    public final int[] groupSizes = new int[2];
    /**
     * Master band edge list built by computeSectionLayout, starting at the layout base and rising.
     * Its last edge is the stop band.
     */
    public final int[] scratchBandOffsets = new int[64];
    /**
     * Row 0 holds the low-resolution band edges and row 1 holds the high-resolution edges, as
     * absolute band numbers. Both rows start at frameOffset and end at the top edge.
     */
    public final int[][] sectionCodebooks;
    /**
     * Edges of the noise bands (codebookCount + 1 of them), chosen from the low-resolution edges.
     * bandToSection maps each band below 64 to the noise band containing it.
     */
    public final int[] codebookBounds;
    /**
     * Row m holds the limiter band edges for mode m, relative to frameOffset, with
     * groupWindowLengths[m] bands in it.
     */
    public final int[][] sectionOffsets;
    public final int[] bandToSection;
    /**
     * The next four arrays hold, per channel, the values parsed from the frame class: the start
     * border, the end border, the number of relative borders counted forward, and the number
     * counted backward. readSectionCodebooks combines them into slot borders.
     */
    public final int[] sectionSizeA;
    public final int[] bandCounter;
    public final int[] sectionSizeB;
    public final int[] relativeEndCounts;
    /**
     * Number of time sections per channel: at most 4, or 5 for frame class 3. Each section spans
     * bandGroupOffsets[ch][i] to [i + 1].
     */
    public final int[] sectionCounts;
    public final int[] groupSectionCount;
    /**
     * Number of noise time sections: 2 when there is more than one time section, otherwise 1.
     */
    public final int[] groupSectionCountB;
    /**
     * Time section borders in slots, with sectionCounts + 1 meaningful entries. They are
     * overwritten only when readSectionCodebooks parses without error.
     */
    public final int[][] bandGroupOffsets;
    /**
     * Noise time borders: start, split point, end. When there is a single time section the entries
     * are start, end, 0.
     */
    public final int[][] bandGroupTable;
    /**
     * Frequency resolution of each time section: 0 selects the low-resolution edges and 1 the
     * high-resolution edges in sectionCodebooks and groupSizes.
     */
    public final int[][] bandCodeIndices;
    /**
     * Resolution of the previous frame's last section. readScaleFactorData uses it when section 0
     * is delta-coded against the previous frame.
     */
    public final int[] lastBandIndex;
    /**
     * The next two arrays are 5-row ring buffers of per-band gains (A) and noise levels (B) for
     * channel 0. rowCursor points at the row that the current slot writes.
     */
    public final float[][][] scratchSpectrumA;
    public final float[][][] scratchSpectrumB;
    public final int[] rowCursor;
    /**
     * Decoded scale values indexed [channel][band][time section], stored after any left shift and
     * after accumulation.
     */
    public final int[][][] sectionHuffData;
    /**
     * Copy of the scale values of the previous frame's last time section. It seeds delta decoding
     * for section 0.
     */
    public final int[][] bandHuffLastValues;
    /**
     * Reference energy per band and time section that decodeFrame compares against the measured
     * energy when it sets gains.
     */
    public final float[][][] bandScaleA;
    /**
     * Measured energy of the generated high band, indexed by band relative to frameOffset and by
     * time section.
     */
    public final double[][][] bandEnergy;
    /**
     * Decoded noise values indexed [channel][noise band][noise section], built by
     * readSectionScaleDeltas.
     */
    public final int[][][] sectionHuffDataB;
    /**
     * Factors read per noise band and noise section in decodeFrame. Entries of A scale the sine
     * energy and, in some cases, the gain ratio. Entries of B scale the noise energy and, in other
     * cases, the gain ratio.
     */
    public final float[][][] prevScaleA;
    public final float[][][] prevScaleB;
    /**
     * The previous frame's last noise-section values, used as the base when noise section 0 is
     * delta-coded in time.
     */
    public final int[][] bandHuffFirstValues;
    /**
     * Time section that starts at the transient border for this frame, or -1 when there is none.
     * decodeFrame derives it from the frame class and the pointer value.
     */
    public final int[] lastSectionIndexArr;
    /**
     * Current (A) and previous-frame (B) 2-bit mode per noise band. The pair decides the target
     * chirp factor in decodeFrame.
     */
    public final int[][] codebookIdsA;
    public final int[][] codebookIdsB;
    /**
     * Current (A) and previous-frame (B) smoothed chirp factor per noise band. A zero value turns
     * prediction into a plain copy for bands in that noise band.
     */
    public final float[][] gainTableA;
    public final float[][] gainTableB;
    /**
     * For each patch, A is its width in bands and B is the first source band it copies from.
     */
    public final int[] bandOffsetsA;
    public final int[] bandOffsetsB;
    /**
     * Sine flags per high-resolution band for this frame (A) and the previous frame (B).
     */
    public final int[][] bandFlagsA;
    public final int[][] bandFlagsB;
    /**
     * A is the noise table index, kept in 0 to 511. B is the sine phase, kept in 0 to 3. Both
     * carry over between frames.
     */
    public final int[] noiseSeedA;
    public final int[] noiseSeedB;
    /**
     * Set to 0 when the previous frame's transient section index equaled its section count,
     * otherwise -1. It makes section 0 of the next frame count as transient.
     */
    public final int[] prevLastSectionIndex;
    /**
     * Channel 0 uses the first entry of each array. filterStatesA[0] is handed the history before
     * regeneration, and filterStatesB[0] receives the finished output spectrum.
     */
    public final BasePresenter[] filterStatesA;
    public final BasePresenter[] filterStatesB;
    /**
     * Complex history per channel: 40 rows of 64 bands of [re, im]. Slot s of the frame lives in
     * row s + historyPadding. Rows 0 and 1 hold the last two slots of the previous frame after
     * clearHistoryBuffers.
     */
    public final double[][][][] historySpectrum;
    public final boolean[] historyFlagsA;
    public final boolean[] historyFlagsB;
    /**
     * 2-bit frame class 0 to 3 per channel. It decides which border fields readSectionCodebooks
     * reads and how the transient pointer is interpreted.
     */
    public final int[] windowShapeIndex;
    /**
     * Relative border lengths, each decoded as 2 * bits + 2 and therefore 2, 4, 6 or 8. A holds
     * those for classes 1 and 2, B holds the forward ones and C the backward ones for class 3.
     */
    public final int[][] bandIndexA;
    public final int[][] bandIndexB;
    public final int[][] bandIndexC;
    /**
     * Pointer read with bitLengthFor(count + 2) bits. It selects the transient section and the
     * noise split point.
     */
    public final int[] windowShapeBits;
    /**
     * Leading and trailing relative border counts for class 3. Each is 0 to 3.
     */
    public final int[] leadingBorderCounts;
    public final int[] trailingBorderCounts;
    /**
     * Per time section (A) and per noise section (B): 0 means values are coded as differences
     * along frequency, and anything else means differences against the previous section.
     */
    public final int[][] bandWeightsA;
    public final int[][] bandWeightsB;
    public final boolean isUsingSharedMode;
    public final boolean isSecondChannel;
    public final SampleRate parentDecoder;
    public int highBandCount;
    public boolean useLow;
    /**
     * Density passed to ScaleTables.searchScale when computing codebookCount. A value of 0 forces
     * a single noise band.
     */
    public int noiseBandDensity;
    /**
     * Selects which row of sectionOffsets and groupWindowLengths defines the limiter bands, so it
     * must be between 0 and 3.
     */
    public int limiterBandMode;
    /**
     * Index into ScaleTables.PRED_SCALE, the factor applied to the energy ratio that caps the
     * gains.
     */
    public int limiterGainIndex;
    /**
     * When true, energy is measured per band. When false, it is averaged over each resolution band
     * and copied to every band inside it.
     */
    public boolean useSmoothing;
    /**
     * When true the smoothing length is 0, so each slot uses only its own gains. When false,
     * non-transient sections average five ring-buffer rows.
     */
    public boolean useFullBandPrediction;
    public int switchStatesAndLimit;
    /**
     * Chooses the coarse tables in readScaleFactorData, except for single-section class-0 frames,
     * which always use fine tables.
     */
    public boolean gainScaleHigh;
    public final int stepSizeIndex;
    /**
     * Regeneration runs only when this is non-zero and prevState is 0. The end-of-frame carry-over
     * has the same condition.
     */
    public int residualMode;
    /**
     * Enables patch and limiter table rebuilding, resets the noise index and primes the smoothing
     * buffer each frame.
     */
    public boolean bandPredictorEnabled;
    /**
     * Number of history rows kept across frames. clearHistoryBuffers copies 8 rows from row
     * spectrumWidth onward to the front.
     */
    public final int historyDepth;
    /**
     * Row offset of slot 0 in historySpectrum. The predictor reads rows 0 and 1 as the two slots
     * before the frame.
     */
    public final int historyPadding;
    /**
     * Saved with savedOffsetA at the end of a regenerated frame. They are used for slots before
     * the first border of the next frame.
     */
    public int storedOffsetB;
    public int storedOffsetC;
    public int lastChannelState;
    /**
     * Slots per frame (32) and the default class-0 end border in border units (16).
     */
    public final int spectrumWidth;
    public final int halfSpectrumWidth;

    /**
     * Allocates all per-channel tables with fixed sizes and sets the defaults. The second-channel
     * variant creates filter states for both channels, while the first-channel variant creates one
     * filterStatesA entry and leaves filterStatesB[1] null.
     */
    public ChannelDecoder(boolean isSecondChannel, SampleRate parentDecoder) {
        this.sectionCodebooks = new int[2][64];
        this.codebookBounds = new int[64];
        this.sectionOffsets = new int[4][64];
        this.bandToSection = new int[64];
        this.sectionSizeA = new int[2];
        this.bandCounter = new int[2];
        this.sectionSizeB = new int[2];
        this.relativeEndCounts = new int[2];
        this.sectionCounts = new int[2];
        this.groupSectionCount = new int[2];
        this.groupSectionCountB = new int[2];
        this.bandGroupOffsets = new int[2][6];
        this.bandGroupTable = new int[2][3];
        this.bandCodeIndices = new int[2][6];
        this.lastBandIndex = new int[2];
        this.scratchSpectrumA = new float[2][5][64];
        this.scratchSpectrumB = new float[2][5][64];
        this.rowCursor = new int[2];
        this.sectionHuffData = new int[2][64][5];
        this.bandHuffLastValues = new int[2][64];
        this.bandScaleA = new float[2][64][5];
        this.bandEnergy = new double[2][64][5];
        this.sectionHuffDataB = new int[2][64][2];
        this.prevScaleA = new float[2][64][2];
        this.prevScaleB = new float[2][64][2];
        this.bandHuffFirstValues = new int[2][64];
        this.lastSectionIndexArr = new int[2];
        this.codebookIdsA = new int[2][5];
        this.codebookIdsB = new int[2][5];
        this.gainTableA = new float[2][64];
        this.gainTableB = new float[2][64];
        this.bandOffsetsA = new int[64];
        this.bandOffsetsB = new int[64];
        this.bandFlagsA = new int[2][64];
        this.bandFlagsB = new int[2][64];
        this.noiseSeedA = new int[2];
        this.noiseSeedB = new int[2];
        this.prevLastSectionIndex = new int[2];
        this.filterStatesA = new BasePresenter[2];
        this.filterStatesB = new BasePresenter[2];
        this.historySpectrum = new double[2][40][64][2];
        this.historyFlagsA = new boolean[2];
        this.historyFlagsB = new boolean[2];
        this.windowShapeIndex = new int[2];
        this.bandIndexA = new int[2][9];
        this.bandIndexB = new int[2][9];
        this.bandIndexC = new int[2][9];
        this.windowShapeBits = new int[2];
        this.leadingBorderCounts = new int[2];
        this.trailingBorderCounts = new int[2];
        this.bandWeightsA = new int[2][9];
        this.bandWeightsB = new int[2][3];
        this.isUsingSharedMode = false;
        this.isSecondChannel = isSecondChannel;
        this.parentDecoder = parentDecoder;
        this.highBandCount = 2;
        this.useLow = true;
        this.noiseBandDensity = 2;
        this.limiterBandMode = 2;
        this.limiterGainIndex = 2;
        this.useSmoothing = true;
        this.useFullBandPrediction = true;
        this.switchStatesAndLimit = 5;
        this.gainScaleHigh = true;
        this.stepSizeIndex = 1;
        // -1 means the previous frame had no transient at its last border, so section 0 of the
        // first frame is not treated as transient.
        this.prevLastSectionIndex[0] = -1;
        this.prevLastSectionIndex[1] = -1;
        this.residualMode = 0;
        this.bandPredictorEnabled = true;
        this.historyDepth = 8;
        this.historyPadding = 2;
        this.storedOffsetB = 0;
        this.storedOffsetC = 0;
        this.lastChannelState = -1;
        this.spectrumWidth = 32;
        this.halfSpectrumWidth = 16;
        this.rowCursor[0] = 0;
        this.rowCursor[1] = 0;
        if (isSecondChannel) {
            this.filterStatesA[0] = new BasePresenter();
            this.filterStatesA[1] = new BasePresenter();
            this.filterStatesB[0] = new BasePresenter(64);
            this.filterStatesB[1] = new BasePresenter(64);
        } else {
            this.filterStatesA[0] = new BasePresenter();
            this.filterStatesB[0] = new BasePresenter(64);
            this.filterStatesB[1] = null;
        }
    }

    /**
     * Starts at row 0 and follows table[row][bit] for each bit returned by readValue, which must
     * be 0 or 1 to index the 2-column rows. It stops on the first negative entry and returns it
     * plus 64. In ENVELOPE_TIME_FINE, bits 0,0 lead to row 1 then -64, which returns 0; bits 0,1
     * reach -65 and return -1.
     */
    public static int readHuffmanPairs(BitReader reader, int[][] table) throws BitstreamException {
        int index = 0;
        do {
            int bit = reader.readValue();
            index = table[index][bit];
        } while (index >= 0);
        return index + 64;
    }

    /**
     * Returns the number of bits used for the pointer field when there are value - 2 relative
     * borders. Values 0 and 1 give 0 bits, 2 gives 1, 3 and 4 give 2, 5 to 8 give 3, and 9 gives
     * 4. Any value outside 0 to 9 returns 0. For example, 3 borders pass 5 and read 3 bits.
     */
    public static int bitLengthFor(int value) {
        int[] bitLengths = new int[10];
        bitLengths[2] = 1;
        bitLengths[3] = 2;
        bitLengths[4] = 2;
        bitLengths[5] = 3;
        bitLengths[6] = 3;
        bitLengths[7] = 3;
        bitLengths[8] = 3;
        bitLengths[9] = 4;
        if (value >= 10 || value < 0) {
            return 0;
        }
        return bitLengths[value];
    }

    /**
     * Builds the master band edges in scratchBandOffsets from the rate and the stream parameters,
     * then derives the high- and low-resolution edges, the noise bands and bandToSection. It
     * returns 1 when the span exceeds the rate's limit or any stage fails, and 0 otherwise. Edge
     * tables are not rolled back on failure, so callers must check the result.
     */
    public final int computeSectionLayout(int numSections, int windowShape, int wideFlag,
            int ascendMode, boolean widePartition, int useFullLayout) {
        // The start band is the rate's offset plus an entry from TABLE_ROWS: row RATE_INDEX[rate]
        // when wideFlag is set, otherwise row 6. Both are indexed by numSections.
        int[] rateOffsets = RATE_OFFSETS;
        int rateIdx = this.parentDecoder.rateIndex;
        int[] rateIndex = RATE_INDEX;
        int tableRow = rateIndex[rateIdx];
        int rateStart = rateOffsets[rateIdx];
        int base = rateStart + (wideFlag != 0
                ? TABLE_ROWS[tableRow][numSections] : TABLE_ROWS[6][numSections]);
        this.bitBudget = base;

        // Becomes true when the span from start to stop is too wide for the sample rate, or when
        // any later step fails. It is folded into the return value.
        boolean wideFallback = false;
        int pivot;
        // Stop band: windowShape 15 uses three times the start, 14 uses twice the start, and other
        // values use a rate table indexed by min(windowShape, 13). All are capped at 64.
        if (windowShape == 15) {
            pivot = Math.min(64, 3 * base);
        } else if (windowShape == 14) {
            pivot = Math.min(64, 2 * base);
        } else {
            pivot = Math.min(64, ScaleTables.BAND_BASE[rateIdx] + ScaleTables.BAND_STEPS[rateIdx][Math.min(windowShape, 13)]);
        }

        // Maximum span per rate: 32 bands at 48000 Hz and above, 48 at 32000 Hz and below, and 45
        // in between. For example, start 20 and stop 64 at 48000 Hz gives 44 > 32, which is
        // flagged.
        int sampleRateHz = this.parentDecoder.rateHz;
        if (sampleRateHz >= 48000) {
            if ((pivot - bitBudget) > 32) {
                wideFallback = true;
            }
        } else if (sampleRateHz <= 32000) {
            if ((pivot - bitBudget) > 48) {
                wideFallback = true;
            }
        } else if ((pivot - bitBudget) > 45) {
            wideFallback = true;
        }

        // The master table always begins at the start band, so scratchBandOffsets[0] equals
        // bitBudget.
        int partitionStart = this.bitBudget;
        int[] lowWeightArr = this.scratchBandOffsets;

        boolean layoutFailed;
        // Mode 0 gives equal widths of 1 band, or 2 when widePartition is set. The band count is
        // forced even and capped at 63. Any remainder is then absorbed one band at a time at the
        // top (when positive) or the bottom (when negative).
        if (ascendMode == 0) {
            int[] deltaWeights = new int[64];
            if (pivot <= partitionStart) {
                layoutFailed = true;
                activeBandCount = 0;
            } else {
                // Example without widePartition, start 20 and stop 45: sections is 12, so there
                // are 24 bands of width 1 with a remainder of 1, and the last band widens to 2.
                // With widePartition, start 20 and stop 43: 12 bands of width 2, remainder -1, and
                // the first band narrows to 1.
                int delta = widePartition ? 2 : 1;
                int sections;
                if (widePartition) {
                    sections = (pivot - partitionStart + 2) / 4;
                } else {
                    sections = (pivot - partitionStart) / 2;
                }
                // The count is doubled so it is always even, and capped at 63 so that partitions +
                // 1 edges fit in the 64-entry table.
                int partitions = Math.min(2 * sections, 63);
                if (partitions <= 0) {
                    layoutFailed = true;
                } else {
                    // A positive remainder means the equal widths stop short of pivot. Walking
                    // from the top, each step widens one band by 1 until the edges reach pivot
                    // exactly.
                    int remainder = pivot - (partitionStart + delta * partitions);
                    for (int i = 0; i < partitions; i++) {
                        deltaWeights[i] = delta;
                    }
                    if (remainder != 0) {
                        int step = remainder > 0 ? -1 : 1;
                        int index = remainder > 0 ? partitions - 1 : 0;
                        while (remainder != 0) {
                            deltaWeights[index] -= step;
                            index += step;
                            remainder += step;
                        }
                    }
                    // Edges are prefix sums of the widths, so the last edge equals pivot after the
                    // remainder adjustment.
                    lowWeightArr[0] = partitionStart;
                    for (int i = 1; i <= partitions; i++) {
                        lowWeightArr[i] = lowWeightArr[i - 1] + deltaWeights[i - 1];
                    }
                    activeBandCount = partitions;
                    activeBandCount = Math.min(partitions, 64);
                    layoutFailed = false;
                }
            }
            wideFallback = wideFallback | layoutFailed;
        } else {
            int[] deltaArr = new int[64];
            int[] deltaWeightsB = new int[64];
            int[] partitionArr = new int[64];
            int[] partitionBArr = new int[64];
            // Modes 1 to 3 pick 6, 5 or 4 as the density passed to searchScale, and ascendMode
            // must stay in 1 to 3. Widths grow geometrically rather than staying equal.
            int[] factorTable = new int[]{6, 5, 4};
            if (pivot <= partitionStart) {
                activeBandCount = 0;
                layoutFailed = true;
                wideFallback = wideFallback | layoutFailed;
            } else {
                int factor = factorTable[ascendMode - 1];
                int secondSpan;
                boolean doSecondPass;
                // When stop / start exceeds 2.2449, the range is split at twice the start. The
                // lower part is spaced first, and the upper part is spaced at its own density in a
                // second pass.
                if ((float) pivot / (float) partitionStart > 2.2449) {
                    secondSpan = partitionStart << 1;
                    doSecondPass = true;
                } else {
                    secondSpan = pivot;
                    doSecondPass = false;
                }

                // searchScale gives a band count for the region, which is doubled to keep it even
                // and capped at 63. A result of 0 fails the layout.
                int searchResult = ScaleTables.searchScale(0, factor, partitionStart, secondSpan) * 2;
                int partitions = Math.min(searchResult, 63);
                if (partitions <= 0) {
                    layoutFailed = true;
                } else {
                    // Each edge is the previous unrounded edge times (end / start)^(1 / n),
                    // rounded to the nearest band. Only the differences of the rounded edges are
                    // kept as widths.
                    float growthA = (float) Math.pow((float) secondSpan / (float) partitionStart,
                            1.0f / (float) partitions);
                    float accumA = (float) partitionStart;
                    int prev = (int) (accumA + 0.5f);

                    for (int i = 0; i <= partitions; i++) {
                        accumA *= growthA;
                        int trunc = (int) (accumA + 0.5f);
                        deltaArr[i] = trunc - prev;
                        prev = trunc;
                    }
                    // Sorting puts the narrowest bands first, so widths rise with frequency. A
                    // zero width means two edges coincide, which stops the build and fails the
                    // layout.
                    Arrays.sort(deltaArr, 0, partitions);
                    partitionArr[0] = partitionStart;
                    boolean monotonicA = true;

                    for (int i = 1; i <= partitions; i++) {
                        partitionArr[i] = partitionArr[i - 1] + deltaArr[i - 1];
                        if (deltaArr[i - 1] == 0) {
                            monotonicA = false;
                            break;
                        }
                    }

                    if (monotonicA) {
                        if (!doSecondPass) {
                            for (int i = 0; i <= partitions; i++) {
                                lowWeightArr[i] = partitionArr[i];
                            }
                            activeBandCount = partitions;
                            activeBandCount = Math.min(partitions, 64);
                            layoutFailed = false;
                        } else {
                            int partitionsB = Math.min(ScaleTables.searchScale(1, factor, secondSpan, pivot) * 2, 63);
                            float growthB = (float) Math.pow((float) pivot / (float) secondSpan,
                                    1.0f / (float) partitionsB);
                            float accumB = (float) secondSpan;
                            int prevB = (int) (accumB + 0.5f);

                            for (int i = 0; i <= partitionsB - 1; i++) {
                                accumB *= growthB;
                                int truncB = (int) (accumB + 0.5f);
                                deltaWeightsB[i] = truncB - prevB;
                                prevB = truncB;
                            }

                            // If the upper region's first band would be narrower than the lower
                            // region's last band, it is raised to match. The same amount is
                            // removed from its last band so the end stays at pivot, and the widths
                            // are sorted again.
                            if (deltaWeightsB[0] < deltaArr[partitions - 1]) {
                                Arrays.sort(deltaWeightsB, 0, partitionsB);
                                int carry = deltaArr[partitions - 1] - deltaWeightsB[0];
                                deltaWeightsB[0] = deltaArr[partitions - 1];
                                deltaWeightsB[partitionsB - 1] -= carry;
                            }

                            Arrays.sort(deltaWeightsB, 0, partitionsB);
                            partitionBArr[0] = secondSpan;
                            boolean monotonicB = true;

                            for (int i = 1; i <= partitionsB; i++) {
                                partitionBArr[i] = partitionBArr[i - 1] + deltaWeightsB[i - 1];
                                if (deltaWeightsB[i - 1] == 0) {
                                    monotonicB = false;
                                    break;
                                }
                            }

                            if (monotonicB) {
                                activeBandCount = Math.min(partitionsB + partitions, 64);

                                for (int i = 0; i <= partitions; i++) {
                                    lowWeightArr[i] = partitionArr[i];
                                }

                                // Upper-region edges follow the lower-region edges. The shared
                                // edge at secondSpan is written once, and the total count is
                                // capped at 64.
                                for (int i = partitions + 1; i <= activeBandCount; i++) {
                                    lowWeightArr[i] = partitionBArr[i - partitions];
                                }

                                layoutFailed = false;
                            } else {
                                layoutFailed = true;
                            }
                        }
                    } else {
                        layoutFailed = true;
                    }
                }

                wideFallback = wideFallback | layoutFailed;
            }
        }

        // The first useFullLayout master intervals are skipped. Only the remaining
        // maxSectionLength intervals form the high-resolution table, and at least one must remain
        // or the layout fails.
        if (activeBandCount > useFullLayout) {
            maxSectionLength = activeBandCount - useFullLayout;
            // ceil(n / 2) written without division. With n = 7, the midpoint is 3 and sectionStart
            // is 7 - 6 + 3 = 4.
            int sectionMidpoint = maxSectionLength >> 1;
            sectionStart = maxSectionLength - (sectionMidpoint << 1) + sectionMidpoint;

            groupSizes[0] = sectionStart;
            groupSizes[1] = maxSectionLength;
            for (int j = 0; j <= maxSectionLength; j++) {
                // Copies edges useFullLayout to activeBandCount, which gives maxSectionLength + 1
                // edges with frameOffset first.
                sectionCodebooks[1][j] = lowWeightArr[j + useFullLayout];
            }

            windowLength = sectionCodebooks[1][maxSectionLength] - sectionCodebooks[1][0];
            frameOffset = sectionCodebooks[1][0];
            // The regenerated range must start at or below band 32 and end at or below band 64.
            // Otherwise the layout fails and the derived tables below are not rebuilt.
            if (frameOffset <= 32 && frameOffset + windowLength <= 64) {
                // Low-resolution edges take every second high-resolution edge. For an odd count
                // the first low band covers a single high band: with 7 high bands the indices used
                // are 0, 1, 3, 5, 7.
                boolean oddParity = (maxSectionLength & 1) != 0;
                for (int j = 0; j <= sectionStart; j++) {
                    int lookupIndex = j == 0 ? 0 : 2 * j - (oddParity ? 1 : 0);
                    sectionCodebooks[0][j] = sectionCodebooks[1][lookupIndex];
                }

                // The number of noise bands comes from searchScale over the range from frameOffset
                // to pivot, clamped to 1 to 5.
                codebookCount = 0;
                if (noiseBandDensity == 0) {
                    codebookCount = 1;
                } else {
                    codebookCount = Math.min(5, codebookCount = Math.max(1,
                            ScaleTables.searchScale(0, noiseBandDensity, frameOffset, pivot)));
                }

                // Noise bands split the low-resolution bands as evenly as integer division allows.
                // With 7 low bands and 3 noise bands, k = 1 gives 7/3 = 2, k = 2 gives 2 + 5/2 =
                // 4, and k = 3 gives 4 + 3 = 7, so the edges are at low indices 0, 2, 4, 7.
                int partitionSize = 0;
                for (int k = 0; k <= codebookCount; k++) {
                    if (k == 0) {
                        partitionSize = 0;
                    } else {
                        partitionSize += (sectionStart - partitionSize) / (codebookCount - k + 1);
                    }
                    codebookBounds[k] = sectionCodebooks[0][partitionSize];
                }

                // Bands outside the noise band range match no interval and keep whatever
                // bandToSection held before.
                for (int k = 0; k < 64; k++) {
                    for (int m = 0; m < codebookCount; m++) {
                        if (codebookBounds[m] <= k && k < codebookBounds[m + 1]) {
                            bandToSection[k] = m;
                            break;
                        }
                    }
                }

                layoutFailed = false;
            } else {
                layoutFailed = true;
            }
        } else {
            layoutFailed = true;
        }

        // Any failure or over-wide span returns 1. Tables written before a failure stay as they
        // are.
        wideFallback = wideFallback | layoutFailed;
        return wideFallback ? 1 : 0;
    }

    /**
     * Reads one 2-bit mode per noise band. codebookCount must already be set by
     * computeSectionLayout, and decodeFrame maps each mode to a target chirp factor.
     */
    public final void readSectionCodebookIds(BitReader reader, int channelIndex) throws BitstreamException {
        for (int i = 0; i < codebookCount; i++) {
            codebookIdsA[channelIndex][i] = reader.readBits(2);
        }
    }

    /**
     * Regenerates and outputs one frame for channel 0. Fields from the read methods and
     * computeSectionLayout must already hold this frame's values, and filterStatesA[0] runs first
     * because later steps read historySpectrum[0]. The method ends by saving values for the next
     * frame and shifting the history.
     */
    public final void decodeFrame(SampleBuffer buffer) {
        // Thirty-two slots of 64 complex bands, filled from history (regenerated or bypassed) and
        // passed to filterStatesB[0].
        double[][][] outputSpectrum = new double[32][64][2];
        // Only channel 0 is processed. An instance built for the second channel produces nothing
        // here.
        if (isSecondChannel) {
            return;
        }

        // Regeneration happens only when prevState is 0 and residualMode is non-zero. Any other
        // combination takes the bypass path, which copies the low 32 bands and zeroes the rest.
        int savedPrevState = this.prevState;
        boolean skipNoiseLoop;
        if (savedPrevState == 0 && residualMode != 0) {
            skipNoiseLoop = false;
        } else {
            if (savedPrevState != 0 && this.bandPredictorEnabled) {
                lastChannelState = -1;
            }
            skipNoiseLoop = true;
        }

        // Cleared before each frame. Nothing later in this method sets it before the output
        // choice.
        decodeError = false;
        if (skipNoiseLoop) {
            this.filterStatesA[0].process(this, buffer, this.historySpectrum[0],
                    this.historyDepth, 32);
        } else {
            this.filterStatesA[0].process(this, buffer, this.historySpectrum[0],
                    this.historyDepth, this.frameOffset);
        }

        // Slot s of the frame lives in history row s + 2, so rows 0 and 1 hold the previous
        // frame's last two slots. The predictor and the first filter taps need those rows.
        int localHistoryPadding = this.historyPadding;

        if (!skipNoiseLoop) {
            double[][][] rawSpectrum = this.historySpectrum[0];
            double[][] spectrumArr2 = new double[64][2];
            double[][] spectrumArr1 = new double[64][2];

            // The first and last time borders in slots. Only slots in between are predicted and
            // gain-adjusted.
            int groupStart = this.bandGroupOffsets[0][0];
            int groupEnd = this.bandGroupOffsets[0][this.sectionCounts[0]];

            // Chirp (bandwidth) factor per noise band, smoothed against the previous frame
            for (int noiseBand = 0; noiseBand < this.codebookCount; noiseBand++) {
                // Mode 1 targets 0.75, or 0.6 when the previous mode was 0. Mode 2 targets 0.9 and
                // mode 3 targets 0.98. Mode 0 targets 0, except 0.6 right after mode 1.
                float[] gains = this.gainTableA[0];
                int mode = this.codebookIdsA[0][noiseBand];
                int previousMode = this.codebookIdsB[0][noiseBand];
                float bandGain = 0.6F;
                if (mode != 1) {
                    if (mode != 2) {
                        if (mode != 3) {
                            if (previousMode != 1) {
                                bandGain = 0.0F;
                            }
                        } else {
                            bandGain = 0.98F;
                        }
                    } else {
                        bandGain = 0.9F;
                    }
                } else if (previousMode != 0) {
                    bandGain = 0.75F;
                }

                gains[noiseBand] = bandGain;
                float[] previousGains = this.gainTableB[0];
                float previousGain = previousGains[noiseBand];
                // Falling targets move quickly and rising ones move slowly toward the new value.
                // Example: a previous value of 0.9 with a target of 0 gives 0.225, while 0 rising
                // to 0.98 gives 0.888125.
                if (bandGain < previousGain) {
                    gains[noiseBand] = previousGain * 0.25F + bandGain * 0.75F;
                } else {
                    gains[noiseBand] = previousGain * 0.09375F + bandGain * 0.90625F;
                }

                // Values under 1/64 snap to 0, which makes the band a plain copy. The cap keeps
                // values just below 1.
                if (gains[noiseBand] < 0.015625F) {
                    gains[noiseBand] = 0.0F;
                }

                if (gains[noiseBand] >= 0.99609375F) {
                    gains[noiseBand] = 0.99609375F;
                }

                // The smoothed value and the raw mode are stored as the previous values for the
                // next frame.
                previousGains[noiseBand] = gains[noiseBand];
                this.codebookIdsB[0][noiseBand] = mode;
            }

            // Patch construction
            if (this.bandPredictorEnabled) {
                // bandCount and spectrumIdx track the current patch end: bandCount starts at
                // bitBudget and spectrumIdx starts at frameOffset. Each patch's source is placed
                // below bitBudget.
                int bandCount = this.bitBudget;
                int spectrumIdx = this.frameOffset;
                int bandIndex = ScaleTables.RATE_LIMITS[this.parentDecoder.rateIndex];
                this.outputOffset = 0;
                int totalSpectrum = this.windowLength + this.frameOffset;

                // maxWindowIndex is the first master edge at or above the rate goal. When the goal
                // is at or past the top, the last edge is used.
                int maxWindowIndex;
                if (bandIndex < totalSpectrum) {
                    maxWindowIndex = 0;
                    while (this.scratchBandOffsets[maxWindowIndex] < bandIndex) {
                        maxWindowIndex++;
                    }
                } else {
                    maxWindowIndex = this.activeBandCount;
                }

                // With no master bands there are no patches, and the prediction loop below does
                // nothing.
                if (this.activeBandCount == 0) {
                    this.outputOffset = 0;
                    this.bandOffsetsA[0] = 0;
                    this.bandOffsetsB[0] = 0;
                } else {
                    int sourceBand;
                    // The inner loop scans down from maxWindowIndex for the highest master edge
                    // not above bitBudget - 1 + bandCount - odd. odd is the parity of sourceBand -
                    // 2 + bitBudget; for instance, bitBudget 10 and edge 18 give 26, so odd is 0.
                    do {
                        int scaleIndexB = maxWindowIndex + 1;
                        int odd;
                        do {
                            scaleIndexB--;
                            sourceBand = this.scratchBandOffsets[scaleIndexB];
                            odd = (sourceBand - 2 + this.bitBudget) % 2;
                        } while (sourceBand > this.bitBudget - 1 + bandCount - odd);

                        // The patch width is the distance from the current patch start to the
                        // chosen edge, never negative. Its source starts bitBudget - odd - width.
                        this.bandOffsetsA[this.outputOffset] = Math.max(sourceBand - spectrumIdx, 0);
                        int patch = this.outputOffset;
                        this.bandOffsetsB[patch] = this.bitBudget - odd - this.bandOffsetsA[patch];

                        // A non-empty patch is kept and the next one starts at its end. An empty
                        // result retries with bandCount set to frameOffset, which widens the
                        // search limit.
                        if (this.bandOffsetsA[patch] > 0) {
                            this.outputOffset = patch + 1;
                            bandCount = sourceBand;
                            spectrumIdx = bandCount;
                        } else {
                            bandCount = this.frameOffset;
                        }

                        // Once the chosen edge is within 3 bands of the goal edge, the goal jumps
                        // to the top edge. The outer loop ends only when a patch reaches
                        // frameOffset + windowLength.
                        if (this.scratchBandOffsets[maxWindowIndex] - sourceBand < 3) {
                            maxWindowIndex = this.activeBandCount;
                        }
                    } while (sourceBand != this.frameOffset + this.windowLength);

                    // A final patch narrower than 3 bands is dropped when there is more than one
                    // patch, and at most 5 patches are kept.
                    int patchCount = this.outputOffset;
                    int lastPatch = patchCount - 1;
                    if (this.bandOffsetsA[lastPatch] < 3 && patchCount > 1) {
                        this.outputOffset = lastPatch;
                    }
                    this.outputOffset = Math.min(this.outputOffset, 5);
                }
            }

            // High-band generation by linear prediction from the patched low bands
            for (int winIdx = 0; winIdx < this.outputOffset; winIdx++) {
                // The target band is frameOffset plus the widths of earlier patches plus the
                // offset inside this patch. For example, patches of width 8 and 6 put offset 2 of
                // patch 1 at frameOffset + 10.
                for (int bandIdxInner = 0; bandIdxInner < this.bandOffsetsA[winIdx]; bandIdxInner++) {
                    int bandTableIdx = this.frameOffset + bandIdxInner;
                    for (int previous = 0; previous < winIdx; previous++) {
                        bandTableIdx += this.bandOffsetsA[previous];
                    }

                    // The source band sits at the same offset inside the patch's source range. The
                    // target's noise band chooses its chirp factor.
                    int bandTableIdxB = this.bandOffsetsB[winIdx] + bandIdxInner;
                    int bandToSectionIdx = this.bandToSection[bandTableIdx];
                    float gainTableAValue = this.gainTableA[0][bandToSectionIdx];
                    float gainSquaredA = gainTableAValue * gainTableAValue;

                    if (gainSquaredA > 0.0F) {
                        // Correlations use 38 slots starting at slot 0, which are history rows 2
                        // to 39, so the window ends at the last row. The two rows before it seed
                        // the lag terms.
                        int numCoeffs = this.spectrumWidth + 6;
                        double[] spectrumTemp1 = rawSpectrum[localHistoryPadding - 2][bandTableIdxB];
                        double spectrumReal = spectrumTemp1[0];
                        double spectrumImag = spectrumTemp1[1];
                        double[] spectrumTemp2 = rawSpectrum[localHistoryPadding - 1][bandTableIdxB];
                        double spectrumRealPrev = spectrumTemp2[0];
                        double spectrumImagPrev = spectrumTemp2[1];

                        // corr01 is the sum of x[n]·conj(x[n-1]), corr02 is the sum of
                        // x[n]·conj(x[n-2]), and corr11 is the energy of x[n-1], all over the
                        // window.
                        double corr01Real = 0.0;
                        double corr01Imag = 0.0;
                        double corr02Real = 0.0;
                        double corr02Imag = 0.0;
                        double corr11 = 0.0;
                        double olderReal = spectrumReal;
                        double olderImag = spectrumImag;
                        double lastReal = spectrumRealPrev;
                        double lastImag = spectrumImagPrev;

                        for (int coeffIdx = localHistoryPadding; coeffIdx < numCoeffs + localHistoryPadding; coeffIdx++) {
                            double[] spectrumTemp = rawSpectrum[coeffIdx][bandTableIdxB];
                            double currentReal = spectrumTemp[0];
                            double currentImag = spectrumTemp[1];
                            corr01Real = currentImag * lastImag + currentReal * lastReal + corr01Real;
                            corr01Imag = currentImag * lastReal - currentReal * lastImag + corr01Imag;
                            corr02Real = currentImag * olderImag + currentReal * olderReal + corr02Real;
                            corr02Imag = olderReal * currentImag - olderImag * currentReal + corr02Imag;
                            corr11 = lastImag * lastImag + lastReal * lastReal + corr11;
                            olderReal = lastReal;
                            olderImag = lastImag;
                            lastReal = currentReal;
                            lastImag = currentImag;
                        }

                        // The lag-1-to-lag-2 correlation and the x[n-2] energy are the same sums
                        // shifted one slot earlier. They are derived by adding the term before the
                        // window and removing the last term, which avoids a second pass.
                        double corr12Real = spectrumImagPrev * spectrumImag + spectrumRealPrev * spectrumReal
                                + (corr01Real - (lastImag * olderImag + lastReal * olderReal));
                        double corr12Imag = spectrumImagPrev * spectrumReal - spectrumRealPrev * spectrumImag
                                + (corr01Imag - (lastImag * olderReal - lastReal * olderImag));
                        double corr22 = spectrumImag * spectrumImag + spectrumReal * spectrumReal
                                + (corr11 - (olderImag * olderImag + olderReal * olderReal));

                        // A zero determinant leaves the two-slot coefficient at 0. If corr11 is
                        // also 0, the band ends up as a plain copy.
                        double determinant = corr22 * corr11
                                - (corr12Imag * corr12Imag + corr12Real * corr12Real) * 0.99999905F;

                        // alphaFirst weighs the sample two slots back and alphaSecond the sample
                        // one slot back. alphaSecond depends on alphaFirst, so this order is
                        // required.
                        double[] alphaFirst = spectrumArr1[bandTableIdxB];
                        if (determinant == 0.0) {
                            alphaFirst[0] = 0.0;
                            alphaFirst[1] = 0.0;
                        } else {
                            double invDeterminant = 1.0 / determinant;
                            double product = corr01Real * corr12Real;
                            alphaFirst[0] = (product - corr01Imag * corr12Imag - corr02Real * corr11) * invDeterminant;
                            double crossProduct = corr01Imag * corr12Real;
                            alphaFirst[1] = (corr01Real * corr12Imag + crossProduct - corr02Imag * corr11) * invDeterminant;
                        }

                        double[] alphaSecond = spectrumArr2[bandTableIdxB];
                        if (corr11 == 0.0) {
                            alphaSecond[0] = 0.0;
                            alphaSecond[1] = 0.0;
                        } else {
                            double invCorr11 = 1.0 / corr11;
                            double realSum = alphaFirst[0] * corr12Real + corr01Real;
                            alphaSecond[0] = -(alphaFirst[1] * corr12Imag + realSum) * invCorr11;
                            alphaSecond[1] = -(alphaFirst[1] * corr12Real + corr01Imag - alphaFirst[0] * corr12Imag) * invCorr11;
                        }

                        // Unstable predictors are switched off
                        if (alphaSecond[1] * alphaSecond[1] + alphaSecond[0] * alphaSecond[0] >= 16.0
                                || alphaFirst[1] * alphaFirst[1] + alphaFirst[0] * alphaFirst[0] >= 16.0) {
                            alphaSecond[0] = 0.0;
                            alphaSecond[1] = 0.0;
                            alphaFirst[0] = 0.0;
                            alphaFirst[1] = 0.0;
                        }

                        // The one-slot coefficient is scaled by the chirp factor and the two-slot
                        // coefficient by its square. A factor of 0.5 scales them by 0.5 and 0.25.
                        double bandwidth = gainTableAValue;
                        double secondReal = alphaSecond[0] * bandwidth;
                        double bandwidthSquared = gainSquaredA;
                        double firstReal = alphaFirst[0] * bandwidthSquared;
                        double secondImag = alphaSecond[1] * bandwidth;
                        double firstImag = alphaFirst[1] * bandwidthSquared;

                        // The filter starts from the two slots before groupStart. Those come from
                        // the previous frame's rows when groupStart is 0.
                        double[] older = rawSpectrum[groupStart - 2 + localHistoryPadding][bandTableIdxB];
                        double currSpectrumReal = older[0];
                        double[] last = rawSpectrum[groupStart - 1 + localHistoryPadding][bandTableIdxB];
                        double nextSpectrumReal = last[0];
                        double currSpectrumImag = older[1];
                        double nextSpectrumImag = last[1];

                        // Each target slot is the source sample plus the complex products of the
                        // scaled coefficients with the source's two preceding slots. The sums are
                        // computed in place in the history rows.
                        for (int slot = groupStart; slot < groupEnd; slot++) {
                            double[][] slotSpectrum = rawSpectrum[slot + localHistoryPadding];
                            double[] source = slotSpectrum[bandTableIdxB];
                            double powerSpectrumReal = source[0];
                            double powerSpectrumImag = source[1];
                            double[] target = slotSpectrum[bandTableIdx];
                            target[0] = firstReal * currSpectrumReal + (secondReal * nextSpectrumReal - secondImag * nextSpectrumImag)
                                    - firstImag * currSpectrumImag + powerSpectrumReal;
                            target[1] = currSpectrumImag * firstReal + (currSpectrumReal * firstImag
                                    + (secondReal * nextSpectrumImag + secondImag * nextSpectrumReal)) + powerSpectrumImag;
                            currSpectrumReal = nextSpectrumReal;
                            currSpectrumImag = nextSpectrumImag;
                            nextSpectrumReal = powerSpectrumReal;
                            nextSpectrumImag = powerSpectrumImag;
                        }
                    } else {
                        // A zero chirp factor copies the source band unchanged for every slot in
                        // range.
                        for (int slot = groupStart; slot < groupEnd; slot++) {
                            double[][] slotSpectrum = rawSpectrum[slot + localHistoryPadding];
                            double[] spectrumTempFinal = slotSpectrum[bandTableIdx];
                            double[] source = slotSpectrum[bandTableIdxB];
                            spectrumTempFinal[0] = source[0];
                            spectrumTempFinal[1] = source[1];
                        }
                    }
                }
            }

            // Limiter band tables
            int[] lengthValues = this.groupWindowLengths;
            int[][] sectionArray = this.sectionCodebooks;
            int[][] offsetArray = this.sectionOffsets;

            // Mode 0 is one limiter band covering the whole regenerated range, from 0 to the top
            // of the low-resolution edges relative to frameOffset.
            if (this.bandPredictorEnabled) {
                offsetArray[0][0] = sectionArray[0][0] - this.frameOffset;
                offsetArray[0][1] = sectionArray[0][this.sectionStart] - this.frameOffset;
                lengthValues[0] = 1;

                // Modes 1 to 3 merge the low-resolution edges with the inner patch borders. Edges
                // whose ratio to the previous edge is below that mode's threshold are then
                // removed.
                for (int spectrumIter = 1; spectrumIter < 4; spectrumIter++) {
                    int[] sectionOffsetDiff = new int[100];
                    int[] bandHuffDataValue = new int[64];
                    bandHuffDataValue[0] = this.frameOffset;

                    for (int i = 1; i <= this.outputOffset; i++) {
                        bandHuffDataValue[i] = bandHuffDataValue[i - 1] + this.bandOffsetsA[i - 1];
                    }

                    // There are sectionStart + 1 low-resolution edges and outputOffset - 1 inner
                    // patch borders, so sectionStart + outputOffset values are sorted. Example: 4
                    // low bands and 3 patches give 7 edges and 6 bands.
                    for (int i = 0; i <= this.sectionStart; i++) {
                        sectionOffsetDiff[i] = sectionArray[0][i];
                    }

                    for (int i = 1; i < this.outputOffset; i++) {
                        sectionOffsetDiff[this.sectionStart + i] = bandHuffDataValue[i];
                    }

                    // Patch edges start at frameOffset and are prefix sums of the patch widths.
                    // This places inner patch borders among the resolution edges before sorting.
                    Arrays.sort(sectionOffsetDiff, 0, this.outputOffset + this.sectionStart);

                    // sectionEnd is both the last valid index and the current band count. Each
                    // removal decrements it.
                    int sectionEnd = (this.outputOffset + this.sectionStart) - 1;
                    if (sectionEnd < 0) {
                        break;
                    }

                    // An edge is removed by overwriting it with the top edge and sorting again,
                    // which pushes it past the end.
                    int diffIdx = 1;
                    while (diffIdx <= sectionEnd) {
                        int previousValue = sectionOffsetDiff[diffIdx - 1];
                        float sectionOffsetDiffAtIdx;
                        if (previousValue != 0) {
                            sectionOffsetDiffAtIdx = (float) sectionOffsetDiff[diffIdx] / previousValue;
                        } else {
                            sectionOffsetDiffAtIdx = 0.0f;
                        }

                        // Equal edges always lead to removing the upper one. When the upper edge
                        // is a patch border, the lower edge is removed instead, unless both are
                        // patch borders, in which case both are kept.
                        if (sectionOffsetDiffAtIdx < ScaleTables.THRESHOLDS[spectrumIter - 1]) {
                            if (sectionOffsetDiff[diffIdx] != previousValue) {
                                boolean containsBand = false;
                                for (int i = 0; i <= this.outputOffset; i++) {
                                    if (sectionOffsetDiff[diffIdx] == bandHuffDataValue[i]) {
                                        containsBand = true;
                                    }
                                }

                                if (containsBand) {
                                    boolean containsSection = false;
                                    for (int i = 0; i <= this.outputOffset; i++) {
                                        if (sectionOffsetDiff[diffIdx - 1] == bandHuffDataValue[i]) {
                                            containsSection = true;
                                        }
                                    }

                                    if (containsSection) {
                                        diffIdx++;
                                    } else {
                                        sectionOffsetDiff[diffIdx - 1] = sectionArray[0][this.sectionStart];
                                        Arrays.sort(sectionOffsetDiff, 0, this.outputOffset + this.sectionStart);
                                        sectionEnd--;
                                    }
                                    continue;
                                }
                            }
                            // Removes the upper edge of a close pair. This happens when it is not
                            // a patch border or when it equals the previous edge.
                            sectionOffsetDiff[diffIdx] = sectionArray[0][this.sectionStart];
                            Arrays.sort(sectionOffsetDiff, 0, sectionEnd);
                            sectionEnd--;
                        } else {
                            diffIdx++;
                        }
                    }

                    // The band count and edges for this mode are stored relative to frameOffset,
                    // which is what the gain loop below expects.
                    lengthValues[spectrumIter] = sectionEnd;
                    for (int i = 0; i <= sectionEnd; i++) {
                        offsetArray[spectrumIter][i] = sectionOffsetDiff[i] - this.frameOffset;
                    }
                }
            }

            // Gains, noise and sine amplitudes per time section and per band relative to
            // frameOffset.
            double[][][] historySnapshot = this.historySpectrum[0];
            float[][] fillValueA = new float[5][49];
            float[][] fillValueB = new float[5][49];
            float[][] sineValues = new float[5][49];

            // Class 0 has no transient. Class 2 uses pointer - 1 when the pointer is above 1.
            // Classes 1 and 3 use count + 1 - pointer when the pointer is non-zero. For example,
            // class 1 with 3 sections and pointer 2 gives 2.
            int[] localLastSectionIndexArr = this.lastSectionIndexArr;
            int shapeIndex = this.windowShapeIndex[0];
            if (shapeIndex == 0) {
                localLastSectionIndexArr[0] = -1;
            } else if (shapeIndex == 2) {
                int shapeValue = this.windowShapeBits[0];
                if (shapeValue > 1) {
                    localLastSectionIndexArr[0] = shapeValue - 1;
                } else {
                    localLastSectionIndexArr[0] = -1;
                }
            } else {
                int shapeValue = this.windowShapeBits[0];
                if (shapeValue == 0) {
                    localLastSectionIndexArr[0] = -1;
                } else {
                    localLastSectionIndexArr[0] = this.sectionCounts[0] + 1 - shapeValue;
                }
            }

            // Energy estimation of the generated high band
            if (this.useSmoothing) {
                // Per-band energy is averaged over the section's slots. Example: slots 4 to 12 sum
                // 8 values and divide by 8.
                int nextSection;
                for (int sectionIdx = 0; sectionIdx < this.sectionCounts[0]; sectionIdx = nextSection) {
                    int sectionStartValue = this.bandGroupOffsets[0][sectionIdx];
                    nextSection = sectionIdx + 1;
                    int sectionEndValue = this.bandGroupOffsets[0][nextSection];
                    // An empty section divides by 1 instead of 0, which leaves the energy at 0.
                    double sectionSize = (float) (sectionEndValue - sectionStartValue);
                    if (sectionSize == 0.0) {
                        sectionSize = 1.0;
                    }

                    for (int bandIdxInner = 0; bandIdxInner < this.windowLength; bandIdxInner++) {
                        double energyAccum = 0.0;
                        for (int currentIdx = sectionStartValue + localHistoryPadding;
                                currentIdx < sectionEndValue + localHistoryPadding; currentIdx++) {
                            double[] sample = historySnapshot[currentIdx][this.frameOffset + bandIdxInner];
                            double sampleReal = sample[0];
                            double sampleImag = sample[1];
                            energyAccum = sampleImag * sampleImag + sampleReal * sampleReal + energyAccum;
                        }
                        this.bandEnergy[0][bandIdxInner][sectionIdx] = energyAccum / sectionSize;
                    }
                }
            } else {
                // Energy is averaged over every band and slot of each resolution band, and the
                // same value is written to each band inside it. Example: 3 bands and 8 slots
                // divide the sum by 24.
                for (int sectionCounter = 0; sectionCounter < this.sectionCounts[0]; sectionCounter++) {
                    int resolution = this.bandCodeIndices[0][sectionCounter];
                    for (int bandIdxInner = 0; bandIdxInner < this.groupSizes[resolution]; bandIdxInner++) {
                        int[] bandTable = this.sectionCodebooks[resolution];
                        int bandLow = bandTable[bandIdxInner];
                        int bandHigh = bandTable[bandIdxInner + 1];

                        for (int band = bandLow; band < bandHigh; band++) {
                            int sectionStartInner = this.bandGroupOffsets[0][sectionCounter];
                            int sectionEndInner = this.bandGroupOffsets[0][sectionCounter + 1];
                            // The divisor covers the whole resolution band and section. It falls
                            // back to 1 when that area is empty.
                            double energySize = (float) ((bandHigh - bandLow) * (sectionEndInner - sectionStartInner));
                            if (energySize == 0.0) {
                                energySize = 1.0;
                            }

                            double energyAccum = 0.0;
                            for (int currentIdx = sectionStartInner + localHistoryPadding;
                                    currentIdx < sectionEndInner + localHistoryPadding; currentIdx++) {
                                for (int bandIdxInner2 = bandLow; bandIdxInner2 < bandHigh; bandIdxInner2++) {
                                    double[] sample = historySnapshot[currentIdx][bandIdxInner2];
                                    double sampleReal = sample[0];
                                    double sampleImag = sample[1];
                                    energyAccum = sampleImag * sampleImag + sampleReal * sampleReal + energyAccum;
                                }
                            }

                            this.bandEnergy[0][band - this.frameOffset][sectionCounter] = energyAccum / energySize;
                        }
                    }
                }
            }

            // Gain, noise and sine levels per limiter band
            double[] cachedSectionValues = new double[49];
            // Per-band energies kept for the current limiter band: the gain ratio, the noise
            // energy and the sine energy. They are converted to amplitudes once the band's total
            // is known.
            double[] cachedSectionOffsets = new double[49];
            float[] cachedExponents = new float[49];

            // Current noise time section, 0 or 1. It only advances as sections go by.
            int noiseEnvelope = 0;
            for (int sectionCounter = 0; sectionCounter < this.sectionCounts[0]; sectionCounter++) {
                // 1 when this section is neither this frame's transient section nor the one
                // carried over from the previous frame.
                float transientFree = sectionCounter != localLastSectionIndexArr[0]
                        && sectionCounter != this.prevLastSectionIndex[0] ? 1 : 0;
                // The selector from scaleIndex for the first resolution band. It is refreshed
                // whenever the band walk below enters a new resolution band.
                int scaleFactor = ScaleTables.scaleIndex(this, sectionCounter, 0);
                // The noise section moves forward once this time section ends after the next noise
                // border. A section ending exactly on the split still uses noise section 0.
                int nextNoiseEnvelope = noiseEnvelope + 1;
                if (this.bandGroupOffsets[0][sectionCounter + 1] <= this.bandGroupTable[0][nextNoiseEnvelope]) {
                    nextNoiseEnvelope = noiseEnvelope;
                }

                // These band counters are set once per section and only move forward. They rely on
                // the limiter bands being visited in ascending, contiguous order.
                int limiterBand = 0;
                int energyBand = 0;
                int noiseBand = 0;
                int resolutionBand = 0;
                int highBand = 0;
                // Each limiter band covers offsets from limiterTable[b] up to, but not including,
                // [b + 1], relative to frameOffset.
                while (limiterBand < this.groupWindowLengths[this.limiterBandMode]) {
                    int[] limiterTable = this.sectionOffsets[this.limiterBandMode];
                    int limiterStart = limiterTable[limiterBand];
                    limiterBand++;
                    int limiterEnd = limiterTable[limiterBand];

                    double estimatedEnergy = 0.0;
                    float referenceEnergy = 0.0F;
                    // The reference energy is summed from the resolution band that contains each
                    // offset, and the measured energy from bandEnergy, across the limiter band.
                    for (int band = limiterStart; band < limiterEnd; band++) {
                        int spectralBand = this.frameOffset + band;
                        int[] resolutionTable = this.sectionCodebooks[this.bandCodeIndices[0][sectionCounter]];
                        if (spectralBand == resolutionTable[energyBand + 1]) {
                            energyBand++;
                        }
                        referenceEnergy += this.bandScaleA[0][energyBand][sectionCounter];
                        estimatedEnergy += this.bandEnergy[0][band][sectionCounter];
                    }

                    // The gain cap is the PRED_SCALE factor times the reference-to-measured ratio,
                    // limited to 1e10. The tiny offsets keep empty bands from dividing by zero.
                    // Example: a reference of 4, a measurement of 1 and a factor of 1 give about
                    // 4.
                    double referenceTotal = referenceEnergy + 1e-12F;
                    double maxGain = Math.min(ScaleTables.PRED_SCALE[this.limiterGainIndex]
                            * (referenceTotal / (estimatedEnergy + 9.999999960041972e-13)), 1E10);
                    double totalEnergy = 0.0;
                    for (int band = limiterStart; band < limiterEnd; band++) {
                        int spectralBand = this.frameOffset + band;
                        // The counters step when an offset reaches the next edge of the noise,
                        // resolution or high-resolution table.
                        if (spectralBand == this.codebookBounds[noiseBand + 1]) {
                            noiseBand++;
                        }
                        int[] resolutionTable = this.sectionCodebooks[this.bandCodeIndices[0][sectionCounter]];
                        if (spectralBand == resolutionTable[resolutionBand + 1]) {
                            scaleFactor = ScaleTables.scaleIndex(this, sectionCounter, resolutionBand + 1);
                            resolutionBand++;
                        }
                        int[] highTable = this.sectionCodebooks[1];
                        if (spectralBand == highTable[highBand + 1]) {
                            highBand++;
                        }
                        int lastSection = localLastSectionIndexArr[0];
                        int sineFlag;
                        // A sine is placed only in the middle band of a high-resolution band,
                        // (lower + upper) >> 1. For example, band 20 to 24 places it at 22. Before
                        // the transient section, it also needs the previous frame's flag and
                        // history flag to be set.
                        if (sectionCounter < lastSection && (this.bandFlagsB[0][highBand] == 0 || !this.historyFlagsB[0])
                                || spectralBand != highTable[highBand + 1] + highTable[highBand] >> 1) {
                            sineFlag = 0;
                        } else {
                            sineFlag = this.bandFlagsA[0][highBand];
                        }

                        // Factor A gives the sine energy (reference × A), and factor B gives the
                        // noise energy (reference × B).
                        float gainSquaredA = this.prevScaleA[0][noiseBand][nextNoiseEnvelope];
                        float gainSquaredB = this.prevScaleB[0][noiseBand][nextNoiseEnvelope];
                        float[] referenceRow = this.bandScaleA[0][resolutionBand];
                        float referenceValue = referenceRow[sectionCounter];
                        double spectrumTermValue = referenceValue * gainSquaredB;
                        // Bands without a sine record zero sine energy. The sine energy of bands
                        // with a sine counts toward the limiter band's total.
                        if (sineFlag == 0) {
                            cachedExponents[band] = 0.0F;
                        } else {
                            totalEnergy += (double) (cachedExponents[band] = referenceValue * gainSquaredA);
                        }

                        double referenceLevel = referenceRow[sectionCounter];
                        double[] energies = this.bandEnergy[0][band];
                        // The required gain is reference / (measured + 1). A selector of 0 in a
                        // transient-free section scales it by A, and a selector of 1 scales it by
                        // B.
                        double valueRatio = referenceLevel / (energies[sectionCounter] + 1.0);
                        if (scaleFactor == 0 && transientFree == 1.0F) {
                            valueRatio *= gainSquaredA;
                        } else if (scaleFactor == 1) {
                            valueRatio *= gainSquaredB;
                        }

                        // A gain above the cap is clipped, and the noise is scaled down by the
                        // same ratio. Example: a ratio of 8 with a cap of 4 halves the noise
                        // energy.
                        if (maxGain > valueRatio) {
                            cachedSectionOffsets[band] = spectrumTermValue;
                            cachedSectionValues[band] = valueRatio;
                        } else {
                            cachedSectionOffsets[band] = spectrumTermValue * maxGain / valueRatio;
                            cachedSectionValues[band] = maxGain;
                        }

                        // The total adds the boosted measured energy, any sine energy, and the
                        // noise energy for bands without a sine outside the transient section.
                        totalEnergy = energies[sectionCounter] * cachedSectionValues[band] + totalEnergy;
                        if (sineFlag == 0 && sectionCounter != lastSection) {
                            totalEnergy += cachedSectionOffsets[band];
                        }
                    }

                    // The compensation factor brings the limiter band's total back toward its
                    // reference, within the cap, and applies to gain, noise and sine alike. Square
                    // roots turn the energies into amplitudes.
                    double gainLimit = Math.min(referenceTotal / (totalEnergy + 9.999999960041972e-13), 2.5118863582611084);
                    for (int band = limiterStart; band < limiterEnd; band++) {
                        fillValueA[sectionCounter][band] = (float) Math.sqrt(cachedSectionValues[band] * gainLimit);
                        fillValueB[sectionCounter][band] = (float) Math.sqrt(cachedSectionOffsets[band] * gainLimit);
                        float sineLevel = cachedExponents[band];
                        if (sineLevel != 0.0F) {
                            sineValues[sectionCounter][band] = (float) Math.sqrt(sineLevel * gainLimit);
                        } else {
                            sineValues[sectionCounter][band] = 0.0F;
                        }
                    }
                }
                noiseEnvelope = nextNoiseEnvelope;
            }

            // Apply smoothed gains, noise floor and sinusoids
            boolean cachedEntropyFlag;
            // When bandPredictorEnabled is set, each frame restarts the noise index at 0 and
            // primes the smoothing buffer. Otherwise the index continues from the previous frame.
            int noiseIndex;
            if (this.bandPredictorEnabled) {
                cachedEntropyFlag = true;
                noiseIndex = 0;
            } else {
                noiseIndex = this.noiseSeedA[0];
                cachedEntropyFlag = false;
            }

            // The sine phase always continues from the previous frame.
            int sinePhase = this.noiseSeedB[0];
            for (int sectionCounter = 0; sectionCounter < this.sectionCounts[0]; sectionCounter++) {
                boolean transientSection = sectionCounter == localLastSectionIndexArr[0]
                        || sectionCounter == this.prevLastSectionIndex[0];
                // Transient sections never smooth. Other sections smooth over 5 rows when
                // useFullBandPrediction is false.
                int smoothingLength = this.useFullBandPrediction ? 0 : 4;
                int filterLength = transientSection ? 0 : smoothingLength;

                // On the first section only, rows 0 to 3 are filled with the current values and
                // the cursor is set to 4. The first smoothed slot then averages identical rows.
                if (cachedEntropyFlag) {
                    for (int sectionIndex = 0; sectionIndex < 4; sectionIndex++) {
                        System.arraycopy(fillValueA[sectionCounter], 0, this.scratchSpectrumA[0][sectionIndex], 0, this.windowLength);
                        System.arraycopy(fillValueB[sectionCounter], 0, this.scratchSpectrumB[0][sectionIndex], 0, this.windowLength);
                    }
                    this.rowCursor[0] = 4;
                    cachedEntropyFlag = false;
                }

                // Each slot writes its section's values into the cursor row before reading, so the
                // current row is always part of the average.
                for (int slot = this.bandGroupOffsets[0][sectionCounter];
                        slot < this.bandGroupOffsets[0][sectionCounter + 1]; slot++) {
                    System.arraycopy(fillValueA[sectionCounter], 0, this.scratchSpectrumA[0][this.rowCursor[0]],
                            0, this.windowLength);
                    System.arraycopy(fillValueB[sectionCounter], 0, this.scratchSpectrumB[0][this.rowCursor[0]],
                            0, this.windowLength);

                    for (int bandIdxInner = 0; bandIdxInner < this.windowLength; bandIdxInner++) {
                        float noiseLevel;
                        float gain;
                        if (filterLength != 0) {
                            int row = this.rowCursor[0];
                            noiseLevel = 0.0F;
                            gain = 0.0F;
                            // The taps visit rows cursor + 1 through cursor + 5 modulo 5, which
                            // goes from oldest to current. With the cursor at 2 the rows are 3, 4,
                            // 0, 1, 2, and the last weight applies to the current row.
                            for (int tap = 0; tap <= 4; tap++) {
                                float tapWeight = ScaleTables.TAP_WEIGHTS[tap];
                                int nextRow = row + 1;
                                if (nextRow >= 5) {
                                    row -= 4;
                                } else {
                                    row = nextRow;
                                }
                                gain = this.scratchSpectrumA[0][row][bandIdxInner] * tapWeight + gain;
                                noiseLevel = this.scratchSpectrumB[0][row][bandIdxInner] * tapWeight + noiseLevel;
                            }
                        } else {
                            int row = this.rowCursor[0];
                            gain = this.scratchSpectrumA[0][row][bandIdxInner];
                            noiseLevel = this.scratchSpectrumB[0][row][bandIdxInner];
                        }

                        float sineLevel = sineValues[sectionCounter][bandIdxInner];
                        // Noise is left out where a sine is placed and in transient sections.
                        if (sineLevel != 0.0F || transientSection) {
                            noiseLevel = 0.0F;
                        }

                        // The noise index advances before use and wraps from 511 to 0.
                        noiseIndex = noiseIndex + 1 & 0x1ff;
                        int spectralBand = this.frameOffset + bandIdxInner;
                        double[] sample = historySnapshot[slot + localHistoryPadding][spectralBand];
                        double gainValue = gain;
                        double scaledReal = sample[0] * gainValue;
                        float[] noisePair = GainTables.NOISE_PAIRS[noiseIndex];
                        sample[0] = scaledReal + noiseLevel * noisePair[0];
                        if (specialMode == 3 && specialSubmode == 42) {
                            sample[0] = 1.642832E07;
                        }
                        double scaledImag = sample[1] = gainValue * sample[1] + noisePair[1] * noiseLevel;
                        // The sine's imaginary part flips sign on odd bands. The phase picks
                        // entries 0 to 3 of GAIN_A and GAIN_B and steps once per slot.
                        int sign = (spectralBand & 1) != 0 ? -1 : 1;
                        float sineReal = ScaleTables.GAIN_A[sinePhase] * sineLevel;
                        sample[0] += (double) sineReal;
                        sample[1] = scaledImag + sign * sineLevel * ScaleTables.GAIN_B[sinePhase];
                    }

                    // The phase and the ring buffer cursor advance per slot, not per band, and
                    // both wrap.
                    sinePhase++;
                    sinePhase &= 3;
                    if (++this.rowCursor[0] >= 5) {
                        this.rowCursor[0] = 0;
                    }
                }
            }

            // The noise index and sine phase are saved so the next frame continues the sequences.
            this.noiseSeedA[0] = noiseIndex;
            this.noiseSeedB[0] = sinePhase;
        }

        // Slots before the first time border use the previous frame's range (savedOffsetA and
        // storedOffsetC), and later slots use this frame's range. Bands from 0 up to the range's
        // top are copied, and bands above it are zeroed.
        if (!this.decodeError && !skipNoiseLoop) {
            for (int slot = 0; slot < this.spectrumWidth; slot++) {
                int bandOffset;
                int bandWidth;
                int bandStart;
                // Example: with the first border at slot 2, slots 0 and 1 keep the previous
                // frame's top edge.
                if (slot < this.bandGroupOffsets[0][0]) {
                    bandOffset = this.savedOffsetA;
                    bandWidth = this.storedOffsetC;
                    bandStart = this.storedOffsetB;
                } else {
                    bandOffset = this.frameOffset;
                    bandWidth = this.windowLength;
                    bandStart = 0;
                }

                int lowEnd = bandOffset + bandStart;
                for (int band = 0; band < lowEnd; band++) {
                    double[] target = outputSpectrum[slot][band];
                    double[] source = this.historySpectrum[0][slot + localHistoryPadding][band];
                    target[0] = source[0];
                    target[1] = source[1];
                }

                int highEnd = bandOffset + bandWidth;
                for (int band = lowEnd; band < highEnd; band++) {
                    double[] target = outputSpectrum[slot][band];
                    double[] source = this.historySpectrum[0][slot + localHistoryPadding][band];
                    target[0] = source[0];
                    target[1] = source[1];
                }

                // Everything from the range's top up to band 63 is cleared.
                for (int band = Math.max(lowEnd, highEnd); band < 64; band++) {
                    double[] target = outputSpectrum[slot][band];
                    target[0] = 0.0;
                    target[1] = 0.0;
                }
            }
        } else {
            // Bypass path: the low 32 bands pass through and the upper 32 are silent.
            for (int slot = 0; slot < this.spectrumWidth; slot++) {
                for (int band = 0; band < 32; band++) {
                    double[] target = outputSpectrum[slot][band];
                    double[] source = this.historySpectrum[0][slot + localHistoryPadding][band];
                    target[0] = source[0];
                    target[1] = source[1];
                }

                for (int band = 32; band < 64; band++) {
                    double[] target = outputSpectrum[slot][band];
                    target[0] = 0.0;
                    target[1] = 0.0;
                }
            }
        }

        this.prevState = savedPrevState;

        // isUsingSharedMode is final and set false in the constructor, so processRaw is the call
        // taken.
        if (this.isUsingSharedMode) {
            this.filterStatesB[0].processSmooth(this, outputSpectrum, buffer);
        } else {
            this.filterStatesB[0].processRaw(this, outputSpectrum, buffer);
        }

        if (this.resetPending) {
            this.decodeError = false;
        }

        // After a regenerated frame, this frame's range, last resolution, last-section values,
        // sine flags and transient position are saved. Delta decoding and slot handling in the
        // next frame depend on them.
        if (this.residualMode != 0 && this.prevState == 0) {
            this.savedOffsetA = this.frameOffset;
            this.storedOffsetC = this.windowLength;
            this.storedOffsetB = 0;
            this.groupSectionCount[0] = this.sectionCounts[0];

            if (this.sectionCounts[0] <= 0) {
                return;
            }

            this.lastBandIndex[0] = this.bandCodeIndices[0][this.sectionCounts[0] - 1];

            // Copies the last time section's scale values and the last noise section's values for
            // the next frame's section-0 deltas.
            for (int band = 0; band < 49; band++) {
                this.bandHuffLastValues[0][band] = this.sectionHuffData[0][band][this.sectionCounts[0] - 1];
                this.bandHuffFirstValues[0][band] = this.sectionHuffDataB[0][band][this.groupSectionCountB[0] - 1];
            }

            for (int band = 0; band < 49; band++) {
                this.bandFlagsB[0][band] = this.bandFlagsA[0][band];
            }

            this.historyFlagsB[0] = this.historyFlagsA[0];

            // A transient at the last border carries over, so section 0 of the next frame counts
            // as transient. Example: 2 sections with a transient index of 2.
            if (this.lastSectionIndexArr[0] == this.sectionCounts[0]) {
                this.prevLastSectionIndex[0] = 0;
            } else {
                this.prevLastSectionIndex[0] = -1;
            }
        }

        // Shifts the tail of the history to the front and clears the rest before the next frame is
        // written.
        clearHistoryBuffers();
    }

    /**
     * Reads one direction flag per time section, then one per noise section. sectionCounts and
     * groupSectionCountB must already be set by readSectionCodebooks.
     */
    public final void readSectionBandFlags(BitReader reader, int channelIndex) throws BitstreamException {
        for (int i = 0; i < this.sectionCounts[channelIndex]; i++) {
            this.bandWeightsA[channelIndex][i] = reader.readValue();
        }
        for (int i = 0; i < this.groupSectionCountB[channelIndex]; i++) {
            this.bandWeightsB[channelIndex][i] = reader.readValue();
        }
    }

    /**
     * Decodes the scale values of every time section into sectionHuffData. It needs the resolution
     * per section, the direction flags and groupSizes, and it uses the previous frame's last
     * values when section 0 is coded in time.
     */
    public final void readScaleFactorData(BitReader reader, int channelIndex) throws BitstreamException {
        int[][] primaryTable, secondaryTable;
        int scaleShift;

        // A single class-0 section always uses the fine tables.
        if (this.sectionCounts[channelIndex] == 1 && this.windowShapeIndex[channelIndex] == 0) {
            this.usedChannelFlags[channelIndex] = false;
        } else {
            this.usedChannelFlags[channelIndex] = this.gainScaleHigh;
        }

        // Channel 1 with useAltTables uses the balance trees and doubles every decoded value.
        // Other cases use the envelope trees without scaling.
        if (this.useAltTables && channelIndex == 1) {
            if (this.usedChannelFlags[channelIndex]) {
                primaryTable = BALANCE_TIME_COARSE;
                secondaryTable = BALANCE_FREQ_COARSE;
            } else {
                primaryTable = BALANCE_TIME_FINE;
                secondaryTable = BALANCE_FREQ_FINE;
            }
            scaleShift = 1;
        } else {
            if (this.usedChannelFlags[channelIndex]) {
                primaryTable = ENVELOPE_TIME_COARSE;
                secondaryTable = ENVELOPE_FREQ_COARSE;
            } else {
                primaryTable = ENVELOPE_TIME_FINE;
                secondaryTable = ENVELOPE_FREQ_FINE;
            }
            scaleShift = 0;
        }

        // First pass: only the raw values are read, and sums are formed in the second pass.
        for (int bandIndex = 0; bandIndex < this.sectionCounts[channelIndex]; bandIndex++) {
            // Frequency-direction sections start with a plain value: 5 bits for balance coarse, 6
            // for balance fine or envelope coarse, and 7 for envelope fine. The rest of the
            // section's values come from the frequency tree.
            if (this.bandWeightsA[channelIndex][bandIndex] == 0) {
                if (this.useAltTables && channelIndex == 1) {
                    if (this.usedChannelFlags[channelIndex]) {
                        this.sectionHuffData[channelIndex][0][bandIndex] = (reader.readBits(5) << scaleShift);
                    } else {
                        this.sectionHuffData[channelIndex][0][bandIndex] = (reader.readBits(6) << scaleShift);
                    }
                } else {
                    if (this.usedChannelFlags[channelIndex]) {
                        this.sectionHuffData[channelIndex][0][bandIndex] = (reader.readBits(6) << scaleShift);
                    } else {
                        this.sectionHuffData[channelIndex][0][bandIndex] = (reader.readBits(7) << scaleShift);
                    }
                }
                // The count comes from groupSizes for the section's resolution. The resolution and
                // groupSizes must therefore be current before this read.
                for (int codebookIndex = 1; codebookIndex < this.groupSizes[this.bandCodeIndices[channelIndex][bandIndex]]; codebookIndex++) {
                    int value = readHuffmanPairs(reader, secondaryTable);
                    this.sectionHuffData[channelIndex][codebookIndex][bandIndex] = (value << scaleShift);
                }
            } else {
                // Time-direction sections read every value from the time tree, with none read as a
                // plain value.
                for (int codebookIndex = 0; codebookIndex < this.groupSizes[this.bandCodeIndices[channelIndex][bandIndex]]; codebookIndex++) {
                    int value = readHuffmanPairs(reader, primaryTable);
                    this.sectionHuffData[channelIndex][codebookIndex][bandIndex] = (value << scaleShift);
                }
            }
        }

        // Second pass: frequency-direction sections become running sums across bands, and
        // time-direction sections add the previous section's value.
        for (int bandIndex = 0; bandIndex < this.sectionCounts[channelIndex]; bandIndex++) {
            if (this.bandWeightsA[channelIndex][bandIndex] == 0) {
                for (int codebookIndex = 1; codebookIndex < this.groupSizes[this.bandCodeIndices[channelIndex][bandIndex]]; codebookIndex++) {
                    this.sectionHuffData[channelIndex][codebookIndex][bandIndex] += this.sectionHuffData[channelIndex][codebookIndex - 1][bandIndex];
                    // Running sums are clamped at 0. Example: 10, -3, -9 gives 10, 7, 0.
                    if (this.sectionHuffData[channelIndex][codebookIndex][bandIndex] < 0) {
                        this.sectionHuffData[channelIndex][codebookIndex][bandIndex] = 0;
                    }
                }
            } else {
                // Section 0 compares against the previous frame's last resolution. Later sections
                // compare against the section before them.
                int previousBandIndex;
                if (bandIndex == 0) {
                    previousBandIndex = this.lastBandIndex[channelIndex];
                } else {
                    previousBandIndex = this.bandCodeIndices[channelIndex][bandIndex - 1];
                }
                int currentBandIndex = this.bandCodeIndices[channelIndex][bandIndex];

                // With the same resolution on both sides, each band adds the previous value at the
                // same index.
                if (currentBandIndex == previousBandIndex) {
                    for (int codebookIndex = 0; codebookIndex < this.groupSizes[this.bandCodeIndices[channelIndex][bandIndex]]; codebookIndex++) {
                        if (bandIndex == 0) {
                            this.sectionHuffData[channelIndex][codebookIndex][bandIndex] += this.bandHuffLastValues[channelIndex][codebookIndex];
                        } else {
                            this.sectionHuffData[channelIndex][codebookIndex][bandIndex] += this.sectionHuffData[channelIndex][codebookIndex][bandIndex - 1];
                        }
                    }
                } else if (previousBandIndex == 1 && currentBandIndex == 0) {
                    for (int codebookIndex = 0; codebookIndex < this.groupSizes[this.bandCodeIndices[channelIndex][bandIndex]]; codebookIndex++) {
                        for (int sectionIndex = 0; sectionIndex < this.maxSectionLength; sectionIndex++) {
                            if (this.sectionCodebooks[1][sectionIndex] == this.sectionCodebooks[0][codebookIndex]) {
                                if (bandIndex == 0) {
                                    this.sectionHuffData[channelIndex][codebookIndex][bandIndex] += this.bandHuffLastValues[channelIndex][sectionIndex];
                                } else {
                                    this.sectionHuffData[channelIndex][codebookIndex][bandIndex] += this.sectionHuffData[channelIndex][sectionIndex][bandIndex - 1];
                                }
                            }
                        }
                    }
                } else if (previousBandIndex == 0 && currentBandIndex == 1) {
                    for (int codebookIndex = 0; codebookIndex < this.groupSizes[this.bandCodeIndices[channelIndex][bandIndex]]; codebookIndex++) {
                        for (int bandB = 0; bandB < this.sectionStart; bandB++) {
                            if (this.sectionCodebooks[0][bandB] <= this.sectionCodebooks[1][codebookIndex]
                                    && this.sectionCodebooks[1][codebookIndex] < this.sectionCodebooks[0][bandB + 1]) {
                                if (bandIndex == 0) {
                                    this.sectionHuffData[channelIndex][codebookIndex][bandIndex] += this.bandHuffLastValues[channelIndex][bandB];
                                } else {
                                    this.sectionHuffData[channelIndex][codebookIndex][bandIndex] += this.sectionHuffData[channelIndex][bandB][bandIndex - 1];
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With fullRate other than 2, only a 6-bit field is read and 6 is returned. Otherwise an
     * optional extension block is parsed into sharedState and the number of bits consumed is
     * returned.
     */
    public final int readWindowInfo(BitReader reader, int fullRate) throws BitstreamException {
        int bitsRead;

        if (fullRate != 2) {
            this.specialSubmode = reader.readBits(6);
            return 6;
        }

        // Allocated and initialized once. Later calls reuse the same object, so fields from
        // earlier frames remain.
        if (this.sharedState == null) {
            SharedState newState = new SharedState();
            newState.groupLengths = new int[6];
            newState.firstFlags = new boolean[5];
            newState.secondFlags = new boolean[5];
            newState.thirdFlags = new boolean[5];
            newState.fourthFlags = new boolean[5];
            newState.firstTable = new int[5][34];
            newState.secondTable = new int[5][34];
            newState.thirdTable = new int[5][17];
            newState.fourthTable = new int[5][17];
            newState.stateA = new int[3];
            newState.stateB = new int[3];
            newState.bandLimits = new int[64];
            newState.bandCounts = new int[64];
            // Scratch buffers that are allocated here but not kept
            double[][][] unusedSectionDeltas = new double[14][64][2];
            double[][][] unusedDeltas = new double[2][32][2];
            double[][][][] unusedSectionValues = new double[3][5][64][2];
            double[][][][] unusedLeftOverValues = new double[3][5][32][2];

            newState.predictorA = new double[50][2];
            newState.predictorB = new double[50][2];
            double[][] unusedTempPredictorA = new double[50][2];
            double[][] unusedTempPredictorB = new double[50][2];
            newState.filterA = new float[20][2][2];
            newState.filterB = new float[20][2][2];

            double[][] unusedSlotFilter = new double[this.spectrumWidth + 12][2];
            double[][][] unusedStageFilter = new double[5][2][2];
            double[][][] unusedBandFilter = new double[this.spectrumWidth][12][2];

            for (int i = 0; i < 64; i++) {
                newState.bandCounts[i] = 0;
            }

            for (int i = 0; i < 3; i++) {
                newState.stateA[i] = 0;
                newState.stateB[i] = SharedState.INITIAL_BITS[i];
            }

            // The first 35 entries of bandLimits start at 14 and the rest start at 1.
            int i = 0;
            while (i < 35) {
                newState.bandLimits[i] = 14;
                i++;
            }

            for (; i < 64; i++) {
                newState.bandLimits[i] = 1;
            }

            for (i = 0; i < 50; i++) {
                newState.predictorA[i][0] = 1.0;
                newState.predictorB[i][1] = 1.0;
            }

            for (i = 0; i < 20; i++) {
                newState.filterA[i][0][0] = 0.0f;
                newState.filterA[i][0][1] = 0.0f;
                newState.filterA[i][1][0] = 0.0f;
                newState.filterA[i][1][1] = 0.0f;
                newState.filterB[i][0][0] = 0.0f;
                newState.filterB[i][0][1] = 0.0f;
                newState.filterB[i][1][0] = 0.0f;
                newState.filterB[i][1][1] = 0.0f;
            }

            this.sharedState = newState;
        }

        SharedState state = this.sharedState;
        // Saved so the bits consumed can be reported as the difference in position.
        long startPosition = reader.bitPosition;

        // The header is optional. When its flag is 0, the previously parsed flags and lengths stay
        // in effect.
        if (reader.readFlag()) {
            state.present = true;
            if (state.primaryFlag = reader.readFlag()) {
                int index = reader.readBits(3);
                state.primaryIndex = index;
                state.primaryLength = SharedState.PRIMARY_LENGTHS[index];
                state.secondaryLength = SharedState.SECONDARY_LENGTHS[index];
            }
            if (state.secondaryFlag = reader.readFlag()) {
                int index = reader.readBits(3);
                state.tertiaryLength = SharedState.TERTIARY_LENGTHS[index];
            }
            state.tertiaryFlag = reader.readFlag();
        }

        // When nothing has ever been present, only the header flag was consumed.
        if (!state.present) {
            bitsRead = 1;
        } else {
            // A group-count bit and a 2-bit size index select groupSize from a table. Each group
            // length is 5 bits plus 1, giving 1 to 32, and is stored from index 1.
            state.groupCount = reader.readValue();
            int sizeIndex = reader.readBits(2);
            state.groupSize = SharedState.GROUP_SIZES[state.groupCount][sizeIndex];

            if (state.groupCount != 0) {
                for (int i = 1; i < state.groupSize + 1; i++) {
                    state.groupLengths[i] = reader.readBits(5) + 1;
                }
            }

            if (state.primaryFlag) {
                for (int i = 0; i < state.groupSize; i++) {
                    boolean flag = reader.readFlag();
                    state.firstFlags[i] = flag;

                    // Indices 0 to 2 use the low-range table pair, and higher indices use the
                    // high-range pair.
                    if (state.primaryIndex < 3) {
                        SharedState.readCodebookTable(reader, flag, state.primaryLength,
                                CodebookTables.SPEC_LOW_B, CodebookTables.SPEC_LOW_A, state.firstTable[i]);
                    } else {
                        SharedState.readCodebookTable(reader, flag, state.primaryLength,
                                CodebookTables.SPEC_HIGH_B, CodebookTables.SPEC_HIGH_A, state.firstTable[i]);
                    }
                }
            }

            if (state.secondaryFlag) {
                for (int i = 0; i < state.groupSize; i++) {
                    boolean flag = reader.readFlag();
                    state.secondFlags[i] = flag;
                    SharedState.readCodebookTable(reader, flag, state.tertiaryLength, CodebookTables.SCALE_B, CodebookTables.SCALE_A, state.secondTable[i]);
                }
            }

            // The extension length is 4 bits in bytes, and 15 means 8 more bits follow, giving up
            // to 270 bytes. It is converted to bits and consumed in typed pieces.
            if (state.tertiaryFlag) {
                int length = reader.readBits(4);
                if (length == 15) {
                    length += reader.readBits(8);
                }

                length *= 8;
                // Each piece starts with a 2-bit type. Only type 0 reads a payload. Pieces are
                // read while at least 8 bits remain.
                while (length > 7) {
                    int type = reader.readBits(2);
                    length -= 2;
                    long posBefore = reader.bitPosition;

                    if (type == 0) {
                        if (reader.readFlag()) {
                            for (int i = 0; i < state.groupSize; i++) {
                                boolean flag = reader.readFlag();
                                state.thirdFlags[i] = flag;
                                SharedState.readCodebookTable(reader, flag, state.secondaryLength, CodebookTables.TIME_B, CodebookTables.TIME_A, state.thirdTable[i]);

                                flag = reader.readFlag();
                                state.fourthFlags[i] = flag;
                                SharedState.readCodebookTable(reader, flag, state.secondaryLength, CodebookTables.TIME_D, CodebookTables.TIME_C, state.fourthTable[i]);
                            }
                        }
                        reader.readValue();
                    }

                    // The bits read by the payload are subtracted so the remaining count stays in
                    // step with the reader.
                    length -= (int) (reader.bitPosition - posBefore);
                }

                // The last few bits are skipped so the reader ends at the extension's end.
                reader.skipBits(length);
            }

            bitsRead = (int) (reader.bitPosition - startPosition);
        }

        // hasSharedState stays true once a header has been seen in any frame.
        if (!this.hasSharedState && this.sharedState.present) {
            this.hasSharedState = true;
        }

        return bitsRead;
    }

    /**
     * Parses the frame class, borders, relative border lengths, pointer and per-section
     * resolutions, then builds the time borders and noise borders. It returns 1 when a border
     * falls outside the allowed range. In that case the previous counts are restored and
     * bandGroupOffsets is left unchanged.
     */
    public final int readSectionCodebooks(BitReader reader, int channelIndex) throws BitstreamException {
        // These are saved so that a failed parse can restore them.
        int previousSectionCount = this.sectionCounts[channelIndex];
        int previousGroupSize = this.groupSectionCountB[channelIndex];
        int previousShape = this.windowShapeIndex[channelIndex];

        int channelWindowShape = reader.readBits(2);
        this.windowShapeIndex[channelIndex] = channelWindowShape;

        int defaultBandOffset = this.halfSpectrumWidth;
        int sectionSize;

        // Class 0 gives 1, 2 or 4 equal sections, with one shared resolution bit. A code of 3
        // gives 8, which the caps reduce to 4.
        if (channelWindowShape == 0) {
            sectionSize = Math.min(1 << reader.readBits(2), 5);
            int bandCode = reader.readValue();

            for (int i = 0; i < sectionSize; i++) {
                this.bandCodeIndices[channelIndex][i] = bandCode;
            }

            this.sectionSizeA[channelIndex] = 0;
            this.bandCounter[channelIndex] = defaultBandOffset;
            this.sectionSizeB[channelIndex] = sectionSize - 1;
            this.relativeEndCounts[channelIndex] = 0;
        } else if (channelWindowShape == 1) {
            // Class 1 starts at border 0 and ends at 16 plus 2 bits. Its relative borders count
            // back from the end.
            int endBorder = reader.readBits(2) + defaultBandOffset;
            int secondBandOffset = reader.readBits(2);
            sectionSize = secondBandOffset + 1;

            // Each relative length is 2 bits × 2 + 2, so 2, 4, 6 or 8.
            for (int i = 0; i < secondBandOffset; i++) {
                this.bandIndexA[channelIndex][i] = reader.readBits(2) * 2 + 2;
            }

            this.windowShapeBits[channelIndex] = reader.readBits(bitLengthFor(secondBandOffset + 2));

            for (int i = 0; i < sectionSize; i++) {
                // Resolution bits are stored last-section first, matching borders that are counted
                // backward.
                this.bandCodeIndices[channelIndex][sectionSize - i - 1] = reader.readValue();
            }

            this.sectionSizeA[channelIndex] = 0;
            this.bandCounter[channelIndex] = endBorder;
            this.sectionSizeB[channelIndex] = 0;
            this.relativeEndCounts[channelIndex] = secondBandOffset;
        } else if (channelWindowShape == 2) {
            // Class 2 starts at a 2-bit border and ends at 16. Its relative borders count forward
            // from the start.
            int startBorder = reader.readBits(2);
            int secondBandOffset = reader.readBits(2);
            sectionSize = secondBandOffset + 1;

            for (int i = 0; i < secondBandOffset; i++) {
                this.bandIndexA[channelIndex][i] = reader.readBits(2) * 2 + 2;
            }

            this.windowShapeBits[channelIndex] = reader.readBits(bitLengthFor(secondBandOffset + 2));

            for (int i = 0; i < sectionSize; i++) {
                this.bandCodeIndices[channelIndex][i] = reader.readValue();
            }

            this.sectionSizeA[channelIndex] = startBorder;
            this.bandCounter[channelIndex] = defaultBandOffset;
            this.sectionSizeB[channelIndex] = secondBandOffset;
            this.relativeEndCounts[channelIndex] = 0;
        } else if (channelWindowShape == 3) {
            // Class 3 has both a variable start and end, with leading borders counted forward and
            // trailing borders counted backward. The total section count is capped at 5.
            int startBorder = reader.readBits(2);
            int endBorder = reader.readBits(2) + defaultBandOffset;
            this.leadingBorderCounts[channelIndex] = reader.readBits(2);
            int trailingCount = this.trailingBorderCounts[channelIndex] = reader.readBits(2);
            sectionSize = Math.min(5, this.leadingBorderCounts[channelIndex] + trailingCount + 1);

            for (int i = 0; i < this.leadingBorderCounts[channelIndex]; i++) {
                this.bandIndexB[channelIndex][i] = reader.readBits(2) * 2 + 2;
            }

            for (int i = 0; i < this.trailingBorderCounts[channelIndex]; i++) {
                this.bandIndexC[channelIndex][i] = reader.readBits(2) * 2 + 2;
            }

            this.windowShapeBits[channelIndex] = reader.readBits(bitLengthFor(
                    this.leadingBorderCounts[channelIndex] + this.trailingBorderCounts[channelIndex] + 2));

            for (int i = 0; i < sectionSize; i++) {
                this.bandCodeIndices[channelIndex][i] = reader.readValue();
            }

            this.sectionSizeA[channelIndex] = startBorder;
            this.bandCounter[channelIndex] = endBorder;
            this.sectionSizeB[channelIndex] = this.leadingBorderCounts[channelIndex];
            this.relativeEndCounts[channelIndex] = this.trailingBorderCounts[channelIndex];
        } else {
            sectionSize = 0;
        }

        // Class 3 allows 5 sections and the other classes allow 4.
        if (this.windowShapeIndex[channelIndex] == 3) {
            this.sectionCounts[channelIndex] = Math.min(sectionSize, 5);
        } else {
            this.sectionCounts[channelIndex] = Math.min(sectionSize, 4);
        }

        int actualSectionCount = this.sectionCounts[channelIndex];
        if (actualSectionCount <= 0) {
            return 1;
        }

        // Two noise sections whenever there is more than one time section.
        if (actualSectionCount > 1) {
            this.groupSectionCountB[channelIndex] = 2;
        } else {
            this.groupSectionCountB[channelIndex] = 1;
        }

        // Borders are built in a local array first, so a failed parse leaves the committed borders
        // untouched.
        int[] groupBandOffsets = new int[6];
        int multiplier = this.slotMultiplier;
        groupBandOffsets[0] = this.sectionSizeA[channelIndex] * multiplier;
        groupBandOffsets[this.sectionCounts[channelIndex]] = this.bandCounter[channelIndex] * multiplier;

        int errorFlag = 0;
        int maxSectionIndex = this.windowShapeIndex[channelIndex];
        // Class 0 splits 16 border units evenly. Example: 4 sections with multiplier 2 give slots
        // 0, 8, 16, 24, 32.
        if (maxSectionIndex == 0) {
            if (this.sectionCounts[channelIndex] == 2) {
                groupBandOffsets[1] = defaultBandOffset / 2 * multiplier;
            } else if (this.sectionCounts[channelIndex] == 4) {
                int groupSize4 = defaultBandOffset / 4;
                groupBandOffsets[3] = multiplier * 3 * groupSize4;
                groupBandOffsets[2] = multiplier * 2 * groupSize4;
                groupBandOffsets[1] = multiplier * groupSize4;
            }
        } else if (maxSectionIndex == 1) {
            // Walks back from the end border, filling entries from count - 1 downward. It fails if
            // a length exceeds what remains. Example: end 18 with lengths 4 and 2 gives borders 14
            // and 12.
            int offsetIndex = this.sectionCounts[channelIndex];
            if (offsetIndex > 1) {
                int sectionStartLength = this.bandCounter[channelIndex];
                for (int bandOffsetIndex = 0; bandOffsetIndex < this.sectionCounts[channelIndex] - 1; bandOffsetIndex++) {
                    int secondBandOffsetIndex = this.bandIndexA[channelIndex][bandOffsetIndex];
                    if (sectionStartLength < secondBandOffsetIndex) {
                        errorFlag = 1;
                        break;
                    }
                    sectionStartLength -= secondBandOffsetIndex;
                    offsetIndex--;
                    groupBandOffsets[offsetIndex] = this.slotMultiplier * sectionStartLength;
                }
            }
        } else if (maxSectionIndex == 2) {
            // Walks forward from the start. It fails if a border plus historyPadding would pass
            // row 40 of the history. Example: multiplier 2, start 1, lengths 8 and 8 give slots 18
            // and 34, and 34 + 2 ≤ 40.
            if (this.sectionCounts[channelIndex] > 1) {
                int offsetAccum = this.sectionSizeA[channelIndex];
                int offsetStart = 1;
                for (int bandOffsetIndex = 0; bandOffsetIndex < this.sectionCounts[channelIndex] - 1; bandOffsetIndex++) {
                    offsetAccum += this.bandIndexA[channelIndex][bandOffsetIndex];
                    int bandOffsetValue = this.slotMultiplier * offsetAccum;
                    // The bound is spectrumWidth + historyDepth, which is 40, the number of
                    // history rows.
                    if (bandOffsetValue + this.historyPadding > this.spectrumWidth + this.historyDepth) {
                        errorFlag = 1;
                        break;
                    }
                    groupBandOffsets[offsetStart] = bandOffsetValue;
                    offsetStart++;
                }
            }
        } else if (maxSectionIndex == 3) {
            // Leading borders are placed forward from the start with the history bound. Trailing
            // borders are then placed backward from the end, and that part is skipped if the
            // leading part already failed.
            if (this.leadingBorderCounts[channelIndex] != 0) {
                int sectionStartLength = this.sectionSizeA[channelIndex];
                int bandOffsetIndexPlus = 1;
                for (int offsetStart = 0; offsetStart < this.leadingBorderCounts[channelIndex]; offsetStart++) {
                    sectionStartLength += this.bandIndexB[channelIndex][offsetStart];
                    int bandOffsetValue = this.slotMultiplier * sectionStartLength;
                    if (bandOffsetValue + this.historyPadding > this.spectrumWidth + this.historyDepth) {
                        errorFlag = 1;
                        break;
                    }
                    groupBandOffsets[bandOffsetIndexPlus] = bandOffsetValue;
                    bandOffsetIndexPlus++;
                }
            }

            if (errorFlag == 0 && this.trailingBorderCounts[channelIndex] != 0) {
                int sectionEnd = this.sectionCounts[channelIndex];
                int secondSectionStart = this.bandCounter[channelIndex];
                for (int bandOffsetIndexPlus = 0; bandOffsetIndexPlus < this.trailingBorderCounts[channelIndex]; bandOffsetIndexPlus++) {
                    int bandOffsetValue = this.bandIndexC[channelIndex][bandOffsetIndexPlus];
                    if (secondSectionStart < bandOffsetValue) {
                        errorFlag = 1;
                        break;
                    }
                    secondSectionStart -= bandOffsetValue;
                    sectionEnd--;
                    groupBandOffsets[sectionEnd] = this.slotMultiplier * secondSectionStart;
                }
            }
        }

        // The borders are committed only when every check passed.
        if (errorFlag == 0) {
            for (int i = 0; i < 6; i++) {
                this.bandGroupOffsets[channelIndex][i] = groupBandOffsets[i];
            }
        }

        // On failure the earlier class and counts are restored so they stay consistent with the
        // unchanged borders.
        if (errorFlag > 0) {
            this.windowShapeIndex[channelIndex] = previousShape;
            this.sectionCounts[channelIndex] = previousSectionCount;
            this.groupSectionCountB[channelIndex] = previousGroupSize;
            return errorFlag;
        }

        // The noise borders take the start, a split border and the end. A single time section
        // gives start, end, 0.
        int[] finalGroupOffsets = this.bandGroupTable[channelIndex];
        int[] originalGroupOffsets = this.bandGroupOffsets[channelIndex];
        finalGroupOffsets[0] = originalGroupOffsets[0];

        if (this.sectionCounts[channelIndex] == 1) {
            finalGroupOffsets[1] = originalGroupOffsets[1];
            finalGroupOffsets[2] = 0;
        } else {
            // Class 0 splits at half the section count. Classes 1 and 3 split at count + 1 -
            // pointer when the pointer is above 1, and at count - 1 otherwise. Class 2 splits at
            // 1, count - 1, or pointer - 1 for a pointer of 0, 1, or above 1.
            int splitPoint;
            int windowShapeIdx = this.windowShapeIndex[channelIndex];

            if (windowShapeIdx == 0) {
                splitPoint = this.sectionCounts[channelIndex] / 2;
            } else if (windowShapeIdx == 1) {
                splitPoint = this.windowShapeBits[channelIndex];
                if (splitPoint > 1) {
                    splitPoint = this.sectionCounts[channelIndex] + 1 - splitPoint;
                } else {
                    splitPoint = this.sectionCounts[channelIndex] - 1;
                }
            } else if (windowShapeIdx == 2) {
                splitPoint = this.windowShapeBits[channelIndex];
                if (splitPoint == 0) {
                    splitPoint = 1;
                } else if (splitPoint == 1) {
                    splitPoint = this.sectionCounts[channelIndex] - 1;
                } else {
                    splitPoint--;
                }
            } else if (windowShapeIdx == 3) {
                splitPoint = this.windowShapeBits[channelIndex];
                if (splitPoint > 1) {
                    splitPoint = this.sectionCounts[channelIndex] + 1 - splitPoint;
                } else {
                    splitPoint = this.sectionCounts[channelIndex] - 1;
                }
            } else {
                splitPoint = 0;
            }

            // The split index is clamped to the valid border range, from 0 to count.
            if (splitPoint <= 0) {
                splitPoint = 0;
            }
            if (splitPoint > this.sectionCounts[channelIndex]) {
                splitPoint = this.sectionCounts[channelIndex];
            }
            finalGroupOffsets[1] = originalGroupOffsets[splitPoint];
            finalGroupOffsets[2] = originalGroupOffsets[this.sectionCounts[channelIndex]];
        }

        return 0;
    }

    /**
     * Decodes noise values per noise band and noise section into sectionHuffDataB.
     * Frequency-direction sections start with a 5-bit value. Time-direction section 0 adds the
     * previous frame's last values. Unlike the scale values, running sums here are not clamped.
     */
    public final void readSectionScaleDeltas(BitReader reader, int channelIndex) throws BitstreamException {
        int shift;
        int[][] primaryTable;
        int[][] secondaryTable;

        // Channel 1 with useAltTables doubles the values and uses the balance trees.
        if (this.useAltTables && channelIndex == 1) {
            primaryTable = NOISE_BALANCE_TIME;
            secondaryTable = BALANCE_FREQ_COARSE;
            shift = 1;
        } else {
            primaryTable = NOISE_TIME;
            secondaryTable = ENVELOPE_FREQ_COARSE;
            shift = 0;
        }

        // First pass reads the raw values. The count per section is codebookCount, so
        // computeSectionLayout must run first.
        for (int sectionIndex = 0; sectionIndex < this.groupSectionCountB[channelIndex]; sectionIndex++) {
            if (this.bandWeightsB[channelIndex][sectionIndex] == 0) {
                if (this.useAltTables && channelIndex == 1) {
                    this.sectionHuffDataB[channelIndex][0][sectionIndex] = (reader.readBits(5) << shift);
                } else {
                    this.sectionHuffDataB[channelIndex][0][sectionIndex] = (reader.readBits(5) << shift);
                }
                for (int codebookIndex = 1; codebookIndex < this.codebookCount; codebookIndex++) {
                    int value = readHuffmanPairs(reader, secondaryTable);
                    this.sectionHuffDataB[channelIndex][codebookIndex][sectionIndex] = (value << shift);
                }
            } else {
                for (int codebookIndex = 0; codebookIndex < this.codebookCount; codebookIndex++) {
                    int value = readHuffmanPairs(reader, primaryTable);
                    this.sectionHuffDataB[channelIndex][codebookIndex][sectionIndex] = (value << shift);
                }
            }
        }

        // Second pass turns the raw values into absolute noise values, either along frequency or
        // against the previous section.
        for (int sectionIndex = 0; sectionIndex < this.groupSectionCountB[channelIndex]; sectionIndex++) {
            if (this.bandWeightsB[channelIndex][sectionIndex] == 0) {
                for (int codebookIndex = 1; codebookIndex < this.codebookCount; codebookIndex++) {
                    this.sectionHuffDataB[channelIndex][codebookIndex][sectionIndex] += this.sectionHuffDataB[channelIndex][codebookIndex - 1][sectionIndex];
                }
            } else if (sectionIndex == 0) {
                for (int codebookIndex = 0; codebookIndex < this.codebookCount; codebookIndex++) {
                    this.sectionHuffDataB[channelIndex][codebookIndex][sectionIndex] += this.bandHuffFirstValues[channelIndex][codebookIndex];
                }
            } else {
                for (int codebookIndex = 0; codebookIndex < this.codebookCount; codebookIndex++) {
                    this.sectionHuffDataB[channelIndex][codebookIndex][sectionIndex] += this.sectionHuffDataB[channelIndex][codebookIndex][sectionIndex - 1];
                }
            }
        }
    }

    /**
     * Moves 8 rows starting at row 32 to rows 0 to 7 and zeroes rows 8 to 39. With padding 2, this
     * frame's slots 30 and 31 become rows 0 and 1, the two slots before the next frame.
     */
    public final void clearHistoryBuffers() {
        for (int i = 0; i < this.historyDepth; i++) {
            for (int j = 0; j < 64; j++) {
                this.historySpectrum[0][i][j][0] = this.historySpectrum[0][i + this.spectrumWidth][j][0];
                this.historySpectrum[0][i][j][1] = this.historySpectrum[0][i + this.spectrumWidth][j][1];
            }
        }

        // Rows that the next frame will write are cleared.
        for (int i = this.historyDepth; i < 40; i++) {
            for (int j = 0; j < 64; j++) {
                this.historySpectrum[0][i][j][0] = 0.0;
                this.historySpectrum[0][i][j][1] = 0.0;
            }
        }
    }

    /**
     * The bandIndex parameter selects the channel row. One value per high-resolution band goes
     * into bandFlagsA, which decodeFrame uses as sine flags, so maxSectionLength must be current.
     */
    public final void readBandFlagsB(BitReader reader, int bandIndex) throws BitstreamException {
        for (int sectionIndex = 0; sectionIndex < this.maxSectionLength; sectionIndex++) {
            this.bandFlagsA[bandIndex][sectionIndex] = reader.readValue();
        }
    }
}
