/*
 * Start and end times; the int constructor leaves both zero, and the other sets both negative.
 */
package app.radio.stations;

public final class TimeRange {

    public long endTime;
    public long startTime;

    public TimeRange(int n) {
    }

    public TimeRange() {
        this.startTime = -9223372036854775807L;
        this.endTime = -9223372036854775807L;
    }
}
