/*
 * An immutable play-state code where only 4 counts as active, so switching while playing (1)
 * reports inactive.
 */
package status;

/**
 * One play state of the now-playing bar: 1 switching while playing, 2 opening, 3 paused,
 * 4 playing, 5 stopped, 6 not known yet.
 */
public final class StatusBucket {
    public final int state;

    public StatusBucket(int state) {
        this.state = state;
    }

    /** True while a station plays. */
    public boolean isActive() {
        return state == 4;
    }
}
