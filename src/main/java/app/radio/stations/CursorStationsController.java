/*
 * Keeps a StationsProvider's station, favorites and recent adapters fed by androidx loaders.
 * initAdapters builds the adapters and then the one callbacks object used for all loader calls.
 * loadFavorites and loadRecent start their loaders, filterBy replaces the station query, and
 * destroyLoaders tears all three down. Each rebuild method moves the current cursor from the old
 * adapter to the new one, so rows stay visible without a new query.
 */
package app.radio.stations;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;

import androidx.loader.app.LoaderManager;

import androidx.appcompat.app.AppCompatActivity;
import app.binding.SearchBinding;
import androidx.cursoradapter.widget.CursorAdapter;

/**
 * Builds the three list adapters and drives the loaders with ids 0, 1 and 2. Id 0 is the one
 * filterBy restarts, 1 is used by loadFavorites and 2 by loadRecent.
 */
public class CursorStationsController extends StationsProvider {
  /**
   * One callbacks object is passed for all three loader ids.
   */
  public SearchBinding loaderCallbacks;

  @Override
  public final void destroyLoaders(AppCompatActivity activity) {
    LoaderManager.getInstance(activity).destroyLoader(0);
    LoaderManager.getInstance(activity).destroyLoader(1);
    LoaderManager.getInstance(activity).destroyLoader(2);
  }

  @Override
  public final void rebuildStationsAdapter(AppCompatActivity activity) {
    Cursor cursor = null;
    if (stationsAdapter != null) {
      // swapCursor(null) detaches the cursor and returns it without closing it, so it can be
      // handed to the new adapter instead of being dropped.
      cursor = ((CursorAdapter) stationsAdapter).swapCursor(null);
    }
    // Handing the old cursor to the new adapter goes through its swapCursor override, which also
    // restores the last station when that cursor is non-null.
    stationsAdapter = new SectionedRadioAdapter(this, activity);
    if (cursor != null) {
      ((SectionedRadioAdapter) stationsAdapter).swapCursor(cursor);
    }
  }

  @Override
  public final void initAdapters(AppCompatActivity activity) {
    // host and all three adapters must exist before loaderCallbacks is created. loadFavorites,
    // loadRecent and filterBy pass loaderCallbacks, which is null until this has run.
    hostActivity = activity;
    rebuildStationsAdapter(activity);
    initFavoritesAdapter(activity);
    initRecentAdapter(activity);
    loaderCallbacks = new SearchBinding(this, 1, activity);
  }

  @Override
  public final void loadFavorites(AppCompatActivity activity) {
    // initLoader reuses loader 1 if it already exists and delivers its last cursor again instead
    // of querying.
    LoaderManager.getInstance(activity).initLoader(1, null, loaderCallbacks);
  }

  @Override
  public final void loadRecent(AppCompatActivity activity) {
    LoaderManager.getInstance(activity).initLoader(2, null, loaderCallbacks);
  }

  @Override
  public final void filterBy(AppCompatActivity activity, String constraint) {
    Bundle bundle = null;
    // A null or empty constraint sends a null bundle, so the restarted loader gets no filter
    // argument.
    if (constraint != null && constraint.length() != 0) {
      bundle = new Bundle();
      bundle.putString("filter", constraint);
    }
    // restartLoader drops any existing loader 0 and its data and starts a new query. initLoader
    // would keep the old loader and ignore the new bundle.
    LoaderManager.getInstance(activity).restartLoader(0, bundle, loaderCallbacks);
  }

  public final void initFavoritesAdapter(AppCompatActivity activity) {
    Cursor cursor = null;
    if (favoritesAdapter != null) {
      cursor = ((CursorAdapter) favoritesAdapter).swapCursor(null);
    }
    favoritesAdapter = new StationCursorAdapter(activity, 1);
    if (cursor != null) {
      ((CursorAdapter) favoritesAdapter).swapCursor(cursor);
    }
  }

  public final void initRecentAdapter(AppCompatActivity activity) {
    Cursor cursor = null;
    if (recentAdapter != null) {
      cursor = ((CursorAdapter) recentAdapter).swapCursor(null);
    }
    recentAdapter = new StationCursorAdapter(activity, 0);
    if (cursor != null) {
      ((CursorAdapter) recentAdapter).swapCursor(cursor);
    }
  }
}
