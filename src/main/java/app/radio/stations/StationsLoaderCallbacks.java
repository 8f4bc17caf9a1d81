/*
 * Framework loader callbacks for LoaderStationsController, mapping loader id 0 to all stations, 1
 * to favorites and 2 to recent stations. onCreateLoader builds a CursorLoader over the matching
 * StationsProvider URI with the shared projection. onLoadFinished swaps the result into the
 * matching adapter, and onLoaderReset swaps in null. Ids outside 0 to 2 get no loader and are
 * ignored in both result callbacks.
 */
package app.radio.stations;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.CursorAdapter;

import androidx.appcompat.app.AppCompatActivity;

public final class StationsLoaderCallbacks implements LoaderManager.LoaderCallbacks {
  public final LoaderStationsController controller;
  public final AppCompatActivity host;

  public StationsLoaderCallbacks(LoaderStationsController controller, AppCompatActivity host) {
    this.controller = controller;
    this.host = host;
  }

  @Override
  public final Loader onCreateLoader(int id, Bundle args) {
    Log.i("CursorLoaderNewApi", "onCreateLoader " + id);
    String filter = null;
    if (id == 0) {
      Uri uri = StationsProvider.STATIONS_URI;
      String[] projection = StationsProvider.PROJECTION;
      if (args != null && args.containsKey("filter")) {
        // The filter string becomes the selection clause as given, with no selection arguments.
        // Without it the query has no selection.
        filter = args.getString("filter");
      }
      AppCompatActivity activity = host;
      return new CursorLoader(
          activity, uri, projection, filter, null, null);
    } else if (id == 1) {
      Uri uri = StationsProvider.FAVORITES_URI;
      String[] projection = StationsProvider.PROJECTION;
      AppCompatActivity activity = host;
      return new CursorLoader(
          activity, uri, projection, null, null, null);
    } else if (id == 2) {
      Uri uri = StationsProvider.RECENT_URI;
      String[] projection = StationsProvider.PROJECTION;
      AppCompatActivity activity = host;
      return new CursorLoader(
          activity, uri, projection, null, null, null);
    }
    // Returns null for an id outside 0 to 2, so no loader is created for it.
    return null;
  }

  @Override
  public final void onLoadFinished(Loader loader, Object data) {
    Cursor cursor = (Cursor) data;
    int id = loader.getId();
    Log.i("CursorLoaderNewApi", "onLoadFinished " + id);
    StationsProvider controller = this.controller;
    CursorAdapter adapter;
    if (id == 0) {
      Log.i("CursorLoaderNewApi", "onLoadFinished allStationsAdapter " + controller.stationsAdapter);
      adapter = (CursorAdapter) controller.stationsAdapter;
    } else if (id == 1) {
      adapter = (CursorAdapter) controller.favoritesAdapter;
    } else {
      if (id != 2) {
        return;
      }
      adapter = (CursorAdapter) controller.recentAdapter;
    }
    // swapCursor leaves the previous cursor open. This fits the loader, which closes the cursors
    // it delivered itself.
    adapter.swapCursor(cursor);
  }

  @Override
  public final void onLoaderReset(Loader loader) {
    int id = loader.getId();
    Log.i("CursorLoaderNewApi", "onLoaderReset " + id);
    StationsProvider controller = this.controller;
    // Swapping in null before the loader closes its cursor keeps the adapter from reading a closed
    // cursor. The adapter must already exist, which initAdapters ensures.
    if (id == 0) {
      ((CursorAdapter) controller.stationsAdapter).swapCursor(null);
    }
    if (id == 1) {
      ((CursorAdapter) controller.favoritesAdapter).swapCursor(null);
    }
    if (id == 2) {
      ((CursorAdapter) controller.recentAdapter).swapCursor(null);
    }
  }
}
