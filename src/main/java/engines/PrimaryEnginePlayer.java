package engines;

import app.radio.player.PooledPcmStreamPlayer;
import player.AudioPlayer;

/** Format 0: MP3, decoded to PCM with JLayer. */
public final class PrimaryEnginePlayer extends PooledPcmStreamPlayer implements AudioPlayer {
}
