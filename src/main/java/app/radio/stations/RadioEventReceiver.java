/*
 * Turns player-service broadcasts into updates on a NowPlayingController: the play state, station
 * identifiers, the title line and the loading dialog. onReceive dispatches on the intent action,
 * and the info, stop and status branches pass through handlePlayInfo, which picks the track text
 * from the extras. A busy-opening event builds a new DialogController, attaches it to
 * MainActivityController.radioController and posts its show task to that controller's handler.
 */
package app.radio.stations;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.pelnelin.radiodinromaniaonline.ApplicationRadio;
import com.pelnelin.radiodinromaniaonline.MainActivity;
import com.pelnelin.radiodinromaniaonline.R;

import app.async.MainActivityController;
import app.async.PlayerView;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * One receiver class serves many registrations. kind decides the branch and what type target is
 * cast to; the app registers kind 0, for the now-playing bar.
 */
public final class RadioEventReceiver extends BroadcastReceiver {

    public final int kind;

    /**
     * Held as Object and cast in each branch, so the kind and target passed to the constructor
     * must match; in onReceive a mismatch is caught as a Throwable and only printed.
     */
    public final Object target;

    public RadioEventReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only kind 0 has a branch, so a receiver of any other kind ignores every broadcast.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0: {
                NowPlayingController player = (NowPlayingController) this.target;
                try {
                    // Nothing happens while the controller has no view or when the intent or its
                    // action is null; any exception below is printed, never thrown out of the
                    // receiver.
                    if (player.view != null && intent != null) {
                        String action = intent.getAction();
                        if (action != null) {
                            if (action.equals("com.pelnelin.service.EVENT_OPEN_ERROR")) {
                                NowPlayingController.applyPlayState(player, intent);
                                // The identifier of the station that failed is stored, defaulting
                                // to -1 when the extra is missing, before the progress dialog is
                                // closed and the failure is shown.
                                long stationId = intent.getLongExtra("IDENTIFIER", -1);
                                player.playbackInfo.stationId = stationId;
                                player.dismissProgressDialog();
                                player.showOpenFailed();
                            } else if (action.equals("com.pelnelin.service.EVENT_OPEN_SUCCESS")) {
                                NowPlayingController.applyPlayState(player, intent);
                                long identifier = intent.getLongExtra("IDENTIFIER", -1);
                                NowPlayingController.recordStation(player, identifier);
                            } else if (action.equals("com.pelnelin.service.EVENT_STOP")) {
                                // Stopping swaps in the paused state set, clears the title and
                                // redraws with true, unlike the info and status paths, which
                                // redraw with false.
                                player.currentStates = player.pausedStates;
                                player.dismissProgressDialog();
                                player.setTitle("");
                                player.updateDisplay(true);
                            } else if (action.equals("com.pelnelin.service.EVENT_NOW_PLAY_INFO")) {
                                handlePlayInfo(intent);
                            } else if (!action.equals("com.pelnelin.service.EVENT_NOW_PLAY_STATUS")) {
                                if (action.equals("com.pelnelin.service.EVENT_BUSY_OPENING")) {
                                    Log.d("Radio", "onReceive doShowOpenProgress");
                                    PlayerView activity = player.activityView;
                                    if (activity != null) {
                                        MainActivity mainActivity = (MainActivity) activity;
                                        MainController controller = MainActivityController.radioController;
                                        // Each busy-opening event creates a fresh dialog holder
                                        // and replaces controller.progressDialog.
                                        DialogController dialogController = new DialogController(mainActivity);
                                        controller.progressDialog = dialogController;
                                        dialogController.host = controller;
                                        Handler handler = controller.handler;
                                        DialogTask showTask = dialogController.showTask;
                                        // Handler.post returns false when the message cannot be
                                        // queued; the show task then runs at once on the
                                        // receiver's thread, so the dialog still appears.
                                        boolean posted = handler.post(showTask);
                                        if (!posted) {
                                            showTask.run();
                                        }
                                    }
                                } else if (action.equals("com.pelnelin.service.EVENT_STOP")) {
                                    handlePlayInfo(intent);
                                    NowPlayingController.applyPlayState(player, intent);
                                    player.updateDisplay(false);
                                }
                            } else {
                                // This is the now-playing status branch. Example: with
                                // nextStationId at -1 and IDENTIFIER 42, nextStationId becomes 42;
                                // a later status carrying 57 leaves it at 42 because it is no
                                // longer negative.
                                NowPlayingController.applyPlayState(player, intent);
                                // A negative nextStationId means no station is recorded yet. Only
                                // then is the identifier adopted, with stationId reset to -1 and
                                // streamTitle cleared.
                                if (player.playbackInfo.nextStationId < 0 && intent.hasExtra("IDENTIFIER")) {
                                    long identifier = intent.getLongExtra("IDENTIFIER", -1);
                                    player.playbackInfo.nextStationId = identifier;
                                    player.playbackInfo.stationId = -1;
                                    player.playbackInfo.streamTitle = "";
                                }
                                // The status branch also refreshes the track text before
                                // redrawing, so the title and the play state update together.
                                handlePlayInfo(intent);
                                player.updateDisplay(false);
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Works out the track text and writes the same value to playbackInfo.metadataTitle and to the
     * displayed title. target is cast outside any try here, so this is only for kind 0 receivers.
     */
    public void handlePlayInfo(Intent intent) {
        String extra = null;
        Log.i("Now_play_info", "6.1 begin");
        boolean emptyInfo = intent.getBooleanExtra("EMPTY_PLAY_INFO", false);

        // EMPTY_PLAY_INFO takes priority over PLAY_INFO; the localized no-info string is used, or
        // an empty string when the application instance is not yet set.
        if (emptyInfo) {
            Log.i("Now_play_info", "6.3 Intent WITHOUT track info");
            if (ApplicationRadio.instance != null) {
                Log.i("Now_play_info", "6.3.2 no info friendlly string");
                Resources resources = ApplicationRadio.instance.getResources();
                extra = resources.getString(R.string.tinf_no_info);
            } else {
                Log.i("Now_play_info", "6.3.1 something very wrong");
                extra = "";
            }
        } else {
            boolean hasExtra = intent.hasExtra("PLAY_INFO");
            // When neither flag nor PLAY_INFO is present, extra stays null and null is stored and
            // shown as the title.
            if (hasExtra) {
                Log.i("Now_play_info", "6.4 extra info");
                extra = intent.getStringExtra("PLAY_INFO");
            }
        }

        Log.i("Now_play_info", "6.2 set track info");
        NowPlayingController player = (NowPlayingController) this.target;
        player.playbackInfo.metadataTitle = extra;
        player.setTitle(extra);
        Log.i("Now_play_info", "6.9.End");
    }
}
