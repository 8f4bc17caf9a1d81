/*
 * Runs background radio playback as an Android foreground service, driven by start-command intents
 * that start, stop or query playback. A start request reads the station row from MainController,
 * builds a NormalizedText entry and asks for audio focus. If focus is refused and the request is
 * not forced, it only queues the entry; otherwise a MediaPreparer opens the stream. Once
 * preparation is done, onPrepareDone makes the preparer the active player and updates the
 * notification. Outcomes go out as package-restricted broadcasts, and state changes happen under
 * Locks.PLAYBACK.
 */
package com.pelnelin.radiodinromaniaonline.service;

import com.pelnelin.radiodinromaniaonline.R;

import app.callbacks.ClientHolder;
import callbacks.ForegroundCompat;

import app.radio.stations.NotificationHelper;
import app.radio.stations.HeadsetUnplugReceiver;
import app.radio.stations.ServiceControl;
import app.radio.stations.TaskRunnable;
import app.radio.stations.MainController;
import app.radio.stations.AudioFocusListener;

import app.notify.ChannelNotificationFactory;
import app.notify.PlaybackListener;
import app.notify.NotificationFactory;
import app.notify.DefaultNotificationFactory;
import app.notify.OpeningTimeout;

import player.FallbackFormatPlayer;
import player.Locks;
import player.DefaultFormatPlayer;
import player.AudioPlayer;
import player.PlaybackCallback;

import engines.AlternateEnginePlayer;
import engines.PrimaryEnginePlayer;

import playback.MediaPreparer;

import util.Pair;

import media.core.NormalizedText;
import media.core.StationCategory;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;


import java.util.Vector;

public class RadioService extends Service implements ServiceControl {

    /**
     * Set by showNotification and cleared in onDestroy; onPrepareDone only refreshes the
     * notification while it is true.
     */
    public boolean isForeground;
    /**
     * True when a stopped or refused station should resume later; set on refused focus or lost
     * focus, and cleared by deactivatePlayback.
     */
    public boolean resumePending;
    public Handler handler;
    public PlaybackListener prepareListener;
    public AudioFocusListener audioFocusListener;
    public NotificationFactory notificationFactory;
    public HeadsetUnplugReceiver headsetReceiver;

    public AudioPlayer player;
    public PlaybackCallback playbackCallback;
    /**
     * The station now playing; kept after releasePlayer, so broadcastPlayStatus also checks that
     * player is non-null.
     */
    public Pair<NormalizedText, Long> currentEntry;
    /**
     * The station remembered for a later resume, and reported by broadcastPlayStatus when nothing
     * plays.
     */
    public Pair<NormalizedText, Long> queuedEntry;
    public MediaPreparer mediaPreparer;
    /**
     * The station whose stream is being prepared; non-null exactly while a preparation is in
     * flight, and abandonPreparation clears it.
     */
    public Pair<NormalizedText, Long> pendingEntry;
    // true when streaming may use any network, false when it is limited to Wi-Fi
    public boolean anyNetwork = false;
    public OpeningTimeout timeoutTimer = null;

    public static final StringBuilder categories = new StringBuilder("");
    /**
     * Maps the clamped station level from the database (0 to 2) to a formatLevel of 1 to 3, which
     * startPlaying turns into a player class.
     */
    public static final int[] levels = {1, 2, 3};

    public StringBuilder playInfo = new StringBuilder();
    public int emptyInfoCount = 0;

    public static volatile WifiManager.WifiLock wifiLock = null;
    /**
     * Static, so every service instance shares one pair of locks; deactivatePlayback releases each
     * one only while it is held.
     */
    public static volatile PowerManager.WakeLock wakeLock = null;

    public final TaskRunnable lowBandwidthToast = new TaskRunnable(3, this);

    /**
     * One id serves both startForeground and later notify calls, so each update replaces the same
     * foreground notification.
     */
    public final int notificationId;

    public final ClientHolder wakeLockManager = new ClientHolder(8, this);

    public RadioService() {
        this.notificationId = 57;
    }

    @Override
    public final IBinder onBind(Intent paramIntent) {
        Log.i("LocalService", "onBind");
        return null;
    }

