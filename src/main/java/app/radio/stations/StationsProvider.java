package app.radio.stations;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.widget.BaseAdapter;

import com.pelnelin.radiodinromaniaonline.ApplicationRadio;

import androidx.appcompat.app.AppCompatActivity;
import stations.data.StationsContract;

public  abstract class StationsProvider {
    public BaseAdapter stationsAdapter;
    public BaseAdapter favoritesAdapter;
    public BaseAdapter recentAdapter;
    public AppCompatActivity cursorState;
    public static final CheckedChangeListener CHECK_LISTENER;

    public static final String[] INDEX_LABELS;
    public static final Uri STATIONS_URI;
    public static final Uri FAVORITES_URI;
    public static final Uri RECENT_URI;
    public static final Uri GENRES_URI;
    public static final String[] PROJECTION;

    static {
        CHECK_LISTENER = new CheckedChangeListener();

       INDEX_LABELS = new String[27];
       for (int i = 0; i < INDEX_LABELS.length; ++i) {
           INDEX_LABELS[i] = String.valueOf("#ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i));
       	}
       STATIONS_URI = Uri.parse(StationsContract.STATIONS_URI);
       FAVORITES_URI = Uri.parse(StationsContract.FAVORITES_URI);
       RECENT_URI = Uri.parse(StationsContract.LAST_URI);
       GENRES_URI = Uri.parse(StationsContract.POSITION_URI);
       PROJECTION = new String[] { "_id", "name", "icon", "ident" };
     }


public abstract void loadStations(AppCompatActivity activityHost);

public abstract void loadFavorites(final AppCompatActivity activityHost);

public abstract void loadRecent(final AppCompatActivity activityHost);

public abstract void loadGenres(final AppCompatActivity activityHost);

public abstract void loadAll(final AppCompatActivity activityHost);

public abstract void filterBy(final AppCompatActivity activityHost, final String s);

public static int countStations(final int n, final float n2) {
   final Cursor query = ApplicationRadio.appContext.getContentResolver().query(StationsProvider.GENRES_URI, (String[])null, StationsProvider.INDEX_LABELS[n], new String[] { "" + n2 }, (String)null);
   int int1 = n;
   if (query != null) {
       int1 = 0;
       if (query.moveToFirst()) {
           int1 = query.getInt(0);
       }
       query.close();
   }
   return int1;
}

public static void notifyStationsChanged() {
   ApplicationRadio.appContext.getContentResolver().notifyChange(StationsProvider.STATIONS_URI, (ContentObserver)null);
   ApplicationRadio.appContext.getContentResolver().notifyChange(StationsProvider.FAVORITES_URI, (ContentObserver)null);
   ApplicationRadio.appContext.getContentResolver().notifyChange(StationsProvider.RECENT_URI, (ContentObserver)null);
}

}
