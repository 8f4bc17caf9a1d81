package media.core;

import com.google.android.gms.internal.ads.ArraySearch;
import com.google.android.gms.internal.ads.Assertions;
import com.google.android.gms.internal.ads.ExtractorInput;
import com.google.android.gms.internal.ads.SeekMap;
import com.google.android.gms.internal.ads.SeekTable;
import com.google.android.gms.internal.ads.StreamMetadata;
import com.google.android.gms.internal.ads.StreamSeeker;
import com.google.android.gms.internal.ads.TableSeekMap;

public final class SeekableStream implements StreamSeeker {
    public Object seekTable;
    public long windowStart;
    public Object dataSource;
    public long windowEnd;

    @Override
    public void startSeek(long position) {
        long[] points = (long[]) ((SeekTable) seekTable).points;
        // The pending position becomes a value taken from the table's points, not the requested
        // position itself.
        this.windowEnd = points[ArraySearch.findIndex(points, position, true)];
    }

    // Returns the pending position encoded as -(position + 2) once, or -1 when nothing is pending.
    @Override
    public long read(ExtractorInput input) {
        long pending = this.windowEnd;
        if (pending < 0) {
            return -1L;
        }
        // For pending 100 the result is -102. Any pending value of 0 or more maps to -2 or below,
        // so it never collides with the -1 "nothing pending" reply.
        long result = -(pending + 2);
        // Cleared, so every later read returns -1 until the next startSeek.
        this.windowEnd = -1L;
        return result;
    }

    @Override
    public SeekMap createSeekMap() {
        // Requires windowStart to be set, meaning anything other than -1.
        Assertions.checkState(this.windowStart != -1);
        return new TableSeekMap((StreamMetadata) this.dataSource, this.windowStart, 0);
    }

    public SeekableStream(long start) {
        Assertions.checkState(this.dataSource == null);
        this.windowStart = start;
        // For start 1000, windowEnd is 66536, so the first read returns -66538.
        this.windowEnd = start + 65536;
    }

    public SeekableStream(String apiBase, byte[] encodedTable, long windowStart, long windowEnd) {
        this.dataSource = apiBase;
        this.seekTable = encodedTable;
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }

    /**
     * Leaves both longs at 0, so a first read returns -2.
     */
    public SeekableStream() {
    }
}
