/*
 * Covers the main screen's station lists (all stations, favourites and history), along with
 * search, favourite boxes, rotation, the side letter index and the provider's position query. It
 * also holds helpers the other test classes share. launch starts MainActivity and waits for the
 * all-stations list to fill, and every controller it builds is kept so closeActivities can end it.
 * recordPlayed writes a history entry through StationsProvider, and await polls the main looper
 * while lists load on background threads. Each test here gets a fresh activity from start, which
 * end closes.
 */
package com.pelnelin.radiodinromaniaonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.radio.stations.MainController;
import app.radio.stations.StationsProvider;

@RunWith(RobolectricTestRunner.class)
public class StationListsTest {
    private MainActivity activity;

    /** Runs the main looper until the condition holds: loaders query on background threads. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1500 rounds of idling plus a 10 ms real sleep give background work about 15
        // seconds; the last idle delivers a result that landed during the final sleep.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Launches the main screen on this test's application. The MainController lives as long as
     * the process, which here outlasts each test's application: its event receiver is registered
     * again on the new one, and its settings are read again.
     */
    static MainActivity launch() throws InterruptedException {
        // Clearing the receiver lets the static player manager register it again on this test's
        // application.
        MainActivity.playerManager.eventReceiver = null;
        MainActivity.radioController.allStations.active = true;
        MainActivity activity = build().setup().get();
        // Returning only once the all-stations adapter has rows means callers never see that list
        // still loading.
        await(() -> ((ListView) activity.findViewById(R.id.internetList)).getAdapter().getCount() > 0);
        return activity;
    }

    /** The activities of the running test; closeActivities ends them, as leaving the app would. */
    private static final List<ActivityController<MainActivity>> launched = new ArrayList<>();

