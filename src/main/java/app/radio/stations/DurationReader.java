/*
 * Reads a media duration in milliseconds from a buffer of container data and caches the first
 * positive result. The buffer is duplicated and flipped, so the caller's position and limit stay
 * unchanged while the bytes written so far are parsed. The first U3 box at the top level is found,
 * then the first V3 box inside it, and that box's q and p give the duration.
 */
package app.radio.stations;

import com.google.android.gms.internal.ads.R3;
import com.google.android.gms.internal.ads.S3;
import com.google.android.gms.internal.ads.SG;
import com.google.android.gms.internal.ads.U3;
import com.google.android.gms.internal.ads.V3;
import com.google.android.gms.internal.ads.VG;
import com.google.android.gms.internal.ads.tf;
import com.google.android.gms.internal.ads.vf;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;

public final class DurationReader {

    public long cachedDuration;

    public long readDuration(final ByteBuffer byteBuffer) {
        final long cachedDuration = this.cachedDuration;
        // Zero or a negative value means no duration is known yet, so parsing runs again.
        if (cachedDuration > 0L) {
            return cachedDuration;
        }
        try {
            final ByteBuffer data = byteBuffer.duplicate();
            ((Buffer)data).flip();
            final SG container = new R3(new tf(data), vf.c);
            final Iterator iterator = (container.f != null && container.g != SG.k ? new VG(container.j, container) : container.j).iterator();
            SG movieBox = null;
            while (iterator.hasNext()) {
                final S3 box = (S3)iterator.next();
                if (box instanceof U3) {
                    movieBox = (U3)box;
                    break;
                }
            }
            final Iterator iterator2 = (movieBox.f != null && movieBox.g != SG.k ? new VG(movieBox.j, movieBox) : movieBox.j).iterator();
            V3 header = null;
            while (iterator2.hasNext()) {
                final S3 box = (S3)iterator2.next();
                if (box instanceof V3) {
                    header = (V3)box;
                    break;
                }
            }
            // q is scaled by 1000 and divided by p; for example, q 441000 and p 44100 give 10000
            // ms.
            return this.cachedDuration = header.q * 1000L / header.p;
        }
        catch (Exception ex) {
            // Any failure, such as a missing box or a p of zero, returns 0 and leaves the cache
            // unset, so a later call retries.
            return 0L;
        }
    }
}
