/*
 * Checks the station info dialog from end to end. A local HTTP server answers like a stream, with
 * icy headers and no body. Station 12 is pointed at it and put in the history, and the dialog's
 * rows must then show the parsed headers, while its neutral button opens a share chooser. A second
 * test empties the Last table and expects the failure toast instead.
 */
package com.pelnelin.radiodinromaniaonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListAdapter;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class StationInfoTest {
    @After
    public void end() {
        StationListsTest.closeActivities();
    }

    @Test
    public void infoDialogShowsTheHomepageAndTheStreamHeaders() throws Exception {
        MainActivity activity = StationListsTest.launch();
        // Port 0 lets the system pick a free port, read back into the url below; a backlog of 0
        // takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("icy-name", "Test FM");
            exchange.getResponseHeaders().add("icy-br", "128");
            exchange.getResponseHeaders().add("icy-pub", "1");
            exchange.getResponseHeaders().add("Content-Type", "audio/mpeg");
            // A length of -1 tells HttpServer that no body follows the headers.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            PlaybackTest.pointStation(activity, 12, 0, url);
            new stations.data.StationsDatabase(activity, "stations1.db", null, 6).getWritableDatabase()
                    .execSQL("UPDATE Stations SET icon = NULL WHERE _id = 12");
            StationListsTest.recordPlayed(activity, 12);

            activity.onSelectInfo(activity.findViewById(R.id.btnInfo));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ListAdapter rows = dialog.getListView().getAdapter();
            // The rows fill in after the request completes; await keeps idling the looper until
            // there is more than one.
            StationListsTest.await(() -> rows.getCount() > 1);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < rows.getCount(); i++) {
                text.append(rows.getItem(i)).append('\n');
            }
            // Each assertion carries the whole joined text as its message, so a failure shows
            // every row.
            assertTrue(text.toString(), text.toString().contains("Description: Test FM"));
            assertTrue(text.toString(), text.toString().contains("Bit Rate: 128"));
            assertTrue(text.toString(), text.toString().contains("Format: audio/mpeg"));
            assertTrue(text.toString(), text.toString().contains("Stream Url: " + url));
            // The icy-pub header is sent but must not appear in any row.
            assertTrue(text.toString(), !text.toString().contains("Pub"));

            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            ShadowLooper.idleMainLooper();
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void noStationGivesTheInfoFailedToast() throws InterruptedException {
        MainActivity activity = StationListsTest.launch();
        // Deleting every row of Last leaves the info action with no station to describe.
        new stations.data.StationsDatabase(activity, "stations1.db", null, 6).getWritableDatabase().delete("Last", null, null);
        activity.onSelectInfo(activity.findViewById(R.id.btnInfo));
        assertEquals("No station information", ShadowToast.getTextOfLatestToast());
    }
}
