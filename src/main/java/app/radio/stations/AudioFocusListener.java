/*
 * Reacts to audio focus changes for the playback service. Each change is logged by name and
 * reduced to a gained-or-lost flag, and nothing happens unless that flag flips. During a session,
 * regaining focus restarts a queued entry if a resume was pending, and losing focus goes to the
 * service's focus-lost handler. The service field must hold a RadioService, because every use
 * casts it.
 */
package app.radio.stations;

import android.media.AudioManager;
import android.util.Log;

import com.pelnelin.radiodinromaniaonline.service.RadioService;

import java.util.Hashtable;

import player.Locks;
import text.StringJoiner;

final public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public ServiceControl service;
    public boolean inSession;
    public boolean hasFocus;
    /**
     * Maps focus-change codes to their constant names for logging only; the static block fills it
     * once.
     */
    public static final Hashtable FOCUS_NAMES;

    @Override
    public final void onAudioFocusChange(final int focusChange) {
        boolean gained = false;
        StringBuilder message = new StringBuilder().append("onAudioFocusChange ");
        String name;
        if (AudioFocusListener.FOCUS_NAMES.containsKey(focusChange)) {
            name = (String) AudioFocusListener.FOCUS_NAMES.get(focusChange);
        }
        else {
            // A code that is not in the table is logged under an unknown label built from the
            // number.
            name = StringJoiner.join(focusChange, "unknown ");
        }
        Log.d("e", message.append(name).toString());
        // Only full and transient gains count as focus; TRANSIENT_EXCLUSIVE, MAY_DUCK and every
        // loss code leave gained false.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
            gained = true;
        }
        // A repeated report of the same state, such as two LOSS_TRANSIENT calls in a row, acts
        // only once.
        if (this.hasFocus != gained) {
            this.hasFocus = gained;

            // Outside a session the flag still updates, so the next change is compared with the
            // real current state.
            if (this.inSession) {
                if (gained) {
                    Log.i("LocalService", "onAudioFocusReceived");
                    // Resume the entry that was waiting for focus.
                    if (((RadioService) this.service).resumePending && ((RadioService) this.service).queuedEntry != null) {
                            // Playback starts under the shared playback lock, and the queued entry
                            // is then cleared so the next gain does not replay it.
                            synchronized (Locks.PLAYBACK) {
                                ((RadioService) this.service).startPlaying(((RadioService) this.service).queuedEntry, false);
                            }
                            ((RadioService) this.service).queuedEntry = null;
                    }
                    ((RadioService) this.service).resumePending = false;
                }
                else {
                    ((RadioService) this.service).onAudioFocusLost();
                }
            }
        }
    }

    static {
        FOCUS_NAMES = new Hashtable();
        AudioFocusListener.FOCUS_NAMES.put(AudioManager.AUDIOFOCUS_GAIN, "AUDIOFOCUS_GAIN");
        AudioFocusListener.FOCUS_NAMES.put(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, "AUDIOFOCUS_GAIN_TRANSIENT");
        AudioFocusListener.FOCUS_NAMES.put(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE, "AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE");
        AudioFocusListener.FOCUS_NAMES.put(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
        AudioFocusListener.FOCUS_NAMES.put(AudioManager.AUDIOFOCUS_LOSS, "AUDIOFOCUS_LOSS");
        AudioFocusListener.FOCUS_NAMES.put(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, "AUDIOFOCUS_LOSS_TRANSIENT");
        AudioFocusListener.FOCUS_NAMES.put(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
    }
}
