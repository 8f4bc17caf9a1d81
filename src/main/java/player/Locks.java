/*
 * One static lock object, made once with the class, for synchronized blocks.
 */
package player;

/** The one monitor that the service, its players and their listeners share. */
public final class Locks {
    public static final Object PLAYBACK = new Object();
}
