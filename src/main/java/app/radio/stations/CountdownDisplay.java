/*
 * A single mutable value, read and written directly with no locking.
 */
package app.radio.stations;

/** The remaining time that the sleep button last showed. */
public final class CountdownDisplay {
    public long lastShownMs;
}
