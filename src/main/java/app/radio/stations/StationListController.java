/*
 * Controller for the all-stations fragment: it owns the tap and long-press listeners for that
 * list, gets the shared stations adapter from the main controller's backend, and applies search
 * queries. Its view field must be a MainController, and setView sets its fragment. It also has two
 * static file helpers, a recursive delete and a one-number reader.
 */
package app.radio.stations;

import android.util.Log;
import android.widget.BaseAdapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import app.ui.stations.AllStationsFragment;
import androidx.appcompat.app.AppCompatActivity;
import com.pelnelin.radiodinromaniaonline.ApplicationRadio;
import media.search.SearchFilter;

public final class StationListController extends ControllerWithView {
    public File radioFolder;
    public AllStationsFragment fragment;
    public BaseAdapter adapter;
    public boolean active;
    public int index;
    public final ItemClickListener itemClickListener;
    public SearchFilter filter;
    public StringBuilder buffer;
    public String query;
    public final LongClickListener longClickListener;

    /**
     * Deletes a file or directory tree depth-first; any exception is printed, not thrown.
     */
    public static void deleteRecursively(final File parent) {
        try {
            final File[] listFiles = parent.listFiles();
            // listFiles returns null for a plain file or an unreadable directory, and then only
            // parent itself is deleted.
            if (listFiles != null) {
                for (int i = listFiles.length, j = 0; j < i; ++j) {
                    // Directories are emptied first because File.delete fails on a non-empty
                    // directory; each delete's result is ignored.
                    if (listFiles[j].isDirectory()) {
                        deleteRecursively(listFiles[j]);
                    }
                    listFiles[j].delete();
                }
            }
            parent.delete();
        }catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parses the first line of in as a long and closes the stream on both paths, rethrowing the
     * error. A missing, blank or non-numeric line gives NumberFormatException.
     */
    public static long readLongValue(final InputStreamReader in) throws IOException {
        BufferedReader reader = null;
        final long value;
        try {
            reader = new BufferedReader(in);
            value = Long.parseLong(reader.readLine());
        }
        catch (final Throwable t) {
            if (reader != null) {
                reader.close();
            }
            else {
                // If creating the reader threw, in is closed directly.
                in.close();
            }
            throw t;
        }
        reader.close();
        return value;
    }


    @Override
    public final boolean isOwner(final String fragmentId) {
        boolean owner = false;
        // Ownership needs both a matching fragment id and a set fragment, so after unbind clears
        // the fragment no id matches.
        if (this.state.matchesFragmentId(fragmentId)) {
            if (this.fragment != null) {
                owner = true;
            }
        }
        return owner;
    }

    @Override
    public final void setView(final Object view) {
        this.fragment = (AllStationsFragment) view;
    }


    public final BaseAdapter getAllStationsAdapter(final boolean reload) {
        final StationsProvider backend = ((MainController)this.view).getBackend();
        Log.i("CursorLoaderAbstract", "getAllStationsAdapter " + backend.stationsAdapter);
        // A reload rebuilds only an adapter that already exists, and the result may still be null.
        if (reload && backend.stationsAdapter != null) {
            backend.rebuildStationsAdapter(backend.hostActivity);
        }
        return this.adapter = backend.stationsAdapter;
    }

    public final void setQuery(final AppCompatActivity activityHost, final String query) {
        this.query = query;
        // An empty or null query clears the filter, but the app-wide highlighter always gets a
        // SearchFilter, one built from null when there is no query.
        this.filter = ((query != null && query.length() != 0) ? new SearchFilter(query) : null);
        ApplicationRadio.instance.highlighter = filter != null ? filter : new SearchFilter(null);
        ((MainController)this.view).getBackend().filterBy(activityHost, query);
    }

    public StationListController() {
        buffer = new StringBuilder("ABCDEF");
        index = 0;
        query = "";
        itemClickListener = new ItemClickListener(0, this);
        active = true;
        adapter = null;
        longClickListener = new LongClickListener(this, 0);
    }

}