    @Override
    public final void onCreate() {
        Log.i("LocalService", "onCreate");
        // Bound to the main looper; getHandler recreates it lazily because onDestroy sets it to
        // null.
        handler = new Handler(Looper.getMainLooper());
        wakeLockManager.acquireWakeLock();
        // Enters the foreground at once, so the service runs with a visible notification from
        // creation onward.
        showNotification();
    }

    @Override
    public final void onDestroy() {
        Log.i("LocalService", "onDestroy");
        // Cleared first so a preparation finishing during teardown does not post the notification
        // again.
        isForeground = false;
        stopForeground(true);
        deactivatePlayback();
        try {
            // Wrapped so a failure here cannot stop the handler reset and the stop toast that
            // follow.
            MediaPreparer.releaseAll();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        handler = null;
        Toast.makeText(this, R.string.playStopped, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("LocalService", "Received start id " + startId + ": " + intent + " player " + this.player);
        // A null intent is skipped; START_STICKY restarts can deliver one after the process is
        // killed.
        if (intent != null && intent.getAction() != null) {
            if ("com.pelnelin.radio.EVENT_START_PLAYBACK".equals(intent.getAction())) {
                boolean force = intent.getBooleanExtra("FORCE", false);
                // Without FORCE, a start request is ignored while a player already exists.
                if (force || this.player == null) {
                    boolean busyNotification = intent.getBooleanExtra("WANT_BUSY_NOTIF", false);
                    this.wakeLockManager.acquireWakeLock();
                    long identifier = intent.getLongExtra("IDENTIFIER", -1L);
                    Cursor cursor = MainController.queryStation(identifier);
                    // Cursor columns: 0 identifier, 1 name, 2 level, 3 stream URL.
                    cursor.moveToFirst();
                    int level = cursor.getInt(2);
                    // Clamps the level into the bounds of levels. Example: a stored 5 becomes 2,
                    // giving formatLevel 3 and the fallback player; a stored -1 becomes 0, giving
                    // formatLevel 1 and the primary engine.
                    if (level < 0) {
                        level = 0;
                    } else {
                        if (level >= levels.length) {
                            level = levels.length - 1;
                        }
                    }
                    NormalizedText stationInfo = new NormalizedText();
                    Vector<StationCategory> categoryList = new Vector<>();
                    stationInfo.formatLevel = 1;
                    stationInfo.categories = new StringBuilder(categories);
                    stationInfo.stationName = new StringBuilder(cursor.getString(1));
                    stationInfo.streamUrl = new StringBuilder(cursor.getString(3));
                    stationInfo.ident = new StringBuilder(cursor.getString(0));
                    cursor.close();
                    stationInfo.formatLevel = levels[level];
                    // Splits the shared categories text on commas, dropping the surrounding
                    // whitespace, then adds the first StationCategory whose displayName matches
                    // each part, ignoring case.
                    String[] parts = categories.toString().split("\\s*,\\s*");
                    for (int index = 0; index < parts.length; index++) {
                        parts[index] = parts[index].trim();
                    }
                    for (int index = 0; index < parts.length; index++) {
                        for (StationCategory category : StationCategory.values()) {
                            if (category.displayName.equalsIgnoreCase(parts[index])) {
                                categoryList.add(category);
                                break;
                            }
                        }
                    }
                    Pair<NormalizedText, Long> stationEntry = new Pair<>(stationInfo, identifier);
                    // With no ONLY_WIFI extra, anyNetwork becomes true and startPlaying skips the
                    // Wi-Fi check.
                    this.anyNetwork = !intent.getBooleanExtra("ONLY_WIFI", false);
                    boolean hasFocus = this.beginPlaySession();
                    // A forced start plays even without audio focus; otherwise the entry is only
                    // queued for a later resume.
                    if (!force && !hasFocus) {
                        queuedEntry = stationEntry;
                        resumePending = true;
                    } else {
                        synchronized (Locks.PLAYBACK) {
                            startPlaying(stationEntry, busyNotification);
                        }
                    }
                }
            } else if ("com.pelnelin.radio.EVENT_STOP_PLAYBACK".equals(intent.getAction())) {
                synchronized (Locks.PLAYBACK) {
                    deactivatePlayback();
                    // Sent after the player is released, with fields matching the idle case of
                    // broadcastPlayStatus; setPackage limits delivery to this app.
                    Intent stopIntent = new Intent("com.pelnelin.service.EVENT_STOP");
                    stopIntent.putExtra("IS_PLAYING", false);
                    stopIntent.putExtra("EMPTY_PLAY_INFO", false);
                    stopIntent.putExtra("PLAY_INFO", "");
                    stopIntent.setPackage(getPackageName());
                    this.sendBroadcast(stopIntent);
                }
            } else if ("com.pelnelin.radio.EVENT_NEED_STATUS".equals(intent.getAction())) {
                broadcastPlayStatus();
            }
        }
        // Asks the system to restart the service after it is killed.
        return START_STICKY;
    }

    public final void deactivatePlayback() {
        Log.i("LocalService", "deactivateServiceJobs");
        resumePending = false;
        Log.i("LocalService", "endPlaySession");
        // The registered flag guards the unregister, since unregistering a receiver that is not
        // registered throws.
        if (headsetReceiver != null && headsetReceiver.registered) {
            headsetReceiver.registered = false;
            this.unregisterReceiver(headsetReceiver);
        }
        if (audioFocusListener != null) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Focus is abandoned only while a session is open, and inSession is then cleared so a
            // repeat call does nothing.
            if (audioFocusListener.inSession) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
            audioFocusListener.inSession = false;
            Log.d("e", "onEndPlaySession");
        }
        synchronized (Locks.PLAYBACK) {
            // Preparation is abandoned before the player is released, so a pending stream cannot
            // be promoted after the stop.
            abandonPreparation();
            releasePlayer();
        }
        Log.i("LocalService", "releaseWakeLock");
        try {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            if (wifiLock != null && wifiLock.isHeld()) {
                wifiLock.release();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the old player first, then promotes the preparer, its listener and pendingEntry to
     * player, playbackCallback and currentEntry.
     */
    public static void onPrepareDone(RadioService service) {
        Log.i("LocalService", "onPrepareDone");
        service.releasePlayer();
        boolean prepared = service.mediaPreparer != null;
        if (prepared) {
            service.playbackCallback = service.prepareListener;
            service.mediaPreparer.start();
            service.player = service.mediaPreparer;
            service.currentEntry = service.pendingEntry;
            if (service.isForeground) {
                // The notification text drops a leading "Radio" and any following whitespace, so
                // "Radio Lorem" shows as "Lorem".
                Notification notification = service.buildNotification(service.currentEntry.first.stationName.toString().replaceAll("^Radio\\s*", ""));
                NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify(service.notificationId, notification);
            }
        }
        // The preparation fields are cleared even when no preparer existed, but success is
        // broadcast only when one was promoted.
        service.mediaPreparer = null;
        service.pendingEntry = null;
        service.prepareListener = null;
        if (prepared) {
            service.broadcastOpenSuccess();
        }
    }

    private void broadcastOpenSuccess() {
        Intent intent = new Intent("com.pelnelin.service.EVENT_OPEN_SUCCESS");
        intent.putExtra("IDENTIFIER", this.currentEntry.second);
        intent.putExtra("IS_PLAYING", this.player != null);
        intent.setPackage(this.getPackageName());
        this.sendBroadcast(intent);
    }

    public static void broadcastOpenError(RadioService service) {
        Log.i("LocalService", "onPrepareError");
        // Captured before abandonPreparation nulls pendingEntry. A pending entry must exist here
        // or pending.second throws.
        Pair<NormalizedText, Long> pending = service.pendingEntry;
        service.abandonPreparation();
        Intent intent = new Intent("com.pelnelin.service.EVENT_OPEN_ERROR");
        intent.putExtra("IDENTIFIER", pending.second);
        // abandonPreparation leaves player alone, so IS_PLAYING still reports any older stream
        // that keeps running.
        intent.putExtra("IS_PLAYING", service.player != null);
        intent.setPackage(service.getPackageName());
        service.sendBroadcast(intent);
    }

    private void showNotification() {
        Log.i("LocalService", "showNotification");
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Before any station is known, the package name is the notification text.
        Notification notification = buildNotification(getPackageName());
        int sdk = Build.VERSION.SDK_INT;
        int id = notificationId;
        // Below API 33 startForeground is called directly; from API 33 the call goes through
        // ForegroundCompat.
        if (sdk < Build.VERSION_CODES.TIRAMISU) {
            this.startForeground(id, notification);
        } else {
            ForegroundCompat.startForeground(this, id, notification);
        }
        isForeground = true;
    }

    public final Notification buildNotification(String station) {
        // The factory is built once by reflection, choosing the channel-based one from API 26 (O),
        // and is reused for every later notification.
        if (notificationFactory == null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationFactory = ChannelNotificationFactory.class.newInstance();
                } else {
                    notificationFactory = DefaultNotificationFactory.class.newInstance();
                }
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return notificationFactory.createNotification(this, station);
    }

    public final void abandonPreparation() {
        Log.i("LocalService", "abandonPrep");
        // The preparation fields are cleared only while an entry is pending, and the listener is
        // marked closed before it is dropped.
        if (pendingEntry != null) {
            if (prepareListener != null) {
                prepareListener.closed = true;
            }
            if (mediaPreparer != null) {
                mediaPreparer.close();
            }
            prepareListener = null;
            pendingEntry = null;
            mediaPreparer = null;
        }
        // The opening timer is cancelled whether or not a preparation was pending.
        CountDownTimer timer = timeoutTimer;
        if (timer != null) {
            timer.cancel();
            timeoutTimer = null;
        }
    }

    public final void releasePlayer() {
        Log.i("LocalService", "stopEx");
        // The callback is told it is closed (code 1) and every prepared media is released before
        // the player itself is closed.
        if (playbackCallback != null) {
            playbackCallback.onClosed(1);
            MediaPreparer.releaseAll();
            playbackCallback = null;
        }
        if (player != null) {
            player.close();
            player = null;
        }
        // playInfo now refers to the shared categories builder; broadcastPlayStatus reports it as
        // empty while it has no text.
        playInfo = categories;
        emptyInfoCount = 0;
    }

    public final void onAudioFocusLost() {
        Log.i("LocalService", "onAudioFocusLost");
        // Only a live player is remembered for resume. The headset receiver and focus listener
        // stay registered, so the session remains open.
        resumePending = this.player != null;
        if (resumePending) {
            this.queuedEntry = this.currentEntry;
            synchronized (Locks.PLAYBACK) {
                abandonPreparation();
                releasePlayer();
            }
        }
    }

    public final void startPlaying(Pair<NormalizedText, Long> pair, boolean isBusy) {
        AudioPlayer audioPlayer;
        Log.i("LocalService", "startPlaying");
        // A repeat request for the identifier already being prepared is ignored; any other request
        // abandons the current preparation first.
        if (pendingEntry == null || !pendingEntry.second.equals(pair.second)) {
            abandonPreparation();
            Log.i("LocalService", "prepare");
            Log.i("LocalService", "canConnect");
            ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no ConnectivityManager, nothing is prepared and no error is broadcast.
            if (cm != null) {
                boolean canConnect = true;
                Log.i("LocalService", "canConnect1");
                if (!anyNetwork) {
                    try {
                        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                        Log.i("LocalService", "canConnect2");
                        // In Wi-Fi-only mode the active network must be connected and be Wi-Fi;
                        // any exception counts as unable to connect, which ends the request
                        // silently.
                        canConnect = networkInfo != null && networkInfo.isConnected()
                                && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                    } catch (Exception e) {
                        e.printStackTrace();
                        canConnect = false;
                    }
                }
                if (canConnect) {
                    if (timeoutTimer != null) {
                        timeoutTimer.cancel();
                        timeoutTimer = null;
                    }
                    // The opening timeout starts only for requests that asked for a busy
                    // notification.
                    if (isBusy) {
                        timeoutTimer = new OpeningTimeout(this);
                        timeoutTimer.start();
                    }
                    pendingEntry = pair;
                    // The player class follows the station version less one: 1 selects the
                    // alternate engine, 0 the primary, anything else the fallback. If reflection
                    // fails, the DefaultFormatPlayer instance is kept.
                    int format = (pendingEntry.first.formatLevel - 1);
                    audioPlayer = new DefaultFormatPlayer();
                    try {
                        if (format == 1) {
                            audioPlayer = AlternateEnginePlayer.class.newInstance();
                        } else if (format == 0) {
                            audioPlayer = PrimaryEnginePlayer.class.newInstance();
                        } else {
                            audioPlayer = FallbackFormatPlayer.class.newInstance();
                        }
                    } catch (InstantiationException | IllegalAccessException e2) {
                        e2.printStackTrace();
                    }
                    // The preparer is opened before prepare and is handed the stream URL together
                    // with a fresh PlaybackListener bound to this service.
                    mediaPreparer = new MediaPreparer(audioPlayer);
                    mediaPreparer.open();
                    prepareListener = new PlaybackListener(this);
                    mediaPreparer.prepare(pendingEntry.first.streamUrl, prepareListener);
                }
            }
        }
    }

    // Requests audio focus and registers the headset receiver; returns whether focus was granted.
    private boolean beginPlaySession() {
        Log.i("LocalService", "beginPlaySession");
        // The listener and receiver are created on first use and reused by later sessions.
        if (this.audioFocusListener == null) {
            AudioFocusListener focusListener = new AudioFocusListener();
            focusListener.hasFocus = false;
            focusListener.inSession = false;
            focusListener.service = this;
            this.audioFocusListener = focusListener;
        }
        if (this.headsetReceiver == null) {
            HeadsetUnplugReceiver receiver = new HeadsetUnplugReceiver();
            receiver.registered = false;
            receiver.service = this;
            this.headsetReceiver = receiver;
        }
        AudioFocusListener focusListener = this.audioFocusListener;
        Log.d("e", "onBeginPlaySession");
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // inSession is set before the request, so deactivatePlayback abandons focus even when the
        // request was refused.
        focusListener.inSession = true;
        boolean granted = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        focusListener.hasFocus = granted;
        Log.d("e", "onBeginPlaySession request ".concat(granted ? "granted" : "failed/deffered"));
        boolean hasFocus = focusListener.hasFocus;
        HeadsetUnplugReceiver receiver = this.headsetReceiver;
        // Registration happens only once per session. ignoreNextEvent and lastEventTime are reset
        // at each registration.
        if (!receiver.registered) {
            receiver.registered = true;
            Log.d("HeadsetObserver", "onBeginPlaySession");
            receiver.ignoreNextEvent = true;
            receiver.lastEventTime = SystemClock.uptimeMillis();
            // Below API 33 the receiver is registered directly; from API 33 registration goes
            // through NotificationHelper.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                this.registerReceiver(receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
            } else {
                NotificationHelper.registerPrivateBroadcast(this, receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
            }
        }
        return hasFocus;
    }

    public static Handler getHandler(RadioService service) {
        if (service.handler == null) {
            service.handler = new Handler(Looper.getMainLooper());
        }
        return service.handler;
    }

    public final void broadcastPlayStatus() {
        Intent intent = new Intent("com.pelnelin.service.EVENT_NOW_PLAY_STATUS");
        // The lock keeps player, currentEntry and playInfo consistent while the three cases are
        // read.
        synchronized (Locks.PLAYBACK) {
            String info;
            // Case one, playing: the current identifier is sent, and EMPTY_PLAY_INFO is set when
            // playInfo is null or has no text.
            if (this.player != null && this.currentEntry != null) {
                intent.putExtra("IS_PLAYING", true);
                intent.putExtra("IDENTIFIER", this.currentEntry.second);
                if (this.playInfo == null || this.playInfo.length() == 0) {
                    intent.putExtra("EMPTY_PLAY_INFO", true);
                    info = "";
                } else {
                    intent.putExtra("EMPTY_PLAY_INFO", false);
                    info = this.playInfo.toString();
                }
            } else if (this.queuedEntry != null) {
                intent.putExtra("IS_PLAYING", false);
                intent.putExtra("IDENTIFIER", this.queuedEntry.second);
                intent.putExtra("EMPTY_PLAY_INFO", false);
                info = "";
            } else {
                intent.putExtra("IS_PLAYING", false);
                intent.putExtra("EMPTY_PLAY_INFO", false);
                info = "";
            }
            intent.putExtra("PLAY_INFO", info);
        }
        intent.setPackage(this.getPackageName());
        this.sendBroadcast(intent);
    }
}
