package media.core;


public final class SeekableStream {
    public Object metadataTitle;
    public long nextStationId;
    public Object streamTitle;
    public long stationId;

    public SeekableStream(String apiBase, byte[] encodedTable, long windowStart, long windowEnd) {
        this.streamTitle = apiBase;
        this.metadataTitle = encodedTable;
        this.nextStationId = windowStart;
        this.stationId = windowEnd;
    }

    /**
     * Leaves both longs at 0, so a first read returns -2.
     */
    public SeekableStream() {
    }
}
