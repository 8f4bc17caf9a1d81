package app.radio.stations;

import android.media.MediaCodec;
import android.view.View;

import com.google.android.gms.internal.ads.BH;
import com.google.android.gms.internal.ads.Lw;
import com.google.android.gms.internal.ads.R1_2;
import com.google.android.gms.internal.ads.Sy;
import com.google.android.gms.internal.ads.kv;
import com.google.android.gms.internal.ads.lL;
import com.google.android.gms.internal.ads.p0_2;
import com.google.android.gms.internal.ads.zH;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

import media.core.SeekableStream;
import common.AppSetIdClient;

public final class SampleReader {

    public Object readNode;
    public Object buffer;
    public Object pool;
    public Object outputBuffer;
    public long position;
    public Object label;

    public static SeekableStream copyToBuffer(SeekableStream seekableStream, long l, ByteBuffer byteBuffer, int n) {
        while (l >= seekableStream.windowEnd) {
            seekableStream = (SeekableStream) seekableStream.seekTable;
        }
        while (n > 0) {
            final int count = Math.min(n, (int)(seekableStream.windowEnd - l));
            final lL allocation = (lL) seekableStream.dataSource;
            final byte[] array = allocation.a;
            final long offset = l - seekableStream.windowStart;
            byteBuffer.put(array, (int)offset, count);
            n -= count;
            l += (long)count;
            if (l == seekableStream.windowEnd) {
                seekableStream = (SeekableStream) seekableStream.seekTable;
            }
        }
        return seekableStream;
    }

    public static SeekableStream copyToArray(SeekableStream seekableStream, long l, final byte[] array, final int n) {
        while (l >= seekableStream.windowEnd) {
            seekableStream = (SeekableStream) seekableStream.seekTable;
        }
        int remaining = n;
        while (remaining > 0) {
            final int count = Math.min(remaining, (int)(seekableStream.windowEnd - l));
            final lL allocation = (lL) seekableStream.dataSource;
            final byte[] source = allocation.a;
            final long offset = l - seekableStream.windowStart;
            System.arraycopy(source, (int)offset, array, n - remaining, count);
            remaining -= count;
            l += (long)count;
            if (l == seekableStream.windowEnd) {
                seekableStream = (SeekableStream) seekableStream.seekTable;
            }
        }
        return seekableStream;
    }

