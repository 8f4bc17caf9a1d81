/*
 * Runs one of three tasks against a shared target, chosen by an integer kind. Kind 0 resumes
 * playback of favorites on the main controller when autostart applies, kind 3 shows a long toast,
 * and kind 4 handles a stream reading error for a playback listener while holding the playback
 * lock. The no-argument constructor binds kind 0 to MainActivityController's static controller.
 */
package app.radio.stations;

import app.async.MainActivityController;
import app.notify.PlaybackListener;

import android.util.Log;
import android.widget.Toast;

import com.pelnelin.radiodinromaniaonline.service.RadioService;

import player.Locks;
import com.pelnelin.radiodinromaniaonline.R;

public final class TaskRunnable
        implements Runnable {

    // Selects which action run() performs on target.
    public final int kind;
    /**
     * Runtime type must match kind: MainController for 0, RadioService for 3, PlaybackListener for
     * 4.
     */
    public final Object target;

    public TaskRunnable() {
        this.kind = 0;
        MainController mainController = MainActivityController.radioController;
        this.target = mainController;
    }

    /**
     * Kind 3 shows the read-error toast with the RadioService target; kind 4 handles a reading
     * error of the PlaybackListener target.
     */
    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void handleReadingError() {
        // Holding Locks.PLAYBACK makes the closed and streamOpened reads and the resulting
        // broadcast one step with respect to other code locking on the same object.
        synchronized (Locks.PLAYBACK) {
            PlaybackListener playbackListener = (PlaybackListener)this.target;
            // A closed listener is ignored.
            if (!playbackListener.closed) {
                // Once the stream has opened, the error is only logged; before that, it is
                // broadcast as an open error.
                if (playbackListener.streamOpened) {
                    RadioService service = playbackListener.service;
                    service.getClass();
                    Log.i("LocalService", "onReadingError");
                } else {
                    RadioService.broadcastOpenError(playbackListener.service);
                }
                return;
            }
        }
    }

    public final void run() {
        // Kinds 1, 2 and any other value match no case and do nothing.
        switch (this.kind) {
            case 0: {
                Log.d("MainController", "onResume starting autoplay");
                MainController mainController = (MainController)this.target;
                SearchableListController favorites = mainController.favoriteStations;
                // Autoplay needs all three: playback was active, autoStart is enabled in prefs,
                // and the service isn't already running.
                if (favorites.wasPlaying && ((MainController)favorites.view).options.prefs.autoStart
                        && !MainController.isServiceRunning()) {
                    Log.d("MainController", "onResume starting autoplay -- true");
                    SearchableListController currentState = mainController.favoriteStations;
                    // The busy notification is requested only when no resume was pending, and
                    // resumePending is then cleared so a later run asks for it; for example,
                    // resumePending true gives startPlayback(0L, false).
                    boolean wantBusyNotification = !mainController.resumePending;
                    ((MainController)currentState.view).startPlayback(0L, wantBusyNotification);
                    mainController.resumePending = false;
                    Log.d("MainController", "onResume starting autoplay -- done");
                }
                return;
            }
            case 3:
                // target is used as the Context.
                Toast.makeText((RadioService)this.target, R.string.stream_read_error, Toast.LENGTH_LONG).show();
                return;
            case 4:
                this.handleReadingError();
                return;
        }
    }
}
