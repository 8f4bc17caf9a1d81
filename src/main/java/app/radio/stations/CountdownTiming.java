/*
 * Mutable timing pair; only kind is fixed at construction, and both times start at 0.
 */
package app.radio.stations;

/** Where the sleep countdown last took the clock: the time and the remaining time then. */
public final class CountdownTiming {
    public final int kind;
    public long lastUpdateMs;
    public long lastRemainingMs;

    public CountdownTiming(int kind) {
        this.kind = kind;
    }
}