    public static SeekableStream readEncryptedSample(SeekableStream seekableStream, final BH sampleBuffer, final R1_2 extras, final Lw scratch) {
        if (sampleBuffer.a(1073741824)) {
            // Signal byte: the top bit marks subsample encryption, the low 7 bits give the IV size.
            final long offset = extras.g;
            scratch.f(1);
            seekableStream = copyToArray(seekableStream, offset, scratch.a, 1);
            long readPosition = offset + 1L;
            final byte signal = scratch.a[0];
            final boolean subsampleEncryption = (signal & 0x80) != 0x0;
            final int ivSize = signal & 0x7F;
            final zH crypto = sampleBuffer.d;
            final byte[] iv = crypto.a;
            if (iv == null) {
                crypto.a = new byte[16];
            }
            else {
                Arrays.fill(iv, (byte)0);
            }
            seekableStream = copyToArray(seekableStream, readPosition, crypto.a, ivSize);
            readPosition += ivSize;
            int subsampleCount;
            if (subsampleEncryption) {
                scratch.f(2);
                seekableStream = copyToArray(seekableStream, readPosition, scratch.a, 2);
                readPosition += 2L;
                subsampleCount = scratch.z();
            }
            else {
                subsampleCount = 1;
            }
            int[] clearSizes;
            if ((clearSizes = crypto.d) == null || clearSizes.length < subsampleCount) {
                clearSizes = new int[subsampleCount];
            }
            int[] encryptedSizes;
            if ((encryptedSizes = crypto.e) == null || encryptedSizes.length < subsampleCount) {
                encryptedSizes = new int[subsampleCount];
            }
            if (subsampleEncryption) {
                final int subsampleDataSize = subsampleCount * 6;
                scratch.f(subsampleDataSize);
                seekableStream = copyToArray(seekableStream, readPosition, scratch.a, subsampleDataSize);
                readPosition += subsampleDataSize;
                scratch.i(0);
                for (int i = 0; i < subsampleCount; ++i) {
                    clearSizes[i] = scratch.z();
                    encryptedSizes[i] = scratch.y();
                }
            }
            else {
                clearSizes[0] = 0;
                encryptedSizes[0] = extras.f - (int)(readPosition - extras.g);
            }
            final p0_2 cryptoData = (p0_2)extras.h;
            final int sdkInt = Sy.a;
            final byte[] key = cryptoData.b;
            final byte[] ivData = crypto.a;
            crypto.f = subsampleCount;
            crypto.d = clearSizes;
            crypto.e = encryptedSizes;
            crypto.b = key;
            crypto.a = ivData;
            final int mode = cryptoData.a;
            crypto.c = mode;
            final int encryptedBlocks = cryptoData.c;
            crypto.g = encryptedBlocks;
            final int skippedBlocks = cryptoData.d;
            crypto.h = skippedBlocks;
            final MediaCodec.CryptoInfo cryptoInfo = crypto.i;
            cryptoInfo.numSubSamples = subsampleCount;
            cryptoInfo.numBytesOfClearData = clearSizes;
            cryptoInfo.numBytesOfEncryptedData = encryptedSizes;
            cryptoInfo.key = key;
            cryptoInfo.iv = ivData;
            cryptoInfo.mode = mode;
            if (Sy.a >= 24) {
                final AppSetIdClient patternHolder = crypto.j;
                ((MediaCodec.CryptoInfo.Pattern)patternHolder.pattern).set(encryptedBlocks, skippedBlocks);
                ((MediaCodec.CryptoInfo)patternHolder.cryptoInfo).setPattern((MediaCodec.CryptoInfo.Pattern)patternHolder.pattern);
            }
            final long start = extras.g;
            final int consumed = (int)(readPosition - start);
            extras.g = start + consumed;
            extras.f -= consumed;
        }
        if (sampleBuffer.a(268435456)) {
            // The sample data is prefixed with its size; what follows it is supplemental data.
            scratch.f(4);
            seekableStream = copyToArray(seekableStream, extras.g, scratch.a, 4);
            final int sampleSize = scratch.y();
            extras.g += 4L;
            extras.f -= 4;
            sampleBuffer.e(sampleSize);
            seekableStream = copyToBuffer(seekableStream, extras.g, sampleBuffer.e, sampleSize);
            extras.g += sampleSize;
            extras.f -= sampleSize;
            final ByteBuffer supplemental = sampleBuffer.h;
            if (supplemental == null || supplemental.capacity() < extras.f) {
                sampleBuffer.h = ByteBuffer.allocate(extras.f);
            }
            else {
                ((Buffer)sampleBuffer.h).clear();
            }
            return copyToBuffer(seekableStream, extras.g, sampleBuffer.h, extras.f);
        }
        sampleBuffer.e(extras.f);
        return copyToBuffer(seekableStream, extras.g, sampleBuffer.e, extras.f);
    }

    public void releaseUpTo(final long n) {
        if (n == -1L) {
            return;
        }
        SeekableStream node;
        while (true) {
            node = (SeekableStream)this.buffer;
            if (n < node.windowEnd) {
                break;
            }
            final kv pool = (kv)this.pool;
            final lL dataSource = (lL)node.dataSource;
            synchronized (pool) {
                ((lL[]) pool.d)[pool.c++] = dataSource;
                --pool.b;
                pool.notifyAll();
            }
            final SeekableStream first = (SeekableStream)this.buffer;
            first.dataSource = null;
            final SeekableStream next = (SeekableStream)first.seekTable;
            first.seekTable = null;
            this.buffer = next;
        }
        if (((SeekableStream)this.outputBuffer).windowStart < node.windowStart) {
            this.outputBuffer = node;
        }
    }

    public void setEnabledState(final boolean disable) {
        View view;
        boolean enabled;
        if (disable) {
            if (((View)buffer).isFocused()) {
                ((View)buffer).clearFocus();
            }
            view = (View) this.buffer;
            enabled = false;
        }
        else {
            view = (View) this.buffer;
            enabled = true;
        }
        view.setEnabled(enabled);
    }

    public int ensureCapacity(final int n) {
        final SeekableStream node = (SeekableStream)this.readNode;
        if (node.dataSource == null) {
            final kv pool = (kv)this.pool;
            lL allocation;
            synchronized (pool) {
                final int allocated = ++pool.b;
                int available = pool.c;
                if (available > 0) {
                    final lL[] free = (lL[]) pool.d;
                    available--;
                    pool.c = available;
                    allocation = free[available];
                    allocation.getClass();
                    free[available] = null;
                }
                else {
                    allocation = new lL(new byte[65536]);
                    final lL[] free = (lL[]) pool.d;
                    final int length = free.length;
                    if (allocated > length) {
                        pool.d = (lL[]) Arrays.copyOf(free, length + length);
                    }
                }
            }
            final SeekableStream next = new SeekableStream(((SeekableStream) this.readNode).windowEnd);
            node.dataSource = allocation;
            node.seekTable = next;
        }
        return Math.min(n, (int)(((SeekableStream)this.readNode).windowEnd - this.position));
    }
}