    static ActivityController<MainActivity> build() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        launched.add(controller);
        return controller;
    }

    /**
     * Each test ends its activities: one left alive would be recreated when a later test's start
     * sets the night mode, and take the controller's activity from that test.
     */
    static void closeActivities() {
        for (ActivityController<MainActivity> controller : launched) {
            controller.close();
        }
        launched.clear();
    }

    /** Records the station in the history, as a successful open does. */
    static void recordPlayed(android.content.Context context, long station) {
        ContentValues values = new ContentValues();
        values.put("_id", station);
        context.getContentResolver().insert(StationsProvider.RECENT_URI, values);
    }

    static List<String> names(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item is read as a Cursor at that row; column 1 holds the name the tests
            // compare, e.g. Radio 24 at row 1 of the all-stations list.
            names.add(((Cursor) adapter.getItem(i)).getString(1));
        }
        return names;
    }

    @After
    public void end() {
        closeActivities();
    }

    private ListView list(int id) {
        return activity.findViewById(id);
    }

    @Before
    public void start() throws InterruptedException {
        activity = launch();
    }

    @Test
    public void allStationsListsTheBundledStationsInOrder() {
        ListView list = list(R.id.internetList);
        // The bundled list has 183 stations; row 0 shows its description over two lines and its
        // genres joined by a comma and a space.
        assertEquals(183, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Radio\n21", ((TextView) row.findViewById(R.id.tv_radio_desc)).getText().toString());
        assertEquals("Music, News", ((TextView) row.findViewById(R.id.tv_radio_comma_genre)).getText().toString());
        assertEquals("Radio 24", names(list.getAdapter()).get(1));
    }

    @Test
    public void rowsBindWithNoGenresWhenTheGenreTableIsEmpty() throws Exception {
        // genreMap is a static cache on ListViewUtils, cleared by reflection with a null target so
        // that row binding rebuilds it from the emptied Genre table.
        java.lang.reflect.Field genreMap = ListViewUtils.class.getDeclaredField("genreMap");
        genreMap.setAccessible(true);
        genreMap.set(null, null);
        new stations.data.StationsDatabase(activity, "stations1.db", null, 6).getWritableDatabase().delete("Genre", null, null);
        try {
            ListView list = list(R.id.internetList);
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("", ((TextView) row.findViewById(R.id.tv_radio_comma_genre)).getText().toString());
        } finally {
            // Cleared again afterwards, since static fields outlive the test and an empty map
            // would leave later rows without genres.
            genreMap.set(null, null);
        }
    }

    @Test
    public void theKeyboardListenerIsRegisteredOnce() {
        // Reads the observer's private listener list by reflection; launching must have added
        // exactly one KeyboardVisibilityListener.
        Object listeners = ReflectionHelpers.getField(activity.findViewById(R.id.main_root).getViewTreeObserver(), "mOnGlobalLayoutListeners");
        List<?> registered = ReflectionHelpers.getField(listeners, "mData");
        assertEquals(1, registered.stream().filter(l -> l instanceof app.ui.stations.KeyboardVisibilityListener).count());
    }

    @Test
    public void scrollingToAStationBelowTheTopActivatesItsRow() {
        ListView all = list(R.id.internetList);
        all.setSelection(40);
        // Idling lets the list lay out at position 40 before scrollToStation looks for the row.
        ShadowLooper.idleMainLooper();
        assertTrue(MainActivity.radioController.allStations.fragment.scrollToStation(42));
        // Child views count from the first visible row, so position 42's view is child 42 minus
        // that position.
        assertTrue(all.getChildAt(42 - all.getFirstVisiblePosition()).isActivated());
    }

    @Test
    public void searchNarrowsByEveryTermIgnoringAccents() throws InterruptedException {
        SearchView search = activity.findViewById(R.id.search_view);
        // The query mixes case and accents; matching ignores both and requires every term, which
        // leaves 3 stations.
        search.setQuery("RADIO românia internațional", false);
        await(() -> list(R.id.internetList).getAdapter().getCount() == 3);
        List<String> found = names(list(R.id.internetList).getAdapter());
        assertTrue(found.toString(), found.get(0).startsWith("Radio Rom\u00e2nia Interna"));
        View row = list(R.id.internetList).getAdapter().getView(0, null, list(R.id.internetList));
        CharSequence text = ((TextView) row.findViewById(R.id.tv_radio_desc)).getText();
        // Matched terms are marked with background spans in the description, at least two for this
        // query.
        assertTrue(((android.text.Spanned) text).getSpans(0, text.length(), android.text.style.BackgroundColorSpan.class).length >= 2);

        search.findViewById(androidx.appcompat.R.id.search_close_btn).performClick();
        await(() -> list(R.id.internetList).getAdapter().getCount() == 183);

        search.setQuery("radio", false);
        await(() -> list(R.id.internetList).getAdapter().getCount() < 183);
        // With a query active, back clears it and restores the full list instead of finishing the
        // activity.
        activity.onBackPressed();
        await(() -> list(R.id.internetList).getAdapter().getCount() == 183);
        assertEquals("", search.getQuery().toString());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void favouriteBoxAddsAndRemovesAFavourite() throws InterruptedException {
        ListView all = list(R.id.internetList);
        CheckBox box = all.getAdapter().getView(1, null, all).findViewById(R.id.tgl_fav);
        box.setChecked(true);
        await(() -> list(R.id.favoritesList).getAdapter().getCount() == 1);
        assertEquals(List.of("Radio 24"), names(list(R.id.favoritesList).getAdapter()));

        // A row bound with no recycled view takes its box state from the data, not from the
        // earlier click.
        box = all.getAdapter().getView(1, null, all).findViewById(R.id.tgl_fav);
        assertTrue(box.isChecked());
        box.setChecked(false);
        await(() -> list(R.id.favoritesList).getAdapter().getCount() == 0);
    }

    @Test
    public void historyKeepsTheLastFourNewestFirst() throws InterruptedException {
        for (long id : new long[] {5, 9, 11, 12, 13}) {
            recordPlayed(activity, id);
        }
        // Tells the lists to query again after the inserts.
        StationsProvider.notifyStationsChanged();
        await(() -> list(R.id.lastList).getAdapter().getCount() == 4);
        List<String> last = names(list(R.id.lastList).getAdapter());
        // Of 5, 9, 11, 12 and 13 only the newest four stay, newest first: 13, 12, 11, 9, so 5
        // drops out.
        assertEquals(MainController.getStationName(13), last.get(0));
        assertEquals(MainController.getStationName(9), last.get(3));
    }

    @Test
    public void rotationKeepsTheListsAndTheirPlace() {
        ListView all = list(R.id.internetList);
        all.setSelection(40);
        RuntimeEnvironment.setQualifiers("+land");
        // The activity is told of the change directly, not recreated, so the same adapters and
        // scroll place must survive.
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        ShadowLooper.idleMainLooper();
        assertEquals(183, list(R.id.internetList).getAdapter().getCount());
        assertEquals(40, list(R.id.internetList).getFirstVisiblePosition());
        // Identity checks: the lists still show the very adapters the controller's backend holds.
        assertTrue(list(R.id.favoritesList).getAdapter() == MainActivity.radioController.getBackend().favoritesAdapter);
        assertTrue(list(R.id.lastList).getAdapter() == MainActivity.radioController.getBackend().recentAdapter);
    }

    @Test
    public void positionsAddTheGivenPercentOfALettersStations() {
        // The selection names the letter and its argument gives a percentage; the single result is
        // a list position.
        Cursor m = activity.getContentResolver().query(android.net.Uri.parse(stations.data.StationsContract.POSITION_URI),
                null, "M", new String[] {"50"}, null);
        m.moveToFirst();
        int half = m.getInt(0);
        m.close();
        int section = List.of(StationsProvider.INDEX_LABELS).indexOf("M");
        int start = StationsProvider.countStations(section, 0);
        // At 50 percent the position must lie strictly inside M's stations, between countStations
        // for M and for the next letter.
        assertTrue(half > start && half < StationsProvider.countStations(section + 1, 0));
    }

    @Test
    public void sideIndexTakesATouchOverAFavouriteBoxAndJumpsToItsLetter() {
        IndexableListView list = (IndexableListView) list(R.id.internetList);
        app.async.IndexScroller index = list.indexScroller;
        // The index strip lies over the second row's favourite box: touch it there.
        View row = list.getChildAt(1);
        CheckBox box = row.findViewById(R.id.tgl_fav);
        // x is the middle of the index strip at the right edge; y is the middle of row 1's
        // favourite box, in list coordinates.
        float x = list.getWidth() - index.width / 2;
        float y = row.getTop() + (box.getTop() + box.getBottom()) / 2f;
        // Guards the setup: the point must lie both in the index and over the box horizontally, or
        // the test would prove nothing.
        assertTrue(index.containsPoint(x, y) && x >= row.getLeft() + box.getLeft() && x < row.getLeft() + box.getRight());
        int section = index.getSectionIndex(y);
        // The index must consume the down event; after the up event, the list must sit in the
        // letter under y, not at the top, and the box must stay unchecked.
        assertTrue(list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0)));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        int position = list.getFirstVisiblePosition();
        assertTrue(section + " " + position, position > 0 && position >= StationsProvider.countStations(section, 0)
                && position < StationsProvider.countStations(section + 1, 0));
        assertTrue(!box.isChecked());
        assertEquals(0, list(R.id.favoritesList).getAdapter().getCount());
    }
}
