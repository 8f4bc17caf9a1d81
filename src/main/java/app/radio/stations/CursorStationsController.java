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
 * filterBy restarts, 1 is used by loadGenres and 2 by loadAll.
 */
public class CursorStationsController extends StationsProvider {
  public SearchBinding loaderCallbacks;

  @Override
  public final void loadStations(AppCompatActivity activity) {
    // The same call is made for each of the three loader ids this controller uses.
    LoaderManager.getInstance(activity).destroyLoader(0);
    LoaderManager.getInstance(activity).destroyLoader(1);
    LoaderManager.getInstance(activity).destroyLoader(2);
  }

  @Override
  public final void loadFavorites(AppCompatActivity activity) {
    // The cursor is detached from the old adapter and given to the new one, so the rebuilt list
    // keeps its rows until the next load.
    Cursor adapter = null;
    if (stationsAdapter != null) {
      adapter = ((CursorAdapter) stationsAdapter).swapCursor(null);
    }
    stationsAdapter = new SectionedRadioAdapter(this, activity);
    if (adapter != null) {
      ((SectionedRadioAdapter) stationsAdapter).swapCursor(adapter);
    }
  }

  @Override
  public final void loadRecent(AppCompatActivity activity) {
    // host and all three adapters must exist before loaderCallbacks is created. loadGenres,
    // loadAll and filterBy pass loaderCallbacks, which is null until this has run.
    hostActivity = activity;
    loadFavorites(activity);
    initSectionAdapter(activity);
    initFilteredAdapter(activity);
    loaderCallbacks = new SearchBinding(this, 1, activity);
  }

  @Override
  public final void loadGenres(AppCompatActivity activity) {
    LoaderManager.getInstance(activity).initLoader(1, null, loaderCallbacks);
  }

  @Override
  public final void loadAll(AppCompatActivity activity) {
    LoaderManager.getInstance(activity).initLoader(2, null, loaderCallbacks);
  }

  @Override
  public final void filterBy(AppCompatActivity activity, String constraint) {
    Bundle bundle = null;
    // A null or empty constraint sends no bundle, giving an unfiltered load.
    if (constraint != null && constraint.length() != 0) {
      bundle = new Bundle();
      bundle.putString("filter", constraint);
    }
    LoaderManager.getInstance(activity).restartLoader(0, bundle, loaderCallbacks);
  }

  public final void initSectionAdapter(AppCompatActivity activity) {
    Cursor adapter = null;
    if (favoritesAdapter != null) {
      adapter = ((CursorAdapter) favoritesAdapter).swapCursor(null);
    }
    favoritesAdapter = new StationCursorAdapter(activity, 1);
    if (adapter != null) {
      ((CursorAdapter) favoritesAdapter).swapCursor(adapter);
    }
  }

  public final void initFilteredAdapter(AppCompatActivity activity) {
    Cursor adapter = null;
    if (recentAdapter != null) {
      adapter = ((CursorAdapter) recentAdapter).swapCursor(null);
    }
    recentAdapter = new StationCursorAdapter(activity, 0);
    if (adapter != null) {
      ((CursorAdapter) recentAdapter).swapCursor(adapter);
    }
  }
}
