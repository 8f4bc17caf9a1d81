/*
 * Launches the main activity headlessly and prints what a user would see, steered by system
 * properties. search types a query, favourite checks rows, touch taps the list, stream and title
 * play a file through the real service, and click presses views by resource id name. The steps run
 * in a fixed order, so later output reflects the earlier steps. The run ends with the now-playing
 * bar's texts and a PNG of the window.
 */
package com.pelnelin.radiodinromaniaonline;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;

import com.pelnelin.radiodinromaniaonline.service.RadioService;
import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import stations.data.StationsDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the launcher activity in Robolectric, its host, prints what shows and
 * saves a screenshot to target/screenshot.png where native graphics allow. Run by the README's
 * start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during setup before anything is read.
        ShadowLooper.idleMainLooper();
        ActionBar bar = activity.getSupportActionBar();
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < bar.getTabCount(); i++) {
            // Tab titles are joined with " | ", with nothing before the first one.
            tabs.append(i == 0 ? "" : " | ").append(bar.getTabAt(i).getText());
        }
        System.out.println("Tabs: " + tabs);
        ListView list = activity.findViewById(R.id.internetList);
        printRows("Stations", list);
        String search = System.getProperty("search");
        if (search != null) {
            ((SearchView) activity.findViewById(R.id.search_view)).setQuery(search, false);
            // The query is set without being submitted, and the list is given time to refilter
            // before it is printed.
            settle();
            printRows("Search \"" + search + "\"", list);
        }
        String favourites = System.getProperty("favourite");
        if (favourites != null) {
            // Row indexes are separated by commas; for each one a fresh row view is built and its
            // favourite box is checked, and the favourites page printed afterwards shows what took
            // effect.
            for (String row : favourites.split(",")) {
                ((CheckBox) list.getAdapter().getView(Integer.parseInt(row.trim()), null, list).findViewById(R.id.tgl_fav)).setChecked(true);
            }
            settle();
            printRows("Favourites page", activity.findViewById(R.id.favoritesList));
        }
        String touch = System.getProperty("touch");
        if (touch != null) {
            // touch is "x,y" in the list's own coordinates; a down and an up at that point with
            // zero times make one tap.
            String[] at = touch.split(",");
            float x = Float.parseFloat(at[0].trim()), y = Float.parseFloat(at[1].trim());
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            settle();
            // Prints the first visible row's position and column 1 of its cursor, then the
            // favourites page again.
            System.out.println("Touched the list at " + touch + ": it shows from row " + list.getFirstVisiblePosition() + ", "
                    + ((Cursor) list.getAdapter().getItem(list.getFirstVisiblePosition())).getString(1));
            printRows("Favourites page", activity.findViewById(R.id.favoritesList));
        }
        String stream = System.getProperty("stream");
        // The stream server, if there is one, stays up through the clicks so playback continues
        // while they run.
        HttpServer server = stream == null ? null : play(activity, list, stream);
        String clicks = System.getProperty("click");
        if (clicks != null) {
            for (String name : clicks.split(",")) {
                // Each click starts with toasts reset and the current dialog noted, so only what
                // this click produced is printed.
                ShadowToast.reset();
                Dialog before = ShadowDialog.getLatestDialog();
                activity.findViewById(activity.getResources().getIdentifier(name.trim(), "id", activity.getPackageName())).performClick();
                settle();
                Dialog dialog = ShadowDialog.getLatestDialog();
                // A dialog is reported only when it differs from the one noted before and is
                // showing.
                System.out.println("Clicked " + name.trim()
                        + (dialog != before && dialog.isShowing() ? ", dialog: " + texts(dialog.getWindow().getDecorView()) : "")
                        + (ShadowToast.getLatestToast() != null ? ", toast: " + ShadowToast.getTextOfLatestToast() : ""));
            }
        }
        if (server != null) {
            server.stop(0);
        }
        // Prints the visible, non-empty texts under the bottom bar.
        System.out.println("Now playing bar: " + texts(activity.findViewById(R.id.viewstub_import_bottom)));
        View root = activity.getWindow().getDecorView();
        try {
            // createBitmap rejects a zero width or height, and drawing needs native graphics, so
            // any failure is printed instead of ending the run.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screenshot.png");
        } catch (Throwable t) {
            System.out.println("No screenshot here: " + t);
        }
    }

    /**
     * Serves the file on 127.0.0.1 (with -Dtitle, as an ICY stream that sends that title once), points
     * the first station at it (format 1 for .aac, else 0), taps its row and starts the service
     * with the intent that the tap sent, as the system would. The server runs until the end.
     */
    private static HttpServer play(MainActivity activity, ListView list, String file) throws Exception {
        // The file is read from a disk path, not from the test resources, and served with the type
        // chosen by extension and the optional title.
        HttpServer server = PlaybackTest.serve(Files.readAllBytes(Paths.get(file)), file.endsWith(".aac") ? "audio/aac" : "audio/mpeg",
                System.getProperty("title"));
        // The first row's id names the station whose stream rows are rewritten.
        long station = list.getAdapter().getItemId(0);
        new StationsDatabase(activity, "stations1.db", null, StationsDatabase.DATABASE_VERSION).getWritableDatabase()
                .execSQL("UPDATE Stream_url SET url = ?, format = ? WHERE station = ?",
                        new Object[] {"http://127.0.0.1:" + server.getAddress().getPort() + "/", file.endsWith(".aac") ? 1 : 0, station});
        System.out.println("Tapping " + ((Cursor) list.getAdapter().getItem(0)).getString(1) + ", its stream at " + file);
        AtomicInteger pcm = new AtomicInteger();
        // Counts the PCM bytes written to any audio track from here on.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> pcm.addAndGet(data.length));
        // Taps row 0 as a user would, passing a freshly built row view.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, station);
        Intent sent = shadowOf(activity.getApplication()).getNextStartedService();
        // A null intent means the tap did not start the service; the count and any toast are still
        // printed.
        if (sent != null) {
            Robolectric.buildService(RadioService.class, sent).create().startCommand(0, 1);
        }
        // Three settles, each at least a second of sleeps, give the decoder time to write PCM
        // before the count is printed.
        settle();
        settle();
        settle();
        System.out.println("PCM bytes written to the AudioTrack: " + pcm.get());
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        return server;
    }

    /** Runs the main looper a while: the lists load on background threads. */
    private static void settle() throws InterruptedException {
        // 100 rounds of idling plus a 10 ms sleep give background threads at least a second to
        // post their results to the looper.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private static void printRows(String title, ListView list) {
        System.out.println(title + ": " + list.getAdapter().getCount());
        // Prints at most the first 8 rows, each built fresh with no recycled view, with newlines
        // in the description turned into spaces and a "*" when the favourite box is checked.
        for (int i = 0; i < Math.min(8, list.getAdapter().getCount()); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("  " + ((TextView) row.findViewById(R.id.tv_radio_desc)).getText().toString().replace('\n', ' ')
                    + " [" + ((TextView) row.findViewById(R.id.tv_radio_comma_genre)).getText() + "]"
                    + (((CheckBox) row.findViewById(R.id.tgl_fav)).isChecked() ? " *" : ""));
        }
    }

    static String texts(View view) {
        // A TextView, including buttons and check boxes, yields its text in brackets only when the
        // view itself is visible and the text is not empty; the visibility of its parents is not
        // checked.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return view.getVisibility() == View.VISIBLE && text.length() > 0 ? "[" + text + "] " : "";
        }
        StringBuilder out = new StringBuilder();
        // Groups are walked depth-first with children in order; views of any other kind yield
        // nothing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
