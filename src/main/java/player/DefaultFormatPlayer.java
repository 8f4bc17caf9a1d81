package player;

/** The player kept when a format's own player cannot be made: the system's MediaPlayer. */
public final class DefaultFormatPlayer extends FallbackFormatPlayer {
}
