package media.core;

/**
 * Plain mutable holder; fields start at false and 0 by Java defaults.
 */
public final class ParseState {
    public boolean closed;
    public int count;
    public boolean active;
    public boolean ready;
    public boolean paused;
    public boolean enabled;
    public int index;
}
