/*
 * Mutable holder whose two title fields are typed Object: the constructor stores a String as
 * streamTitle and a byte array as metadataTitle. The no-argument form leaves both titles null.
 */
package media.core;

/**
 * What the now-playing bar shows: the stream and metadata titles, and the playing and next
 * station ids.
 */
public final class PlaybackInfo {
    public Object metadataTitle;
    public long nextStationId;
    public Object streamTitle;
    public long stationId;

    public PlaybackInfo(String streamTitle, byte[] metadataTitle, long nextStationId, long stationId) {
        this.streamTitle = streamTitle;
        this.metadataTitle = metadataTitle;
        this.nextStationId = nextStationId;
        this.stationId = stationId;
    }

    /**
     * Leaves both station ids at 0.
     */
    public PlaybackInfo() {
    }
}
