/*
 * A mutable stage number: level is public and may be set to anything, while reset always moves it
 * to 4.
 */
package session;

/**
 * The app's session stage: 1 started, 2 closed by the user or the sleep timer, 4 waiting to
 * scroll the list to the last station, 5 scrolled there.
 */
public final class SessionState {
    public int level;

    public SessionState(int level) {
        this.level = level;
    }

    /** Settings are loaded: the list may now be scrolled to the last station. */
    public void reset() {
        level = 4;
    }
}
