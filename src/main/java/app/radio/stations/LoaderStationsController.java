/*
 * Builds a StationsProvider's station, favorites and recent adapters and drives framework loaders
 * 0, 1 and 2 for them. StationsLoaderCallbacks maps those ids to the station, favorites and recent
 * queries and swaps each result into the matching adapter. initAdapters must run before any load
 * or filter call, since those calls pass loaderCallbacks.
 */
package app.radio.stations;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.CursorAdapter;

import androidx.appcompat.app.AppCompatActivity;

public class LoaderStationsController extends StationsProvider {
  public StationsLoaderCallbacks loaderCallbacks;

  @Override
  public final void destroyLoaders(AppCompatActivity activity) {
    // Destroying a loader that has delivered data also triggers onLoaderReset for it, which swaps
    // null into the matching adapter.
    activity.getLoaderManager().destroyLoader(0);
    activity.getLoaderManager().destroyLoader(1);
    activity.getLoaderManager().destroyLoader(2);
  }

  @Override
  public final void rebuildStationsAdapter(AppCompatActivity activity) {
    Cursor cursor = null;
    if (stationsAdapter != null) {
      // The old cursor is taken out unclosed and given to the new RadioCursorAdapter. Its
      // swapCursor override then calls restoreLastStation.
      cursor = ((CursorAdapter) stationsAdapter).swapCursor(null);
    }
    stationsAdapter = new RadioCursorAdapter(this, activity);
    if (cursor != null) {
      ((RadioCursorAdapter) stationsAdapter).swapCursor(cursor);
    }
  }

  @Override
  public final void initAdapters(AppCompatActivity activity) {
    // Adapters must exist before loads are delivered. loaderCallbacks is null until the last step
    // here, and loadFavorites, loadRecent and filterBy pass it.
    hostActivity = activity;
    rebuildStationsAdapter(activity);
    initFavoritesAdapter(activity);
    initRecentAdapter(activity);
    loaderCallbacks = new StationsLoaderCallbacks(this, activity);
  }

  @Override
  public final void loadFavorites(AppCompatActivity activity) {
    // initLoader keeps an existing loader 1 and its arguments, so repeated calls don't query
    // again.
    activity.getLoaderManager().initLoader(1, null, loaderCallbacks);
  }

  @Override
  public final void loadRecent(AppCompatActivity activity) {
    activity.getLoaderManager().initLoader(2, null, loaderCallbacks);
  }

  @Override
  public final void filterBy(AppCompatActivity activity, String constraint) {
    Bundle bundle = null;
    // Example: filterBy(activity, "") restarts loader 0 with null args, so onCreateLoader builds a
    // query with no selection.
    if (constraint != null && constraint.length() != 0) {
      bundle = new Bundle();
      bundle.putString("filter", constraint);
    }
    activity.getLoaderManager().restartLoader(0, bundle, loaderCallbacks);
  }

  public final void initFavoritesAdapter(AppCompatActivity activity) {
    Cursor cursor = null;
    if (favoritesAdapter != null) {
      cursor = ((CursorAdapter) favoritesAdapter).swapCursor(null);
    }
    favoritesAdapter = new FrameworkStationCursorAdapter(activity, null, true, 1);
    if (cursor != null) {
      ((CursorAdapter) favoritesAdapter).swapCursor(cursor);
    }
  }

  public final void initRecentAdapter(AppCompatActivity activity) {
    Cursor cursor = null;
    if (recentAdapter != null) {
      cursor = ((CursorAdapter) recentAdapter).swapCursor(null);
    }
    recentAdapter = new FrameworkStationCursorAdapter(activity, null, true, 0);
    if (cursor != null) {
      ((CursorAdapter) recentAdapter).swapCursor(cursor);
    }
  }
}
