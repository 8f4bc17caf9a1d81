package app.radio.stations;

/** The controller that the activity and the pages share: the MainController. */
public interface ControllerCallbacks {
}
