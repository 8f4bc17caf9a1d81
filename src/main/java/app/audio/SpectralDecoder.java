/*
 * Decodes one frame of spectral coefficients into time-domain samples, using state that carries
 * from one call to the next. transform reorders the coefficients in the caller's SampleBuffer into
 * four channels. It shapes each channel and runs it through FrameLayout2.butterfly into
 * workBuffer, then divides by a weight curve from compute_window and overlap-adds the result with
 * the carry kept in accumulators. compute_window builds that curve by calling compute_bands on the
 * primary and secondary band tables, and transform copies each block's primary tables into the
 * secondary slot for the next block or call. A final filter pass interleaves the four channels
 * back into the caller's buffer, using two matrices and 24-step histories held in synthesis.
 */
package app.audio;

import androidx.fragment.app.V_2;

import buffer.SampleBuffer;

import java.util.Arrays;

public final class SpectralDecoder implements CodecTables {
    /**
     * Per-channel overlap carry of 2*quarterSize samples. Its contents outlive each transform call
     * and are added into the next call's output.
     */
    public final SampleBuffer[] accumulators;
    /**
     * Sample step of each of the eight short sub-blocks. For frameSize 1024 it is 256 / 8 = 32.
     */
    public final int eighthSize;
    public int frameIndex;
    public final FrameLayout2 layout;
    /**
     * Reciprocals of the last weight curve built by compute_window. Its 2*quarterSize entries fit
     * both the long length (quarterSize*2) and the short length (eighthSize*2) that transform asks
     * for.
     */
    public final SampleBuffer inverseWeights;
    /**
     * Four quarterSize-long results of the overlap stage. The synthesis loop reads one sample from
     * each per step.
     */
    public final SampleBuffer[] stageBuffers;
    public final Synthesis synthesis;
    public final SampleBuffer workBuffer;
    /**
     * Band tables indexed [channel][window][band]. They start null and must be assigned before
     * transform, whose short-block branch reads windows 0 to 7.
     */
    public int[][][] primaryExponents;
    public int[][][] primaryPositions;
    /**
     * One window per channel, starting as an empty band list. The first compute_bands pass over
     * them therefore yields a flat curve of 1, and transform refills slot 0 from the primary
     * tables after each block.
     */
    public final int[][][] secondaryExponents = new int[4][1][0];
    public final int[][][] secondaryPositions = new int[4][1][0];
    public final int size;
    public final int quarterSize;

    /**
     * All sizes derive from frameSize. For 1024 this gives quarterSize 256, eighthSize 32, a
     * workBuffer of 2048 values and accumulators of 512 each.
     */
    public SpectralDecoder(int frameSize) {
        this.size = frameSize;
        this.quarterSize = frameSize / 4;
        this.eighthSize = this.quarterSize / 8;
        this.layout = new FrameLayout2(frameSize);
        this.synthesis = new Synthesis();
        this.workBuffer = new SampleBuffer(frameSize * 2, 6);
        this.stageBuffers = SampleBuffer.createArray(4, this.quarterSize);
        this.inverseWeights = new SampleBuffer(this.quarterSize * 2, 6);
        this.accumulators = SampleBuffer.createArray(4, this.quarterSize * 2);
    }
    /**
     * Volatile so that a table published by modeIndex is seen complete by other threads. Racing
     * threads may each build one, but the tables are identical.
     */
    public static volatile int[] cachedModeIndex;

    // Lazily built table that maps a block type ordinal to its case number.
    public static int[] modeIndex() {
        // The cache is read once into a local, so the null check and the return see the same
        // reference.
        int[] tab_local = cachedModeIndex;
        if (tab_local != null) return tab_local;
        Enums.BlockType.values();
        // Ordinals 0, 1, 2, 3 map to cases 1, 2, 3, 4 in that order.
        int[] tab = new int[4];
        try { tab[2] = 3; } catch (NoSuchFieldError ex) { /* keep default */ }
        try { tab[1] = 2; } catch (NoSuchFieldError ex2) { /* keep default */ }
        try { tab[3] = 4; } catch (NoSuchFieldError ex3) { /* keep default */ }
        try { tab[0] = 1; } catch (NoSuchFieldError ex4) { /* keep default */ }
        cachedModeIndex = tab;
        return tab;
    }

