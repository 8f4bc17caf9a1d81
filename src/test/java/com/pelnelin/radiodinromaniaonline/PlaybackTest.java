/*
 * Plays local HTTP streams through the real RadioService. Each test points station 12's stream
 * rows at an HttpServer on a free port, asks the controller to start playback, and builds the
 * service from the start intent the activity recorded. A ShadowAudioTrack listener sums the PCM
 * bytes written, which shows whether audio was actually decoded. Teardown destroys the service and
 * waits for decoder threads before closing the activities, so no thread reaches the next test.
 */
package com.pelnelin.radiodinromaniaonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnelin.radiodinromaniaonline.service.RadioService;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

import app.radio.stations.MainController;
import stations.data.StationsDatabase;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /** Station 12's stream is pointed at the local server in each test. */
    static final long STATION = 12;

    /**
     * The server of the current test, stopped in teardown; it stays null in tests that serve
     * nothing.
     */
    private HttpServer server;
    private MainActivity activity;
    /**
     * Kept in a field so teardown can destroy the service even when an assertion fails partway
     * through.
     */
    private ServiceController<RadioService> service;
    /**
     * The listener adds to this from whichever thread writes to the audio track, while the test
     * thread reads it as it waits, so it is atomic.
     */
    private final AtomicInteger pcmBytes = new AtomicInteger();
    /**
     * The listener registration is static, so teardown must remove it or later tests would count
     * this test's bytes.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener counter = (track, data, format) -> pcmBytes.addAndGet(data.length);

    /** Serves the named test file (or plain text for "page") on 127.0.0.1. */
    static HttpServer serve(String name) throws Exception {
        // Not a file: an HTML page sent as text/html, which gives the service a stream that is not
        // audio.
        if (name.equals("page")) {
            return serve("<html>not audio</html>".getBytes(), "text/html", null);
        }
        // Files come from /streams/ on the test classpath; an unknown name gives a null stream,
        // and readAllBytes then throws.
        try (InputStream in = PlaybackTest.class.getResourceAsStream("/streams/" + name)) {
            // The type is chosen by extension, .aac as audio/aac and anything else as audio/mpeg,
            // with no ICY metadata.
            return serve(in.readAllBytes(), name.endsWith(".aac") ? "audio/aac" : "audio/mpeg", null);
        }
    }

    /**
     * Serves the audio on 127.0.0.1 with its Content-Type; with a title, as an ICY stream that
     * sends it in the first metadata block (its length in 16s, then the text) and blocks of length
     * 0, meaning no change, after every other 500 bytes.
     */
    static HttpServer serve(byte[] audio, String type, String title) throws Exception {
        // The whole body is built once here and written out unchanged to every request.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] meta = null;
        if (title != null) {
            // The text is padded with zero bytes to whole 16-byte units because its length byte
            // counts units. The title 'Test Song' gives 24 bytes, padded to 32, with length byte
            // 2.
            byte[] text = ("StreamTitle='" + title + "';").getBytes("UTF-8");
            meta = java.util.Arrays.copyOf(text, (text.length + 15) / 16 * 16);
        }
        // The audio goes out in 500-byte chunks to match the icy-metaint value sent below.
        for (int i = 0; i < audio.length; i += 500) {
            body.write(audio, i, Math.min(500, audio.length - i));
            // Only a full chunk is followed by a metadata block, and after the first block meta is
            // empty, so each later block is the single byte 0. With 1200 bytes this gives 500 plus
            // the title, then 500 plus 0, then 200 with nothing after.
            if (meta != null && i + 500 <= audio.length) {
                body.write(meta.length / 16);
                body.write(meta);
                meta = new byte[0];
            }
        }
        // Port 0 lets the system pick a free port, which is read back through getAddress; backlog
        // 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", type);
            // Without a title no icy-metaint header is sent, so the client reads the whole body as
            // plain audio.
            if (title != null) {
                exchange.getResponseHeaders().add("icy-metaint", "500");
            }
            // The known length is sent as Content-Length, so the client can tell where the stream
            // ends.
            exchange.sendResponseHeaders(200, body.size());
            try (OutputStream out = exchange.getResponseBody()) {
                body.writeTo(out);
            }
        });
        server.start();
        return server;
    }

    /** Points the station's stream at the server, in the given format. */
    static void pointStation(Context context, long station, int format, String url) {
        // Sets url and format on every Stream_url row of the station, using bound arguments; the
        // tests use format 0 for MP3 and 1 for ADTS AAC.
        new StationsDatabase(context, "stations1.db", null, StationsDatabase.DATABASE_VERSION).getWritableDatabase()
                .execSQL("UPDATE Stream_url SET url = ?, format = ? WHERE station = ?", new Object[] {url, format, station});
    }

    @Before
    public void start() throws InterruptedException {
        activity = StationListsTest.launch();
        ShadowAudioTrack.addAudioDataListener(counter);
    }

    /** Ends the service, its decoder threads and the activities, so that none reaches the next test. */
    @After
    public void stop() throws InterruptedException {
        // This is null when the test never started the service; destroying it runs its teardown
        // before the decoder threads are awaited.
        if (service != null) {
            service.destroy();
        }
        // Decoder threads are found by name among all live threads, and each gets up to five
        // seconds; join returns after that even if the thread is still running.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("decoder")) {
                thread.join(5000);
            }
        }
        ShadowAudioTrack.removeAudioDataListener(counter);
        StationListsTest.closeActivities();
        if (server != null) {
            server.stop(0);
        }
    }

    /** Starts the service the way the system would, with the intent the activity sent. */
    private ServiceController<RadioService> startService() {
        Application app = (Application) activity.getApplicationContext();
        // Takes the intent recorded when the activity asked to start the service; the action check
        // fails at once if the activity sent anything else.
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals("com.pelnelin.radio.EVENT_START_PLAYBACK", sent.getAction());
        // Creates the service and delivers that intent with flags 0 and start id 1, as the system
        // would after startService.
        service = Robolectric.buildService(RadioService.class, sent).create().startCommand(0, 1);
        return service;
    }

    private ServiceController<RadioService> play(String file, int format) throws Exception {
        return play(serve(file), format);
    }

    private ServiceController<RadioService> play(HttpServer served, int format) {
        server = served;
        pointStation(activity, STATION, format, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // A false result means the controller refused to play, as it does under Wi-Fi only, and
        // the test fails before any intent is read.
        assertTrue(MainActivity.radioController.startPlayback(STATION, true));
        return startService();
    }

    private void assertPlays(ServiceController<RadioService> service) throws InterruptedException {
        // More than 4000 PCM bytes written means the decoder has produced real output, not just
        // opened the stream.
        StationListsTest.await(() -> pcmBytes.get() > 4000);
        assertNotNull(service.get().player);
        assertTrue(MainActivity.playerManager.currentStates.isActive());
        assertEquals(STATION, MainController.getLastIdent());
        Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(service.get().notificationId);
        assertEquals("România Actualităţi", shadowOf(notification).getContentText().toString());
        String bar = ((TextView) activity.findViewById(R.id.textSubtitle)).getText().toString()
                + ((TextView) activity.findViewById(R.id.stationNameTextView)).getText();
        assertNotNull(bar);
    }

    @Test
    public void mp3StreamIsDecodedToTheAudioTrack() throws Exception {
        // Format 0 is paired with the MP3 file.
        assertPlays(play("tone.mp3", 0));
    }

    @Test
    public void adtsAacStreamIsDecodedToTheAudioTrack() throws Exception {
        // Format 1 is paired with the ADTS AAC file.
        assertPlays(play("tone.aac", 1));
    }

    @Test
    public void titleInTheStreamsMetadataShowsInTheBarWhileTheAudioPlays() throws Exception {
        try (InputStream in = PlaybackTest.class.getResourceAsStream("/streams/tone.mp3")) {
            // The same tone as the MP3 test, but sent as an ICY stream with the title in the first
            // metadata block.
            assertPlays(play(serve(in.readAllBytes(), "audio/mpeg", "Test Song"), 0));
        }
        // The blocks of length 0 after the title leave it in the bar to the end of the audio.
        StationListsTest.await(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getName().equals("decoder")));
        // The title is read only after every decoder thread has ended, so the whole body had been
        // consumed.
        assertEquals("Test Song", ((TextView) activity.findViewById(R.id.stationNameTextView)).getText().toString());
    }

    @Test
    public void stationLookupsOnTwoThreadsEachGetTheirOwnStation() throws InterruptedException {
        AtomicInteger wrong = new AtomicInteger();
        Thread[] threads = new Thread[2];
        for (int t = 0; t < threads.length; t++) {
            // Stations 12 and 13 are used; the name each thread expects is read here on the test
            // thread, before that thread starts.
            long station = 12 + t;
            String name = MainController.getStationName(station);
            threads[t] = new Thread(() -> {
                // Each thread does 500 lookups alongside the other, and any name that differs from
                // its reference counts as wrong, which exposes state shared between lookups.
                for (int i = 0; i < 500; i++) {
                    if (!name.equals(MainController.getStationName(station))) {
                        wrong.incrementAndGet();
                    }
                }
            });
            threads[t].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(0, wrong.get());
    }

    @Test
    public void streamThatIsNotAudioGivesTheOpenError() throws Exception {
        ServiceController<RadioService> service = play("page", 0);
        // Waits until the service has no pending entry and a toast has been shown, which means the
        // open attempt is over.
        StationListsTest.await(() -> service.get().pendingEntry == null && ShadowToast.getLatestToast() != null);
        assertNull(service.get().player);
        assertEquals("Could not open Radio România Actualităţi", ShadowToast.getTextOfLatestToast());
        // A failed open leaves no player and writes no PCM at all.
        assertEquals(0, pcmBytes.get());
    }

    @Test
    public void slowStreamShowsTheBusyDialogUntilItOpens() throws Exception {
        server = serve("tone.mp3");
        // A second server answers after 1.5 seconds with a 302 to the real one, so opening takes
        // long enough for the busy dialog to appear.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        int port = server.getAddress().getPort();
        slow.createContext("/", exchange -> {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.getResponseHeaders().add("Location", "http://127.0.0.1:" + port + "/");
            // Length -1 sends no body; the Location header carries the redirect.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        slow.start();
        try {
            pointStation(activity, STATION, 0, "http://127.0.0.1:" + slow.getAddress().getPort() + "/");
            assertTrue(MainActivity.radioController.startPlayback(STATION, true));
            ServiceController<RadioService> service = startService();
            // 400 ms of main-looper time falls well inside the 1.5 s delay, when the busy dialog
            // must be showing.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
            android.app.Dialog busy = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(busy.isShowing());
            StationListsTest.await(() -> service.get().player != null);
            // Once a player exists the stream has opened, and the dialog must be gone.
            assertFalse(busy.isShowing());
        } finally {
            slow.stop(0);
        }
    }

    @Test
    public void exitStopsAndFinishesAndTheExitButtonSendsTheTaskBack() throws Exception {
        play("tone.mp3", 0);
        // Exit alone only moves the task to the back; stop-and-exit also finishes the activity and
        // stops the service.
        activity.onExitPressed(null);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        activity.onStopAndExit(null);
        assertTrue(activity.isFinishing());
        assertEquals(RadioService.class.getName(),
                shadowOf((Application) activity.getApplicationContext()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void stopButtonStopsTheService() throws Exception {
        ServiceController<RadioService> service = play("tone.mp3", 0);
        StationListsTest.await(() -> service.get().player != null);
        activity.onStopPressed(null);
        Intent stopped = shadowOf((Application) activity.getApplicationContext()).getNextStoppedService();
        assertEquals(RadioService.class.getName(), stopped.getComponent().getClassName());
        // Teardown is run through the controller, after which the service holds no player.
        service.destroy();
        assertNull(service.get().player);
    }

    @Test
    public void focusLossStopsAndRegainResumes() throws Exception {
        ServiceController<RadioService> service = play("tone.mp3", 0);
        StationListsTest.await(() -> service.get().player != null);
        // Permanent loss of focus drops the player at once and marks a resume as pending.
        service.get().audioFocusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertNull(service.get().player);
        assertTrue(service.get().resumePending);
        // Regaining focus restarts playback, which is awaited, and clears the pending mark.
        service.get().audioFocusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        StationListsTest.await(() -> service.get().player != null);
        assertFalse(service.get().resumePending);
    }

    @Test
    public void headsetUnplugStopsPlayback() throws Exception {
        ServiceController<RadioService> service = play("tone.mp3", 0);
        StationListsTest.await(() -> service.get().player != null);
        service.get().headsetReceiver.ignoreNextEvent = false;
        // Sent by hand with ignoreNextEvent off; state 0 in a headset-plug intent means the
        // headset was unplugged.
        service.get().headsetReceiver.onReceive(activity, new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertNull(service.get().player);
    }
}
