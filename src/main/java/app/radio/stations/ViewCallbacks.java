package app.radio.stations;

/** What the page controllers point back to: the MainController. */
public interface ViewCallbacks {
}