    /**
     * Writes a per-sample scale curve for stereoMode samples into windowValues and returns the
     * scale of the implicit first band. exponents and phases receive band starts and scales at
     * slots 0..bandCount+1, so they need bandCount+2 entries. stereoMode must not exceed sample/2,
     * which is the length of bandIndex.
     */
    public final float compute_bands(int block, int window, boolean isSecondary, int stereoMode, int sample, int[] exponents, float[] phases, float[] windowValues) {
        int[] bandIndex = new int[sample / 2];
        int[] positions;
        if (isSecondary) {
            positions = this.secondaryPositions[block][window];
        } else {
            positions = this.primaryPositions[block][window];
        }
        int[] codes = isSecondary ? this.secondaryExponents[block][window] : this.primaryExponents[block][window];
        int bandCount = positions.length;
        for (int i = 0; i < bandCount; i++) {
            // Band starts are stored in units of 8 samples and shifted up one slot. This leaves
            // slot 0 for the implicit band that begins at sample 0.
            exponents[i + 1] = positions[i] * 8;
            int exp = codes[i];
            // Searches the 16 table entries for the code. A code that is not found falls back to
            // index 0, giving a scale of 2^0 = 1.
            int k = 0;
            while (true) {
                if (k >= 16) {
                    k = 0;
                    break;
                } else if (exp == CodecTables.exponents[k]) {
                    break;
                } else {
                    k++;
                }
            }
            // The scale is 2 raised to the found index; for example, a code at index 3 gives 8.
            if (k < 0) {
                phases[i + 1] = 1.0f / ((float) Math.pow(2.0d, -k));
            } else {
                phases[i + 1] = (float) Math.pow(2.0d, k);
            }
        }
        // Slot 0 copies the first band's scale, so the ramp starting at sample 0 stays flat. With
        // no bands, slot 0 is 1.
        exponents[0] = 0;
        if (bandCount == 0) {
            phases[0] = 1.0f;
        } else {
            phases[0] = phases[1];
        }
        float weight = phases[0];
        int lastBand = bandCount + 1;
        // A sentinel band starting at stereoMode with scale 1 closes the table. Every sample index
        // lies below it, so no sample maps to the sentinel, and the last real band reads 1 as its
        // next scale.
        exponents[lastBand] = stereoMode;
        phases[lastBand] = 1.0f;
        // For every sample, find the last band that starts at or before it.
        for (int j = 0; j < stereoMode; j++) {
            bandIndex[j] = 0;
            // Scans every slot instead of stopping early, so the result is the last qualifying
            // slot. With starts 0, 16, 40, sample 20 maps to slot 1.
            for (int k2 = 0; k2 <= lastBand; k2++) {
                if (exponents[k2] <= j) {
                    bandIndex[j] = k2;
                }
            }
        }
        // Interpolate in the log domain over the first 8 samples of each band.
        for (int i2 = 0; i2 < stereoMode; i2++) {
            int i3 = bandIndex[i2];
            int start = exponents[i3];
            // Within a band's first 8 samples, the value moves geometrically from that band's
            // scale toward the next band's. Scales 2 and 8 at d = 4 give 2^((4*3 + 4*1)/8) = 4.
            // After those 8 samples, the next band's scale holds.
            if (i2 >= start && i2 <= start + 7) {
                float amount0 = phases[i3];
                float amount1 = phases[i3 + 1];
                int d = i2 - start;
                float log0 = (float) (Math.log(amount0) / Math.log(2.0d));
                windowValues[i2] = (float) Math.pow(2.0d, ((float) d * (float) (Math.log(amount1) / Math.log(2.0d)) + (8 - d) * log0) / 8.0f);
            } else {
                windowValues[i2] = phases[i3 + 1];
            }
        }
        return weight;
    }

