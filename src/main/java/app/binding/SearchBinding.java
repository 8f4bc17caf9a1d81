/*
 * Acts as both the SearchView listener and the LoaderManager callbacks: the query methods cast
 * owner to AllStationsFragment and host to SearchView, while the loader methods cast host to an
 * activity and owner to StationsProvider. The loader id picks the provider URI in onCreateLoader
 * and the adapter in adapterFor, so the two mappings must stay in step.
 */
package app.binding;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.radio.stations.MainController;
import app.radio.stations.StationsProvider;
import app.ui.stations.AllStationsFragment;

/**
 * One binding class for two owners, chosen by kind: 1 loads the fallback backend's three lists
 * (0 all stations, filtered by the "filter" argument, 1 favourites, 2 history), 4 feeds the
 * all-stations SearchView's text to the station search.
 */
public final class SearchBinding implements SearchView.OnQueryTextListener, LoaderManager.LoaderCallbacks<Cursor> {
    public final int kind;
    public final Object owner;
    public final Object host;

    public SearchBinding(Object owner, int kind, Object host) {
        this.owner = owner;
        this.kind = kind;
        this.host = host;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        AllStationsFragment fragment = (AllStationsFragment) owner;
        fragment.stations.setQuery((AppCompatActivity) fragment.getActivity(), text);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String text) {
        AllStationsFragment fragment = (AllStationsFragment) owner;
        ((MainController) fragment.stations.view).hideKeyboard((SearchView) host);
        return true;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = id == 0 ? StationsProvider.STATIONS_URI : id == 1 ? StationsProvider.FAVORITES_URI : StationsProvider.RECENT_URI;
        // The filter string goes in as the selection clause with no selection arguments; ids 1 and
        // 2, or a null Bundle, load with no selection.
        String filter = id == 0 && args != null ? args.getString("filter") : null;
        return new CursorLoader((AppCompatActivity) host, uri, StationsProvider.PROJECTION, filter, null, null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // swapCursor hands back the previous cursor without closing it; closing the cursors it
        // delivers is left to the loader.
        adapterFor(loader.getId()).swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Dropping the cursor here keeps the adapter from reading one that the loader is about to
        // close.
        adapterFor(loader.getId()).swapCursor(null);
    }

    private CursorAdapter adapterFor(int id) {
        StationsProvider backend = (StationsProvider) owner;
        // Any id other than 0 or 1 maps to the recent adapter, matching the URI choice in
        // onCreateLoader.
        return (CursorAdapter) (id == 0 ? backend.stationsAdapter : id == 1 ? backend.favoritesAdapter : backend.recentAdapter);
    }
}
