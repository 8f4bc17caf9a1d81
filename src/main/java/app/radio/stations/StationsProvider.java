/*
 * Base for the backend that loads station lists into adapters for a host activity, with subclasses
 * supplying loader setup, rebuilding and filtering. The static part holds the shared content URIs,
 * the row projection and the favorite checkbox listener. It also holds 27 section labels, '#' then
 * A to Z, and helpers that find a section's list position and notify the observers of all three
 * lists.
 */
package app.radio.stations;

import android.database.Cursor;
import android.net.Uri;
import android.widget.BaseAdapter;

import com.pelnelin.radiodinromaniaonline.ApplicationRadio;

import androidx.appcompat.app.AppCompatActivity;
import stations.data.StationsContract;

public abstract class StationsProvider {
    public BaseAdapter stationsAdapter;
    public BaseAdapter favoritesAdapter;
    public BaseAdapter recentAdapter;
    public AppCompatActivity hostActivity;
    public static final CheckedChangeListener CHECK_LISTENER;

    public static final String[] INDEX_LABELS;
    public static final Uri STATIONS_URI;
    public static final Uri FAVORITES_URI;
    public static final Uri RECENT_URI;
    public static final Uri POSITION_URI;
    public static final String[] PROJECTION;

    static {
        CHECK_LISTENER = new CheckedChangeListener();

       INDEX_LABELS = new String[27];
       for (int i = 0; i < INDEX_LABELS.length; ++i) {
           // Index 0 is '#', then A is at 1 and Z at 26.
           INDEX_LABELS[i] = String.valueOf("#ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i));
       	}
       STATIONS_URI = Uri.parse(StationsContract.STATIONS_URI);
       FAVORITES_URI = Uri.parse(StationsContract.FAVORITES_URI);
       RECENT_URI = Uri.parse(StationsContract.LAST_URI);
       POSITION_URI = Uri.parse(StationsContract.POSITION_URI);
       PROJECTION = new String[] { "_id", "name", "icon", "ident" };
     }


public abstract void destroyLoaders(AppCompatActivity activityHost);

public abstract void rebuildStationsAdapter(final AppCompatActivity activityHost);

public abstract void initAdapters(final AppCompatActivity activityHost);

public abstract void loadFavorites(final AppCompatActivity activityHost);

public abstract void loadRecent(final AppCompatActivity activityHost);

public abstract void filterBy(final AppCompatActivity activityHost, final String query);

/**
 * Queries POSITION_URI with the section's label as the selection and offset as its only argument,
 * and reads column 0 of the first row.
 */
public static int countStations(final int section, final float offset) {
   final Cursor cursor = ApplicationRadio.appContext.getContentResolver().query(StationsProvider.POSITION_URI, null, StationsProvider.INDEX_LABELS[section], new String[] { "" + offset }, null);
   // With no cursor the section number itself comes back; with an empty cursor the result is 0.
   int position = section;
   if (cursor != null) {
       position = 0;
       if (cursor.moveToFirst()) {
           position = cursor.getInt(0);
       }
       cursor.close();
   }
   return position;
}

public static void notifyStationsChanged() {
   ApplicationRadio.appContext.getContentResolver().notifyChange(StationsProvider.STATIONS_URI, null);
   ApplicationRadio.appContext.getContentResolver().notifyChange(StationsProvider.FAVORITES_URI, null);
   ApplicationRadio.appContext.getContentResolver().notifyChange(StationsProvider.RECENT_URI, null);
}

}
