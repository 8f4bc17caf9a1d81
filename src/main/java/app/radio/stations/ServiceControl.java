package app.radio.stations;

/** The playing service, as its focus and headset listeners hold it: RadioService. */
public interface ServiceControl {
}
