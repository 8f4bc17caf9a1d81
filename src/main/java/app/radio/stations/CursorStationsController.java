package app.radio.stations;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.internal.ads.el;

import app.activity.ActivityHost;
import app.content.DataLoader;
import app.loader.LoaderEntry;
import app.loader.LoaderRegistry;
import app.search.SearchBinding;
import app.widget.CursorListAdapter;

/**
 * Builds the three list adapters and drives the loaders with ids 0, 1 and 2. Id 0 is the one
 * filterBy restarts, 1 is used by loadGenres and 2 by loadAll.
 */
public class CursorStationsController extends StationsProvider {
  public SearchBinding loaderCallbacks;

  @Override
  public final void loadStations(ActivityHost activity) {
    activity.getClass();
    // The same call is made for each of the three loader ids this controller uses.
    el.E(activity).o(0);
    el.E(activity).o(1);
    el.E(activity).o(2);
  }

  @Override
  public final void loadFavorites(ActivityHost activity) {
    // The cursor is detached from the old adapter and given to the new one, so the rebuilt list
    // keeps its rows until the next load.
    Cursor adapter = null;
    if (stationsAdapter != null) {
      adapter = ((CursorListAdapter) stationsAdapter).swapCursor(null);
    }
    stationsAdapter = new SectionedRadioAdapter(this, activity);
    if (adapter != null) {
      ((SectionedRadioAdapter) stationsAdapter).swapCursor(adapter);
    }
  }

  @Override
  public final void loadRecent(ActivityHost activity) {
    // host and all three adapters must exist before loaderCallbacks is created. loadGenres,
    // loadAll and filterBy pass loaderCallbacks, which is null until this has run.
    host = activity;
    loadFavorites(activity);
    initSectionAdapter(activity);
    initFilteredAdapter(activity);
    loaderCallbacks = new SearchBinding(this, 1, activity);
  }

  @Override
  public final void loadGenres(ActivityHost activity) {
    activity.getClass();
    el.E(activity).F(1, loaderCallbacks);
  }

  @Override
  public final void loadAll(ActivityHost activity) {
    activity.getClass();
    el.E(activity).F(2, loaderCallbacks);
  }

  @Override
  public final void filterBy(ActivityHost activity, String constraint) {
    Bundle bundle = null;
    // A null or empty constraint sends no bundle, giving an unfiltered load.
    if (constraint != null && constraint.length() != 0) {
      bundle = new Bundle();
      bundle.putString("filter", constraint);
    }
    activity.getClass();
    el manager = el.E(activity);
    SearchBinding callback = loaderCallbacks;
    LoaderRegistry registry = (LoaderRegistry) manager.g;
    // Both checks throw IllegalStateException: one during loader creation, the other off the main
    // thread.
    if (registry.creatingLoader) {
      throw new IllegalStateException("Called while creating a loader");
    }
    if (Looper.getMainLooper() != Looper.myLooper()) {
      throw new IllegalStateException("restartLoader must be called on the main thread");
    }
    // An existing entry for id 0 is destroyed first, and its returned data goes to the restart.
    LoaderEntry entry = (LoaderEntry) registry.loaders.get(0, null);
    DataLoader data = null;
    if (entry != null) {
      data = entry.destroy(false);
    }
    manager.n(0, bundle, callback, data);
  }

  public final void initSectionAdapter(ActivityHost activity) {
    Cursor adapter = null;
    if (favoritesAdapter != null) {
      adapter = ((CursorListAdapter) favoritesAdapter).swapCursor(null);
    }
    favoritesAdapter = new StationCursorAdapter(activity, 1);
    if (adapter != null) {
      ((CursorListAdapter) favoritesAdapter).swapCursor(adapter);
    }
  }

  public final void initFilteredAdapter(ActivityHost activity) {
    Cursor adapter = null;
    if (recentAdapter != null) {
      adapter = ((CursorListAdapter) recentAdapter).swapCursor(null);
    }
    recentAdapter = new StationCursorAdapter(activity, 0);
    if (adapter != null) {
      ((CursorListAdapter) recentAdapter).swapCursor(adapter);
    }
  }
}