    /**
     * Fills inverseWeights[0..frameSize) with reciprocals of a weight curve built from up to three
     * compute_bands passes for channel window. padLeft picks the segment layout through modeIndex.
     * padRight chooses the middle pass's primary window only when V_2.d(padLeft, 3) holds;
     * otherwise window 0 is used.
     */
    public final void compute_window(int frameSize, int window, int padLeft, int padRight) {
        // All passes share edges and scales, so each call overwrites the previous one's bands.
        // Only scales[0] from the last pass that ran reaches the weight loops.
        int[] edges = new int[10];
        float[] scales = new float[10];
        float[] weights = new float[frameSize];
        int half = frameSize / 2;
        float[] firstCurve = new float[half];
        float[] secondCurve = new float[half];
        float[] thirdCurve = new float[half];
        int modeCase = modeIndex()[V_2.e(padLeft)];
        int firstLength;
        int secondLength;
        int thirdLength;
        // Cases 1 and 3 set first = second = half with no third segment. Case 2 uses half, 7/32
        // and 1/16 of frameSize, and case 4 reverses that order. With frameSize 64 these are 32,
        // 14 and 4.
        if (modeCase != 1) {
            if (modeCase == 2) {
                secondLength = frameSize * 7 / 32;
                thirdLength = frameSize / 16;
                firstLength = half;
            } else if (modeCase != 3) {
                if (modeCase != 4) {
                    // Any other case leaves every length at 0, so no curve values are written.
                    secondLength = 0;
                    thirdLength = 0;
                    firstLength = 0;
                } else {
                    firstLength = frameSize / 16;
                    secondLength = frameSize * 7 / 32;
                    thirdLength = half;
                }
            } else {
                secondLength = half;
                firstLength = secondLength;
                thirdLength = 0;
            }
        } else {
            secondLength = half;
            firstLength = secondLength;
            thirdLength = 0;
        }
        // The first pass reads secondary window 0 for this channel; its returned scale is
        // discarded.
        compute_bands(window, 0, true, firstLength, frameSize, edges, scales, firstCurve);
        // The middle pass's first-band scale becomes gain, which is applied only to the first
        // segment.
        float gain = compute_bands(window, V_2.d(padLeft, 3) ? padRight : 0, false, secondLength, frameSize, edges, scales, secondCurve);
        if (V_2.d(padLeft, 2) || V_2.d(padLeft, 4)) {
            compute_bands(window, 1, false, thirdLength, frameSize, edges, scales, thirdCurve);
        }
        int offset;
        if (V_2.d(padLeft, 4)) {
            // Samples before the first segment are set to 1. For case 4 with frameSize 64 that is
            // 32 - 4 - 14 = 14 samples.
            offset = half - firstLength - secondLength;
            for (int i = 0; i < offset; i++) {
                weights[i] = 1.0f;
            }
        } else {
            offset = 0;
        }
        if (V_2.d(padLeft, 1) || V_2.d(padLeft, 3)) {
            scales[0] = 1.0f;
        }
        // Segments are laid end to end from offset. The first curve is scaled by scales[0] and
        // gain, the second by scales[0] alone.
        for (int i = 0; i < firstLength; i++) {
            weights[i + offset] = scales[0] * gain * firstCurve[i];
        }
        for (int i = 0; i < secondLength; i++) {
            weights[i + offset + firstLength] = scales[0] * secondCurve[i];
        }
        if (V_2.d(padLeft, 2)) {
            for (int i = 0; i < thirdLength; i++) {
                weights[i + firstLength + secondLength] = thirdCurve[i];
            }
            // After the third curve, the span up to frameSize is set to 1. For case 2 with
            // frameSize 64 that is indexes 50..63, i.e. 32 - 14 - 4 = 14 values.
            int rest = half - secondLength - thirdLength;
            for (int i = 0; i < rest; i++) {
                weights[i + firstLength + secondLength + thirdLength] = 1.0f;
            }
        } else if (V_2.d(padLeft, 4)) {
            for (int i = 0; i < thirdLength; i++) {
                weights[i + offset + firstLength + secondLength] = thirdCurve[i];
            }
        }
        // The reciprocal is taken in float and widened to double. frameSize must not exceed
        // 2*quarterSize, the length of inverseWeights.
        for (int i = 0; i < frameSize; i++) {
            double inverse = 1.0f / weights[i];
            ((double[]) this.inverseWeights.data)[i] = inverse;
        }
    }


