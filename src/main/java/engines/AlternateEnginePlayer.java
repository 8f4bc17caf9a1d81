package engines;

import app.radio.player.PooledAdtsStreamPlayer;
import player.AudioPlayer;

/** Format 1: AAC in ADTS frames, decoded to PCM with JAAD. */
public final class AlternateEnginePlayer extends PooledAdtsStreamPlayer implements AudioPlayer {
}
