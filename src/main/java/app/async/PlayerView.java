package app.async;

/** The screen that shows the now-playing state: the main activity. */
public interface PlayerView {
}