    /**
     * Decodes one frame in place: data supplies the coefficients and receives size output samples.
     * mode and stereoMode index the window tables for the two edges of each block. stereoFlag
     * chooses between eight short sub-blocks per channel and one long block. Calls must follow
     * stream order, because accumulators, the secondary tables and the synthesis histories carry
     * into the next call.
     */
    public final void transform(SampleBuffer data, int stereoMode, int mode, int stereoFlag) {
        double[] coefficients = new double[this.layout.size];
        // Reorder the input coefficients, reversing every odd band.
        if (V_2.d(stereoFlag, 3)) {
            // Short layout: input grouped as channel*blockCount plus sub-block*stride is regrouped
            // so that each channel's bandWidth span holds its eight sub-blocks back to back.
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 8; j++) {
                    int j2 = 0;
                    while (j2 < this.layout.blockCount) {
                        if (i % 2 == 0) {
                            coefficients[(this.layout.blockCount * j) + (this.layout.bandWidth * i) + j2] = ((double[]) data.data)[(this.layout.blockCount * i) + (this.layout.stride * j) + j2];
                        } else {
                            coefficients[(this.layout.blockCount * j) + (this.layout.bandWidth * i) + j2] = ((double[]) data.data)[(this.layout.blockCount * i) + (this.layout.stride * j) + (this.layout.blockCount - 1) - j2];
                        }
                        j2++;
                    }
                }
            }
        } else {
            // Long layout: each channel's bandWidth values are copied directly, and in odd
            // channels index 0 takes the last value.
            for (int i2 = 0; i2 < 4; i2++) {
                int j3 = 0;
                while (j3 < this.layout.bandWidth) {
                    if (i2 % 2 == 0) {
                        coefficients[(this.layout.bandWidth * i2) + j3] = ((double[]) data.data)[(this.layout.bandWidth * i2) + j3];
                    } else {
                        coefficients[(this.layout.bandWidth * i2) + j3] = ((double[]) data.data)[(this.layout.bandWidth * i2) + (this.layout.bandWidth - 1) - j3];
                    }
                    j3++;
                }
            }
        }
        for (int channel = 0; channel < 4; channel++) {
            // Scratch buffers are allocated for every channel, so only workBuffer carries results
            // out of this loop.
            SampleBuffer inBuffer = new SampleBuffer(this.layout.bandWidth, 6);
            SampleBuffer splitBuffer = new SampleBuffer(this.layout.bandWidth * 2, 6);
            SampleBuffer outBuffer = new SampleBuffer(this.layout.bandWidth * 2, 6);
            double[] window = new double[this.layout.blockCount * 2];
            double[] window1 = new double[this.layout.blockCount * 2];
            // Same ordinal-to-case mapping as modeIndex, cached on FrameLayout2 instead.
            int[] modeMap = FrameLayout2.cachedModeIndex;
            if (modeMap == null) {
                Enums.BlockType.values();
                modeMap = new int[4];
                try { modeMap[2] = 3; } catch (NoSuchFieldError ex) { /* keep default */ }
                try { modeMap[1] = 2; } catch (NoSuchFieldError ex2) { /* keep default */ }
                try { modeMap[3] = 4; } catch (NoSuchFieldError ex3) { /* keep default */ }
                try { modeMap[0] = 1; } catch (NoSuchFieldError ex4) { /* keep default */ }
                FrameLayout2.cachedModeIndex = modeMap;
            }
            switch (modeMap[V_2.e(stereoFlag)]) {
                // Two bandWidth halves: the rising half from windowsA[mode] and the falling half
                // from windowsA[stereoMode] in reverse.
                case 1:
                    for (int i3 = 0; i3 < this.layout.bandWidth; i3++) {
                        ((double[]) outBuffer.data)[i3] = ((double[]) FrameLayout2.windowsA[mode].data)[i3];
                        ((double[]) outBuffer.data)[(this.layout.bandWidth * 2) - 1 - i3] = ((double[]) FrameLayout2.windowsA[stereoMode].data)[i3];
                    }
                    break;
                // bandWidth values from windowsA[mode], then tailSize ones, then
                // windowsB[stereoMode] reversed, then tailSize zeros.
                case 2:
                    for (int i4 = 0; i4 < this.layout.bandWidth; i4++) {
                        ((double[]) outBuffer.data)[i4] = ((double[]) FrameLayout2.windowsA[mode].data)[i4];
                    }
                    for (int i5 = 0; i5 < this.layout.tailSize; i5++) {
                        ((double[]) outBuffer.data)[this.layout.bandWidth + i5] = 1.0d;
                    }
                    for (int i6 = 0; i6 < this.layout.blockCount; i6++) {
                        ((double[]) outBuffer.data)[this.layout.bandWidth + this.layout.tailSize + i6] = ((double[]) FrameLayout2.windowsB[stereoMode].data)[(this.layout.blockCount - 1) - i6];
                    }
                    for (int i7 = 0; i7 < this.layout.tailSize; i7++) {
                        ((double[]) outBuffer.data)[this.layout.bandWidth + this.layout.blockCount + this.layout.tailSize + i7] = 0.0d;
                    }
                    break;
                // Short blocks fill window and window1 rather than outBuffer. The first sub-block
                // rises with windowsB[mode], later sub-blocks rise with windowsB[stereoMode], and
                // both fall with windowsB[stereoMode] reversed.
                case 3:
                    for (int i8 = 0; i8 < this.layout.blockCount; i8++) {
                        window[i8] = ((double[]) FrameLayout2.windowsB[mode].data)[i8];
                        window[(this.layout.blockCount * 2) - 1 - i8] = ((double[]) FrameLayout2.windowsB[stereoMode].data)[i8];
                        window1[i8] = ((double[]) FrameLayout2.windowsB[stereoMode].data)[i8];
                        window1[(this.layout.blockCount * 2) - 1 - i8] = ((double[]) FrameLayout2.windowsB[stereoMode].data)[i8];
                    }
                    break;
                // Mirror of case 2: tailSize zeros, windowsB[mode], tailSize ones, then
                // windowsA[stereoMode] reversed.
                case 4:
                    for (int i9 = 0; i9 < this.layout.tailSize; i9++) {
                        ((double[]) outBuffer.data)[i9] = 0.0d;
                    }
                    for (int i10 = 0; i10 < this.layout.blockCount; i10++) {
                        ((double[]) outBuffer.data)[this.layout.tailSize + i10] = ((double[]) FrameLayout2.windowsB[mode].data)[i10];
                    }
                    for (int i11 = 0; i11 < this.layout.tailSize; i11++) {
                        ((double[]) outBuffer.data)[this.layout.tailSize + this.layout.blockCount + i11] = 1.0d;
                    }
                    for (int i12 = 0; i12 < this.layout.bandWidth; i12++) {
                        ((double[]) outBuffer.data)[this.layout.tailSize + this.layout.blockCount + this.layout.tailSize + i12] = ((double[]) FrameLayout2.windowsA[stereoMode].data)[(this.layout.bandWidth - 1) - i12];
                    }
                    break;
            }
            if (V_2.d(stereoFlag, 3)) {
                for (int i13 = 0; i13 < 8; i13++) {
                    for (int j4 = 0; j4 < this.layout.blockCount; j4++) {
                        ((double[]) inBuffer.data)[j4] = coefficients[(this.layout.blockCount * i13) + (this.layout.bandWidth * channel) + j4];
                    }
                    // The first sub-block takes the transition shape and the other seven take
                    // window1. Only the first 2*blockCount entries of outBuffer are replaced.
                    if (i13 == 0) {
                        System.arraycopy(window, 0, (double[]) outBuffer.data, 0, this.layout.blockCount * 2);
                    } else {
                        System.arraycopy(window1, 0, (double[]) outBuffer.data, 0, this.layout.blockCount * 2);
                    }
                    // The result is read from splitBuffer: 2*blockCount values per sub-block,
                    // scaled by 1/32 into this channel's and sub-block's slot of workBuffer.
                    FrameLayout2.butterfly(inBuffer, splitBuffer, outBuffer, this.layout.blockCount);
                    for (int i14 = 0; i14 < this.layout.blockCount * 2; i14++) {
                        ((double[]) this.workBuffer.data)[(this.layout.blockCount * i13 * 2) + (this.layout.bandWidth * channel * 2) + i14] = ((double[]) splitBuffer.data)[i14] / 32.0d;
                    }
                }
            } else {
                for (int i15 = 0; i15 < this.layout.bandWidth; i15++) {
                    ((double[]) inBuffer.data)[i15] = coefficients[(this.layout.bandWidth * channel) + i15];
                }
                // Long block: one butterfly over bandWidth, with its 2*bandWidth results scaled by
                // 1/256.
                FrameLayout2.butterfly(inBuffer, splitBuffer, outBuffer, this.layout.bandWidth);
                for (int i16 = 0; i16 < this.layout.bandWidth * 2; i16++) {
                    ((double[]) this.workBuffer.data)[(this.layout.bandWidth * channel * 2) + i16] = ((double[]) splitBuffer.data)[i16] / 256.0d;
                }
            }
        }
        for (int channel2 = 0; channel2 < 4; channel2++) {
            if (V_2.d(stereoFlag, 3)) {
                SampleBuffer destinationBuffer = this.stageBuffers[channel2];
                for (int j5 = 0; j5 < 8; j5++) {
                    // j5 is passed as padRight. Each pass ends by copying sub-block j5's primary
                    // tables into secondary slot 0, so sub-block j5+1 reads j5's bands as its
                    // secondary input.
                    compute_window(this.eighthSize * 2, channel2, stereoFlag, j5);
                    for (int i19 = 0; i19 < this.eighthSize * 2; i19++) {
                        ((double[]) this.workBuffer.data)[(this.eighthSize * 2 * j5) + (this.quarterSize * 2 * channel2) + i19] *= ((double[]) this.inverseWeights.data)[i19];
                    }
                    // Overlap-add: the first eighthSize weighted values are added at
                    // quarterSize*7/16 + eighthSize*j5, and the second half overwrites the next
                    // slot for j5+1 to add onto. With quarterSize 256, j5 = 0 adds into 112..143
                    // and writes 144..175, and j5 = 7 ends at 399, inside the 512-long
                    // accumulator.
                    for (int i20 = 0; i20 < this.eighthSize; i20++) {
                        ((double[]) this.accumulators[channel2].data)[((this.quarterSize * 7) / 16) + i20 + (this.eighthSize * j5)] += ((double[]) this.workBuffer.data)[(this.eighthSize * j5 * 2) + (this.quarterSize * 2 * channel2) + i20];
                    }
                    for (int i21 = 0; i21 < this.eighthSize; i21++) {
                        ((double[]) this.accumulators[channel2].data)[(this.eighthSize * (j5 + 1)) + ((this.quarterSize * 7) / 16) + i21] = ((double[]) this.workBuffer.data)[(this.eighthSize * 2 * j5) + (this.quarterSize * 2 * channel2) + this.eighthSize + i21];
                    }
                    this.secondaryPositions[channel2][0] = Arrays.copyOf(this.primaryPositions[channel2][j5], this.primaryPositions[channel2][j5].length);
                    this.secondaryExponents[channel2][0] = Arrays.copyOf(this.primaryExponents[channel2][j5], this.primaryExponents[channel2][j5].length);
                }
                // The lower quarterSize is the finished output, and the upper quarterSize moves
                // down to become the next call's carry.
                System.arraycopy((double[]) this.accumulators[channel2].data, 0, (double[]) destinationBuffer.data, 0, this.quarterSize);
                double[] accumulated = (double[]) this.accumulators[channel2].data;
                System.arraycopy(accumulated, this.quarterSize, accumulated, 0, this.quarterSize);
            } else {
                // Long block: the weighted first half is added to the previous call's carry, and
                // the second half replaces that carry.
                compute_window(this.quarterSize * 2, channel2, stereoFlag, 0);
                for (int i24 = 0; i24 < this.quarterSize * 2; i24++) {
                    ((double[]) this.workBuffer.data)[(this.quarterSize * 2 * channel2) + i24] *= ((double[]) this.inverseWeights.data)[i24];
                }
                for (int i25 = 0; i25 < this.quarterSize; i25++) {
                    ((double[]) this.stageBuffers[channel2].data)[i25] = ((double[]) this.accumulators[channel2].data)[i25] + ((double[]) this.workBuffer.data)[(this.quarterSize * 2 * channel2) + i25];
                }
                for (int i26 = 0; i26 < this.quarterSize; i26++) {
                    ((double[]) this.accumulators[channel2].data)[i26] = ((double[]) this.workBuffer.data)[(this.quarterSize * 2 * channel2) + this.quarterSize + i26];
                }
                // The chosen primary window becomes the secondary input for the next call's
                // compute_window.
                int source = V_2.d(stereoFlag, 1) ? 1 : 0;
                this.secondaryPositions[channel2][0] = Arrays.copyOf(this.primaryPositions[channel2][source], this.primaryPositions[channel2][source].length);
                this.secondaryExponents[channel2][0] = Arrays.copyOf(this.primaryExponents[channel2][source], this.primaryExponents[channel2][source].length);
            }
        }
        Synthesis synthesis = this.synthesis;
        SampleBuffer[] sourceChannels = this.stageBuffers;
        int outputLength = this.size;
        // The input buffer is cleared and reused for output; the coefficients survive only in the
        // local copy made above.
        for (int i27 = 0; i27 < outputLength; i27++) {
            ((double[]) data.data)[i27] = 0.0d;
        }
        // Each step consumes one sample per channel and emits four consecutive outputs. So size/4
        // steps read exactly quarterSize samples from each stage buffer.
        for (int i28 = 0; i28 < outputLength / 4; i28++) {
            for (int i29 = 0; i29 < 4; i29++) {
                ((double[]) synthesis.state.data)[i29] = ((double[]) sourceChannels[i29].data)[i28];
            }
            int outputOffset = i28 * 4;
            // Shift both filter histories by one step.
            for (int i30 = 0; i30 < 2; i30++) {
                // Entry 0 is dropped and entries 1..23 move down, freeing entry 23 for this step.
                // The histories live in synthesis and persist across calls.
                for (int i31 = 0; i31 < 23; i31++) {
                    ((double[]) synthesis.historyA[i31].data)[i30] = ((double[]) synthesis.historyA[i31 + 1].data)[i30];
                    ((double[]) synthesis.historyB[i31].data)[i30] = ((double[]) synthesis.historyB[i31 + 1].data)[i30];
                }
            }
            // Each of the two lanes stores one projection of the four channel samples through
            // matrixA and another through matrixB.
            for (int i32 = 0; i32 < 2; i32++) {
                double lft = 0.0d;
                for (int i34 = 0; i34 < 4; i34++) {
                    lft += Synthesis.matrixA[i32][i34] * ((double[]) synthesis.state.data)[i34];
                }
                ((double[]) synthesis.historyA[23].data)[i32] = lft;
                double lft2 = 0.0d;
                for (int i36 = 0; i36 < 4; i36++) {
                    lft2 += Synthesis.matrixB[i32][i36] * ((double[]) synthesis.state.data)[i36];
                }
                ((double[]) synthesis.historyB[23].data)[i32] = lft2;
            }
            // Outputs i32 and 3 - i32 share taps: matrixA history at odd entries 23, 21, ..., 1
            // and matrixB history at even entries 22, ..., 0. The low output adds the windowB
            // terms and the high output subtracts them. Lane 0 fills offsets 0 and 3, and lane 1
            // fills 1 and 2.
            for (int i32 = 0; i32 < 2; i32++) {
                double accumulator2 = 0.0d;
                for (int i37 = 0; i37 < 12; i37++) {
                    accumulator2 += Synthesis.windowA[i32][i37] * ((double[]) synthesis.historyA[23 - (2 * i37)].data)[i32];
                }
                for (int i38 = 0; i38 < 12; i38++) {
                    accumulator2 += Synthesis.windowB[i32][i38] * ((double[]) synthesis.historyB[22 - (2 * i38)].data)[i32];
                }
                ((double[]) data.data)[outputOffset + i32] = accumulator2;
                double accumulator3 = 0.0d;
                for (int i39 = 0; i39 < 12; i39++) {
                    accumulator3 += Synthesis.windowA[3 - i32][i39] * ((double[]) synthesis.historyA[23 - (2 * i39)].data)[i32];
                }
                for (int i40 = 0; i40 < 12; i40++) {
                    accumulator3 -= Synthesis.windowB[3 - i32][i40] * ((double[]) synthesis.historyB[22 - (2 * i40)].data)[i32];
                }
                ((double[]) data.data)[outputOffset + 3 - i32] = accumulator3;
            }
        }
    }
}
