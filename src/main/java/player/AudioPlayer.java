/*
 * The one call the service makes on whichever player holds the stream.
 */
package player;

/** A player that the service holds for the playing stream: one of the formats' players. */
public interface AudioPlayer {
    void close();
}
