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
    public static final Hashtable FOCUS_NAMES;

    @Override
    public final void onAudioFocusChange(final int i) {
        boolean gained = false;
        StringBuilder append = new StringBuilder().append("onAudioFocusChange ");
        String name;
        if (AudioFocusListener.FOCUS_NAMES.containsKey(i)) {
            name = (String) AudioFocusListener.FOCUS_NAMES.get(i);
        }
        else {
            name = StringJoiner.join(i, "unknown ");
        }
        Log.d("e", append.append(name).toString());
        if (i == AudioManager.AUDIOFOCUS_GAIN || i == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
            gained = true;
        }
        if (this.hasFocus != gained) {
            this.hasFocus = gained;

            if (this.inSession) {
                if (gained) {
                    Log.i("LocalService", "onAudioFocusReceived");
                    // Resume the entry that was waiting for focus.
                    if (((RadioService) this.service).resumePending && ((RadioService) this.service).queuedEntry != null) {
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
        AudioFocusListener.FOCUS_NAMES.put(1, "AUDIOFOCUS_GAIN");
        AudioFocusListener.FOCUS_NAMES.put(2, "AUDIOFOCUS_GAIN_TRANSIENT");
        AudioFocusListener.FOCUS_NAMES.put(4, "AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE");
        AudioFocusListener.FOCUS_NAMES.put(3, "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
        AudioFocusListener.FOCUS_NAMES.put(-1, "AUDIOFOCUS_LOSS");
        AudioFocusListener.FOCUS_NAMES.put(-2, "AUDIOFOCUS_LOSS_TRANSIENT");
        AudioFocusListener.FOCUS_NAMES.put(-3, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
    }
}
