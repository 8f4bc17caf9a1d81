package media.core;


/**
 * What the now-playing bar shows: the station opened last (windowStart), the station the service
 * reported on its own, as one that failed to open (windowEnd, -1 for none), the stream's title
 * (dataSource) and the now-playing text the stream sent (seekTable).
 */
public final class SeekableStream {
    public Object seekTable;
    public long windowStart;
    public Object dataSource;
    public long windowEnd;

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
